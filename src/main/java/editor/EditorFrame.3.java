/*
 * Builds a Swing window for editing a knowledge base. The constructor lays out role, quantifier,
 * concept and query rows above a list, and most of these controls stay disabled until NEW MT-Box
 * creates a KnowledgeBase and enables them. Each combo box copies its selection into the label
 * beside it, and the edit buttons open dialogs seeded from the current selection. Add on the role
 * row builds a Role against the kb. After a change, showKb turns the kb's toString text into one
 * list row per line. Reset, export, role adding and showKb all read the shared kb field, so NEW
 * has to run before any of them.
 */
package editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.xml.bind.JAXBException;

import reasoner.Distance;
import reasoner.KnowledgeBase;
import reasoner.Role;

public class EditorFrame extends javax.swing.JFrame {
    /**
     * Protected rather than private, like the other query-row and concept-row widgets, so classes
     * in this package or subclasses can reach them directly.
     */
    protected javax.swing.JComboBox conceptComboBox;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton resetBtn;
    private javax.swing.JButton exportBtn;
    protected javax.swing.JButton jButton14;
    protected javax.swing.JButton qryBtn;
    private javax.swing.JButton qtfrBtn;
    private javax.swing.JButton roleBtn;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton concBtn;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    protected javax.swing.JLabel jLabel10;
    protected javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel4;
    protected javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    protected javax.swing.JLabel jLabel8;
    protected javax.swing.JLabel jLabel9;
    private javax.swing.JList jList1;
    protected javax.swing.JComboBox quantComboBox;
    protected javax.swing.JComboBox roleComboBox;
    /**
     * Null from construction until NEW MT-Box assigns it. Every handler that reads it is reached
     * only through controls that NEW enables.
     */
    private KnowledgeBase kb;
    /**
     * Holds the lines shown in jList1, one entry per line of kb.toString(). showKb clears and
     * refills whatever vector this field holds at that moment.
     */
    private Vector<String> listVector;

    private QuantifierDialog qd;
    private ConceptDialog cd;
    /**
     * Holds only the most recent query dialog. Each press of the query edit button replaces it
     * with a fresh dialog.
     */
    private QueryDialog qryd;

    /**
     * Stays null until a "distance" role is added. Each later add of that role replaces it with a
     * new Distance built on the current kb.
     */
    private Distance distance;

    /** Creates new form EditorFrame */
    public EditorFrame() {
        // Builds and lays out all widgets. The window opens with the NEW, LOAD, OK and EXIT
        // buttons active and the editing rows greyed out.
        initComponents();
    }

    /**
     * Creates every widget, gives the combo boxes their starting items, wires listeners to the
     * handler methods below, and places everything with a GroupLayout. pack() sizes the frame to
     * its preferred size, and main later overrides that size.
     */
    private void initComponents() {
        javax.swing.JPopupMenu jPopupMenu1 = new javax.swing.JPopupMenu();
        javax.swing.JMenuItem jMenuItem1 = new javax.swing.JMenuItem();
        javax.swing.JMenuItem jMenuItem2 = new javax.swing.JMenuItem();
        roleComboBox = new javax.swing.JComboBox();
        jLabel1 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        javax.swing.JLabel jLabel2 = new javax.swing.JLabel();
        javax.swing.JLabel jLabel3 = new javax.swing.JLabel();
        quantComboBox = new javax.swing.JComboBox();
        jLabel4 = new javax.swing.JLabel();
        qtfrBtn = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        roleBtn = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        conceptComboBox = new javax.swing.JComboBox();
        concBtn = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        jButton6 = new javax.swing.JButton();
        javax.swing.JButton jButton7 = new javax.swing.JButton();
        exportBtn = new javax.swing.JButton();
        javax.swing.JButton okBtn = new javax.swing.JButton();
        javax.swing.JScrollPane jScrollPane1 = new javax.swing.JScrollPane();
        listVector = new Vector<String>();
        // JList's Vector constructor builds its own model from listVector. For that reason showKb
        // hands the vector back through setListData instead of relying on in-place edits.
        jList1 = new javax.swing.JList(listVector);
        javax.swing.JButton newBtn = new javax.swing.JButton();
        javax.swing.JButton loadBtn = new javax.swing.JButton();
        javax.swing.JSeparator jSeparator1 = new javax.swing.JSeparator();
        resetBtn = new javax.swing.JButton();
        jButton14 = new javax.swing.JButton();
        jLabel9 = new javax.swing.JLabel();
        qryBtn = new javax.swing.JButton();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jMenuItem1.setText("pray-predator");
        jPopupMenu1.add(jMenuItem1);
        jMenuItem2.setText("localityTemperature");
        jPopupMenu1.add(jMenuItem2);
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Knowledge Base Editor");
        // The trailing "..." entry is a placeholder. roleBtnActionPerformed ignores it, so
        // pressing Add while it is selected changes nothing.
        roleComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "distance", "hasTemperature", "hasPressure", "..." }));
        roleComboBox.setEnabled(false);
        // Fires on every selection change, including the programmatic setSelectedItem in
        // jButton1ActionPerformed, and keeps jLabel5 in step with the chosen role.
        roleComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                roleComboBoxActionPerformed(evt);
            }
        });

        jLabel1.setText("Role: ");
        jLabel1.setEnabled(false);
        jButton1.setText("new...");
        jButton1.setEnabled(false);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jLabel2.setForeground(new java.awt.Color(255, 51, 51));
        jLabel2.setText("MT - Box: ");
        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18));
        jLabel3.setForeground(new java.awt.Color(255, 51, 0));
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("KNOWLEDGE BASE EDITOR: MetaT-BOX");
        quantComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Most", "All", "..." }));
        quantComboBox.setEnabled(false);
        quantComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                quantComboBoxActionPerformed(evt);
            }
        });

        jLabel4.setText("Quantifier: ");
        jLabel4.setEnabled(false);
        qtfrBtn.setText("edit...");
        qtfrBtn.setEnabled(false);
        qtfrBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                qtfrBtnActionPerformed(evt);
            }
        });

        jLabel6.setText("jLabel6");
        jLabel6.setEnabled(false);
        // This must follow setModel, because getSelectedItem reads the model's first entry; here
        // the label starts as "Most". With an empty model, getSelectedItem would return null and
        // toString would throw.
        jLabel6.setText(quantComboBox.getSelectedItem().toString());
        roleBtn.setText("Add");
        roleBtn.setEnabled(false);
        roleBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                roleBtnActionPerformed(evt);
            }
        });

        jButton4.setText("Add");
        jButton4.setEnabled(false);
        conceptComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "D", "A", "..." }));
        conceptComboBox.setEnabled(false);
        conceptComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                conceptComboBoxActionPerformed(evt);
            }
        });

        concBtn.setText("edit...");
        concBtn.setEnabled(false);
        concBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                concBtnActionPerformed(evt);
            }
        });

        jLabel7.setText("Concept:");
        jLabel7.setEnabled(false);
        jButton6.setText("Add");
        jButton6.setEnabled(false);
        jButton7.setText("EXIT");
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelActionPerformed(evt);
            }
        });

        exportBtn.setText("EXPORT MT-Box");
        exportBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exportBtnActionPerformed(evt);
            }
        });
        // Export stays off until NEW MT-Box, since the handler reads the kb.
        exportBtn.setEnabled(false);

        okBtn.setText("OK");
        jList1.setEnabled(false);
        jScrollPane1.setViewportView(jList1);

        newBtn.setText("NEW MT-Box");
        newBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newBtnActionPerformed(evt);
            }
        });

        loadBtn.setText("LOAD MT-Box ...");
        resetBtn.setText("RESET MT-Box");
        resetBtn.setEnabled(false);
        resetBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                resetBtnActionPerformed(evt);
            }
        });

        jButton14.setText("Add");
        jButton14.setEnabled(false);
        jLabel9.setText("...");
        jLabel9.setEnabled(false);
        qryBtn.setText("edit...");
        qryBtn.setEnabled(false);
        qryBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                qryBtnActionPerformed(evt);
            }
        });

        jLabel10.setText("Query:");
        jLabel10.setEnabled(false);
        jLabel11.setText("Query:    ");
        jLabel11.setEnabled(false);
        jLabel5.setText("jLabel5");
        jLabel5.setEnabled(false);
        // Same dependency on the model set earlier: the role label starts as "distance".
        jLabel5.setText(roleComboBox.getSelectedItem().toString());
        jLabel8.setText("jLabel8");
        jLabel8.setEnabled(false);
        // The concept label starts as "D", the first concept entry, for the same reason.
        jLabel8.setText(conceptComboBox.getSelectedItem().toString());
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel10)
                .addComponent(jLabel7)
                .addComponent(jLabel4)
                .addComponent(jLabel1))
                .addGap(84, 84, 84)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(roleComboBox, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                .addComponent(quantComboBox, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel11)
                .addComponent(conceptComboBox, 0, 98, Short.MAX_VALUE)))
                .addGap(22, 22, 22)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(qryBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel9))
                .addGroup(layout.createSequentialGroup()
                .addComponent(concBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createSequentialGroup()
                .addComponent(jButton1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createSequentialGroup()
                .addComponent(qtfrBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)))
                .addGap(85, 85, 85)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(roleBtn)
                .addComponent(jButton4)
                .addComponent(jButton6)
                .addComponent(jButton14))
                .addGap(790, 790, 790))
                .addGroup(layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 501, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(newBtn)
                .addGap(35, 35, 35)
                .addComponent(loadBtn, GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE)
                .addGap(581, 581, 581))
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addContainerGap(1311, Short.MAX_VALUE))
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                .addGap(105, 105, 105)
                .addComponent(jSeparator1, GroupLayout.DEFAULT_SIZE, 698, Short.MAX_VALUE))
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 773, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addComponent(okBtn)
                .addGap(37, 37, 37)
                .addComponent(exportBtn)
                .addGap(244, 244, 244)
                .addComponent(resetBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 86, Short.MAX_VALUE)
                .addComponent(jButton7, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)))
                .addGap(30, 30, 30)))
                .addGap(568, 568, 568))
        );

        // Forces the three combo boxes to share one width. An added role name longer than the
        // others widens all three together.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] { conceptComboBox, quantComboBox, roleComboBox });
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addComponent(newBtn)
                .addComponent(loadBtn))
                .addGap(27, 27, 27)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                .addGap(25, 25, 25)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jButton1)
                .addComponent(roleComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel1)
                .addComponent(jLabel5))
                .addGap(23, 23, 23)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(quantComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel4)
                .addComponent(qtfrBtn)
                .addComponent(jLabel6))
                .addGap(29, 29, 29)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(concBtn)
                .addComponent(conceptComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel7)
                .addComponent(jLabel8))
                .addGap(29, 29, 29)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(qryBtn)
                .addComponent(jLabel10)
                .addComponent(jLabel11)
                .addComponent(jLabel9)))
                .addGroup(layout.createSequentialGroup()
                .addComponent(roleBtn)
                .addGap(23, 23, 23)
                .addComponent(jButton4)
                .addGap(29, 29, 29)
                .addComponent(jButton6)
                .addGap(29, 29, 29)
                .addComponent(jButton14)))
                .addGap(47, 47, 47)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                .addGap(14, 14, 14)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(exportBtn)
                .addComponent(okBtn)
                .addComponent(resetBtn)
                .addComponent(jButton7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(212, 212, 212))
        );

        // The layout groups must be complete before pack(), because pack computes the frame size
        // from the preferred sizes those groups produce.
        pack();
    }

    /**
     * Wired to the EXIT button. It goes through closeDialog, which hides and disposes the frame,
     * rather than through a window-close event.
     */
    private void cancelActionPerformed(ActionEvent evt) {
        closeDialog();
    }

    /** Hides and disposes this frame */
    private void closeDialog() {
        setVisible(false);
        dispose();
    }

    /**
     * Opens a new query dialog positioned at the frame's top-left corner. Unlike the concept and
     * quantifier dialogs, nothing from the frame is copied into it first.
     */
    private void qryBtnActionPerformed(ActionEvent evt) { 
        String title = "Query Editor";
        qryd = new QueryDialog(this,title,true);
        qryd.setLocation(this.getLocation());
        qryd.setVisible(true);
    }  

    /**
     * Delegates saving to the kb's xmlSave. Every failure is printed to standard error and nothing
     * is shown to the user, so a failed export leaves the window unchanged.
     */
    private void exportBtnActionPerformed(ActionEvent evt) {
        try {
            // Only reachable after NEW MT-Box, since exportBtn starts disabled.
            getKb().xmlSave();
        } catch (JAXBException je) {
            je.printStackTrace();
        } catch (FileNotFoundException fe) {
            fe.printStackTrace();
        } catch (IOException fe) {
            fe.printStackTrace();
        }  
    }

    /**
     * Clears the current kb in place and redraws the list. The kb object stays the same, and the
     * distance field still refers to whatever Distance was built on it.
     */
    private void resetBtnActionPerformed(ActionEvent evt) {
        kb.clear();
        showKb();
    }

    /**
     * Opens the concept editor with its text field prefilled from the selected concept. For
     * example, with "A" selected, the dialog's field starts as "A".
     */
    private void concBtnActionPerformed(ActionEvent evt) {
        String title = "Concept Editor";
        cd = new ConceptDialog(this,title,true);
        cd.jTextField1.setText(conceptComboBox.getSelectedItem().toString());
        cd.setLocation(this.getLocation());
        cd.setVisible(true);

    }

    /**
     * Reads the selected role name. The placeholder "..." is skipped, so only a real name reaches
     * the Role constructor and the list refresh.
     */
    private void roleBtnActionPerformed(ActionEvent evt) {
        String rolename = roleComboBox.getSelectedItem().toString();
        if(!rolename.equals("...")) {
            // The new Role is not stored in any field. Only the kb passed to its constructor and
            // the showKb call that follows connect it to this frame.
            new Role(rolename,kb);
            // Only the exact, case-sensitive name "distance" also builds a Distance. A role typed
            // as "Distance" through the new-role prompt does not.
            if(rolename.equals("distance")) {
                distance = new Distance(getKb());
            }
            showKb();
        }

    }

    /**
     * Creates a fresh kb and then enables the role, quantifier, concept and query rows, reset,
     * export and the list. The Add buttons on the quantifier, concept and query rows stay
     * disabled.
     */
    private void newBtnActionPerformed(ActionEvent evt) {
        // Each press replaces the whole kb. The old one is dropped, and the list shows the new one.
        setKb( new KnowledgeBase());

        jButton1.setEnabled(true);
        qtfrBtn.setEnabled(true);
        roleBtn.setEnabled(true);
        concBtn.setEnabled(true);
        resetBtn.setEnabled(true);
        qryBtn.setEnabled(true);
        jLabel1.setEnabled(true);
        jLabel4.setEnabled(true);
        jLabel5.setEnabled(true);
        jLabel6.setEnabled(true);
        jLabel7.setEnabled(true);
        jLabel8.setEnabled(true);
        jLabel9.setEnabled(true);
        jLabel10.setEnabled(true);
        jLabel11.setEnabled(true);
        roleComboBox.setEnabled(true);

        conceptComboBox.setEnabled(true);

        quantComboBox.setEnabled(true);        
        jList1.setEnabled(true);
        exportBtn.setEnabled(true);
        // Called last, so the list is redrawn from the new, still empty kb after the controls are
        // enabled.
        showKb();
    }

    /**
     * Opens the quantifier editor prefilled from the selected quantifier. With "All" chosen, its
     * text field starts as "All".
     */
    private void qtfrBtnActionPerformed(ActionEvent evt) {
        String title = "Quantifier Editor";
        qd = new QuantifierDialog(this,title,true);
        qd.jTextField1.setText(quantComboBox.getSelectedItem().toString());
        qd.setLocation(this.getLocation());
        qd.setVisible(true);

    }

    /**
     * Copies the concept combo's new selection into jLabel8. The source is cast to JComboBox
     * because this listener is attached only to conceptComboBox.
     */
    private void conceptComboBoxActionPerformed(ActionEvent evt) {

        String s = ((JComboBox)evt.getSource()).getSelectedItem().toString();

        jLabel8.setText(s);

    }

    /**
     * Keeps jLabel6 matching the quantifier combo. The same cast applies, since only quantComboBox
     * calls this.
     */
    private void quantComboBoxActionPerformed(ActionEvent evt) {

        String s = ((JComboBox)evt.getSource()).getSelectedItem().toString();

        jLabel6.setText(s);
    }

    /**
     * Keeps jLabel5 matching the role combo. Programmatic selections from the new-role prompt
     * reach this handler too.
     */
    private void roleComboBoxActionPerformed(ActionEvent evt) {

        String s = ((JComboBox)evt.getSource()).getSelectedItem().toString();

        jLabel5.setText(s);

    }

    /**
     * Asks the user for a role name, appends it to the role combo and selects it. The role is not
     * added to the kb until Add is pressed.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {

        String role = JOptionPane.showInputDialog(this, "input the role name, please!", "Role Editor",JOptionPane.PLAIN_MESSAGE);

        // null when cancelled, empty when confirmed without text
        if (role!=null && !role.equals("")) { 
            // DefaultComboBoxModel accepts duplicates, so entering the same name twice gives the
            // combo two identical entries.
            roleComboBox.addItem(role);
            // Selecting the new item fires the combo's action listener, which already sets jLabel5
            // to the same text before the next assignment runs.
            roleComboBox.setSelectedItem(role);

            jLabel5.setText(role);

        }

    } 

    /**
     * Replaces the vector that showKb fills. The next showKb clears it and passes it to jList1. A
     * null vector would make that call throw at v.clear().
     */
    public void setListVector(Vector<String> v) {
        this.listVector = v;
    }

    public Vector<String> getListVector() {
        return this.listVector;
    }

    /**
     * Rebuilds the list from the kb's text form. The text is read line by line, and each line
     * becomes one row; for example, "A\nB\n" gives the rows A and B, while an empty string gives
     * an empty list. It requires a non-null kb, because kb.toString() is called directly.
     */
    public void showKb(){
        Vector<String> v = getListVector();
        String s = kb.toString();
        BufferedReader in = new BufferedReader
        (new StringReader(s)); 
        String line;
        // The vector is cleared before refilling, so rows from an earlier kb or a reset never
        // remain alongside the new ones.
        v.clear();
        try { 
            while((line = in.readLine()) != null) 
                v.add(line);
        } catch (java.io.IOException e) {
            e.printStackTrace();	            
        }
        // setListData installs a new model built from v, so the list shows the refilled lines even
        // though v was changed outside the list's own model.
        jList1.setListData(v);
        jList1.repaint();

    }

    /**
     * Builds and shows the frame on the event dispatch thread, as Swing requires for creating and
     * changing components.
     */
    public static void main(final String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                java.awt.Dimension d = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
                EditorFrame ef = new EditorFrame();
                // Sizes the frame 200 pixels narrower and 100 pixels shorter than the screen,
                // replacing the size chosen by pack().
                ef.setSize(d.width-200, d.height-100);
                // Places the frame using a quarter of the spare width and an eighth of the spare
                // height. On a 1920 by 1080 screen the frame is 1720 by 980 and sits at (200/4,
                // 100/8), which is (50, 12) after integer division.
                ef.setLocation((d.width-ef.getSize().width)/4,
                        (d.height-ef.getSize().height)/8);

                ef.getContentPane().setBackground(new Color(219, 229, 241));
                ef.getRootPane().setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED,new Color(51,255,51),Color.darkGray));

                ef.setVisible(true);                
            }
        });
    }

    /**
     * Returns the shared kb, which is null before NEW MT-Box has been pressed.
     */
    public KnowledgeBase getKb() {
        return kb;
    }

    /**
     * Only replaces the reference. The list is not redrawn until showKb is called, as
     * newBtnActionPerformed does right after this.
     */
    public void setKb(KnowledgeBase kb) {
        this.kb = kb;
    }

    /**
     * Returns the live combo box itself, not a copy, so items a caller adds appear in the frame
     * immediately.
     */
    public JComboBox getQuantCB() {
        return quantComboBox;
    }

    public JComboBox getConcCB() {
        return conceptComboBox;
    }

    public JComboBox getRoleCB() {
        return roleComboBox;
    }

}
