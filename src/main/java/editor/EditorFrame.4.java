/*
 * A Swing window for building a knowledge base called the MetaT-Box: the user picks a role,
 * quantifier, concept or query, opens modal editor dialogs, adds roles to a KnowledgeBase and
 * exports it to XML. Most controls start disabled, and the NEW MT-Box handler creates a fresh
 * KnowledgeBase and enables them, so the handlers that read kb only run after that. After each
 * change, showKb splits kb.toString() into lines and loads them into the list through the shared
 * listVector. Each combo-box listener copies the selected item into the label beside that combo.
 */
package editor;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.filechooser.FileFilter;

import reasoner.Distance;
import reasoner.KnowledgeBase;
import reasoner.Query;
import reasoner.Role;

import util.XmlFileFilter;

/**
 * Several widgets are protected, and the three combo boxes also have public getters, so code
 * outside this class can read or change them.
 */
public class EditorFrame extends javax.swing.JFrame {

    protected javax.swing.JComboBox conceptComboBox;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton resetBtn;
    protected javax.swing.JButton jButton14;
    protected javax.swing.JButton qryBtn;
    private javax.swing.JButton qtfrBtn;
    private javax.swing.JButton roleBtn;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton concBtn;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton exportBtn;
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
     * Stays null until NEW MT-Box is pressed; the buttons whose handlers use it (reset, role add,
     * export) stay disabled until then.
     */
    private KnowledgeBase kb;
    /**
     * Holds the lines currently shown in jList1; showKb clears and refills this vector on every
     * call.
     */
    private Vector<String> listVector;
    /**
     * Each edit button builds a new dialog and stores it here, replacing the previous one.
     */
    private QuantifierDialog qd;
    private ConceptDialog cd;
    private QueryDialog qryd;
    /**
     * Set only when a role named "distance" is added, built from the current kb.
     */
    private Distance distance;

    /** Creates new form EditorFrame */
    public EditorFrame() {

        // All widget creation, listener wiring and layout happen in initComponents; no knowledge
        // base exists yet at this point.
        initComponents();
    }

    /**
     * Creates every widget, wires the listeners to the handler methods below, sets the starting
     * disabled state, lays out the content pane with GroupLayout and packs the frame.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        JPopupMenu jPopupMenu1 = new JPopupMenu();
        JMenuItem jMenuItem1 = new JMenuItem();
        JMenuItem jMenuItem2 = new JMenuItem();
        this.roleComboBox = new javax.swing.JComboBox<>();
        this.jLabel1 = new javax.swing.JLabel();
        this.jButton1 = new javax.swing.JButton();
        javax.swing.JLabel jLabel2 = new javax.swing.JLabel();
        javax.swing.JLabel jLabel3 = new javax.swing.JLabel();
        this.quantComboBox = new javax.swing.JComboBox<>();
        this.jLabel4 = new javax.swing.JLabel();
        this.qtfrBtn = new javax.swing.JButton();
        this.jLabel6 = new javax.swing.JLabel();
        this.roleBtn = new javax.swing.JButton();
        this.jButton4 = new javax.swing.JButton();
        this.conceptComboBox =
                new javax.swing.JComboBox<>();
        this.concBtn = new javax.swing.JButton();
        this.jLabel7 = new javax.swing.JLabel();
        this.jButton6 = new javax.swing.JButton();
        javax.swing.JButton jButton7 = new javax.swing.JButton();
        this.exportBtn = new javax.swing.JButton();
        javax.swing.JButton okBtn = new javax.swing.JButton();
        javax.swing.JScrollPane jScrollPane1 = new javax.swing.JScrollPane();
        // The vector is created before the list so that jList1 starts out backed by the same
        // vector that showKb later refills.
        this.listVector = new Vector<>();
        this.jList1 = new javax.swing.JList<>(listVector);
        javax.swing.JButton newBtn = new javax.swing.JButton();
        JButton loadBtn = new javax.swing.JButton();
        javax.swing.JSeparator jSeparator1 = new javax.swing.JSeparator();
        this.resetBtn = new javax.swing.JButton();
        this.jButton14 = new javax.swing.JButton();
        this.jLabel9 = new javax.swing.JLabel();
        this.qryBtn = new javax.swing.JButton();
        this.jLabel10 = new javax.swing.JLabel();
        this.jLabel11 = new javax.swing.JLabel();
        this.jLabel5 = new javax.swing.JLabel();
        this.jLabel8 = new javax.swing.JLabel();

        jMenuItem1.setText("pray-predator");
        jPopupMenu1.add(jMenuItem1);

        jMenuItem2.setText("localityTemperature");
        jPopupMenu1.add(jMenuItem2);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Knowledge Base Editor");
        // Fixed starting role names; the trailing "..." entry is a placeholder that
        // roleBtnActionPerformed ignores.
        roleComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"distance", "hasTemperature", "hasPressure", "..."}));
        // Disabled until a knowledge base exists; newBtnActionPerformed re-enables it together
        // with the other editing controls.
        roleComboBox.setEnabled(false);
        roleComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                roleComboBoxActionPerformed(evt);
            }
        });

        jLabel1.setText("Role: ");
        jLabel1.setEnabled(false);
        jButton1.setText("new...");
        jButton1.setEnabled(false);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jLabel2.setForeground(new java.awt.Color(255, 51, 51));
        jLabel2.setText("MT - Box: ");
        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18));
        jLabel3.setForeground(new java.awt.Color(255, 51, 0));
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("KNOWLEDGE BASE EDITOR: MetaT-BOX");
        // Same placeholder convention as the role list: "..." is a selectable entry, not a real
        // quantifier.
        quantComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Most", "All", "..."}));
        quantComboBox.setEnabled(false);
        quantComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                quantComboBoxActionPerformed(evt);
            }
        });

        jLabel4.setText("Quantifier: ");
        jLabel4.setEnabled(false);
        qtfrBtn.setText("edit...");
        qtfrBtn.setEnabled(false);
        qtfrBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                qtfrBtnActionPerformed(evt);
            }
        });

        jLabel6.setEnabled(false);
        // Must follow setModel so the label starts with the first quantifier, "Most"; afterwards
        // quantComboBoxActionPerformed keeps it in step.
        jLabel6.setText(quantComboBox.getSelectedItem().toString());
        roleBtn.setText("Add");
        roleBtn.setEnabled(false);
        roleBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                roleBtnActionPerformed(evt);
            }
        });

        jButton4.setText("Add");
        jButton4.setEnabled(false);
        // Concept names seeded with "D" and "A"; concBtnActionPerformed passes the selected one
        // into the concept dialog.
        conceptComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"D", "A", "..."}));
        conceptComboBox.setEnabled(false);
        conceptComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                conceptComboBoxActionPerformed(evt);
            }
        });

        concBtn.setText("edit...");
        concBtn.setEnabled(false);
        concBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                concBtnActionPerformed(evt);
            }
        });

        jLabel7.setText("Concept:");
        jLabel7.setEnabled(false);
        jButton6.setText("Add");
        jButton6.setEnabled(false);
        // The EXIT button has no field and is reachable only through this listener.
        jButton7.setText("EXIT");
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelActionPerformed(evt);
            }
        });

        exportBtn.setText("EXPORT MT-Box");
        exportBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                exportBtnActionPerformed(evt);
            }
        });

        // Disabled at start because the export handler calls getKb(), which returns null until a
        // knowledge base has been created.
        exportBtn.setEnabled(false);
        okBtn.setText("OK");
        jList1.setEnabled(false);
        jScrollPane1.setViewportView(jList1);

        newBtn.setText("NEW MT-Box");
        newBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                newBtnActionPerformed(evt);
            }
        });

        loadBtn.setText("LOAD MT-Box ...");
        resetBtn.setText("RESET MT-Box");
        resetBtn.setEnabled(false);
        resetBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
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
            public void actionPerformed(ActionEvent evt) {
                qryBtnActionPerformed(evt);
            }
        });

        jLabel10.setText("Query:");
        jLabel10.setEnabled(false);
        jLabel11.setText("Query:    ");
        jLabel11.setEnabled(false);
        jLabel5.setText("jLabel5");
        jLabel5.setEnabled(false);
        // Replaces the placeholder text just set with the first role, "distance", so the label
        // matches the combo's initial selection.
        jLabel5.setText(roleComboBox.getSelectedItem().toString());
        jLabel8.setText("jLabel8");
        jLabel8.setEnabled(false);
        // Likewise shows the first concept, "D", until the user changes the selection.
        jLabel8.setText(conceptComboBox.getSelectedItem().toString());
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontal layout: label column, combo column, edit-button and mirror-label column, then
        // the Add buttons, with the title row, list and bottom button row in their own groups; the
        // -2 and -1 arguments are GroupLayout.PREFERRED_SIZE and DEFAULT_SIZE.
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jLabel10).addComponent(jLabel7).addComponent(jLabel4).addComponent(jLabel1)).addGap(84, 84, 84).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addComponent(roleComboBox, -2, 98, -2).addComponent(quantComboBox, -2, 98, -2)).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jLabel11).addComponent(conceptComboBox, 0, 98, 32767))).addGap(22, 22, 22).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(qryBtn).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel9)).addGroup(layout.createSequentialGroup().addComponent(concBtn).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel8, -2, 98, -2)).addGroup(layout.createSequentialGroup().addComponent(jButton1).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel5, -2, 98, -2)).addGroup(layout.createSequentialGroup().addComponent(qtfrBtn).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel6, -2, 98, -2))).addGap(85, 85, 85).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addComponent(roleBtn).addComponent(jButton4).addComponent(jButton6).addComponent(jButton14)).addGap(790, 790, 790)).addGroup(layout.createSequentialGroup().addGap(12, 12, 12).addComponent(jLabel3, -2, 501, -2).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(newBtn).addGap(35, 35, 35).addComponent(loadBtn, -1, 142, 32767).addGap(581, 581, 581)).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jLabel2).addContainerGap(1311, 32767)).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup().addGap(105, 105, 105).addComponent(jSeparator1, -1, 698, 32767)).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.LEADING, -1, 773, 32767).addGroup(layout.createSequentialGroup().addComponent(okBtn).addGap(37, 37, 37).addComponent(exportBtn).addGap(244, 244, 244).addComponent(resetBtn).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 86, 32767).addComponent(jButton7, -2, 113, -2))).addGap(30, 30, 30))).addGap(568, 568, 568)));
        // Axis 0 is SwingConstants.HORIZONTAL, so the three combo boxes are forced to share one
        // width.
        layout.linkSize(0, new java.awt.Component[]{conceptComboBox, quantComboBox, roleComboBox});

        // Vertical layout: each editing row aligns its widgets on a shared baseline, the Add
        // buttons run in a parallel column, and the list sits above the bottom button row.
        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(jLabel3, -2, 31, -2).addComponent(newBtn).addComponent(loadBtn)).addGap(27, 27, 27).addComponent(jSeparator1, -2, 29, -2).addGap(25, 25, 25).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(jButton1).addComponent(roleComboBox, -2, -1, -2).addComponent(jLabel1).addComponent(jLabel5)).addGap(23, 23, 23).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(quantComboBox, -2, -1, -2).addComponent(jLabel4).addComponent(qtfrBtn).addComponent(jLabel6)).addGap(29, 29, 29).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(concBtn).addComponent(conceptComboBox, -2, -1, -2).addComponent(jLabel7).addComponent(jLabel8)).addGap(29, 29, 29).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(qryBtn).addComponent(jLabel10).addComponent(jLabel11).addComponent(jLabel9))).addGroup(layout.createSequentialGroup().addComponent(roleBtn).addGap(23, 23, 23).addComponent(jButton4).addGap(29, 29, 29).addComponent(jButton6).addGap(29, 29, 29).addComponent(jButton14))).addGap(47, 47, 47).addComponent(jLabel2).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1, -2, 180, -2).addGap(14, 14, 14).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(exportBtn).addComponent(okBtn).addComponent(resetBtn).addComponent(jButton7, -1, -1, 32767)).addGap(212, 212, 212)));
        // Sizes the frame to its preferred layout size; main later replaces this with a size
        // derived from the screen.
        pack();
    }//GEN-END:initComponents

    private void cancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelActionPerformed
        // EXIT closes only this frame; with DISPOSE_ON_CLOSE set, it behaves like the window's
        // close box.
        closeDialog();
    }//GEN-LAST:event_cancelActionPerformed

    /** Hides and disposes this frame */
    private void closeDialog() {//GEN-FIRST:event_closeDialog
        // Hides first, then dispose releases the native window resources.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog

    private void qryBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_qryBtnActionPerformed
        String title = "Query Editor";
        // The dialog is modal, so setVisible below blocks this handler until the user closes it.
        qryd = new QueryDialog(this, title, true);
        qryd.setLocation(this.getLocation());
        qryd.setVisible(true);
    }//GEN-LAST:event_qryBtnActionPerformed

    private void exportBtnActionPerformed(ActionEvent evt){//GEN-FIRST:event_exportBtnActionPerformed
        // Default file name; if the knowledge base has a query, its meaning is used instead, so a
        // meaning of "q1" suggests "q1.xml".
        String s="MTBox.xml";
        Query qry=this.getKb().getQuery();
        JFileChooser choose=null;
        if(qry != null) s=qry.getMeaning()+".xml";
        // Starts browsing in an xml_lib folder relative to the working directory when one exists,
        // otherwise in the working directory itself.
        if(new File("xml_lib").exists())
            choose = new JFileChooser("xml_lib");
        else
            choose = new JFileChooser(".");
        FileFilter  filter = new XmlFileFilter();
        choose.setFileFilter(filter);
        // Pre-fills the suggested name in the chooser; the user may still pick any file.
        File saveFile = new File(s);
        choose.setSelectedFile(saveFile);
        choose.setDialogTitle("XML Save MTBox");
        Point p=this.getLocation();
        // Offsets the chooser 150 pixels right and down from the frame's top-left corner.
        p.translate(150,150);
        choose.setLocation(p);
        // showSaveDialog blocks until the user answers; nothing is written unless the answer is
        // APPROVE_OPTION.
        int rVal=choose.showSaveDialog(this);
        if(rVal == JFileChooser.APPROVE_OPTION){
            saveFile=choose.getSelectedFile();
            try{
                // Failures are only printed to standard error; the user gets no message in the
                // window.
                this.getKb().xmlSave(saveFile);
            } catch(javax.xml.bind.JAXBException je){
                je.printStackTrace();
            } catch(java.io.FileNotFoundException fe){
                fe.printStackTrace();
            } catch(java.io.IOException fe){
                fe.printStackTrace();
            }
        }
    }//GEN-LAST:event_exportBtnActionPerformed

    private void resetBtnActionPerformed(ActionEvent evt){//GEN-FIRST:event_resetBtnActionPerformed
        // Empties the current knowledge base in place rather than replacing it, then showKb
        // redraws the now-empty list.
        this.kb.clear();

        showKb();


    }//GEN-LAST:event_resetBtnActionPerformed

    private void concBtnActionPerformed(ActionEvent evt){//GEN-FIRST:event_concBtnActionPerformed
        String title="Concept Editor";
        // A new modal concept dialog is created on every click, owned by this frame.
        cd=new ConceptDialog(this,title,true);
        // Pre-fills the dialog's text field with the concept selected in the combo box.
        cd.jTextField1.setText(this.conceptComboBox.getSelectedItem().toString());
        cd.setLocation(this.getLocation());
        cd.setVisible(true);
    }//GEN-LAST:event_concBtnActionPerformed

    private void roleBtnActionPerformed(ActionEvent evt){//GEN-FIRST:event_roleBtnActionPerformed
        String rolename=this.roleComboBox.getSelectedItem().toString();
        // The "..." placeholder entry adds nothing and leaves the list as it is.
        if(rolename.equals("...")) return;
        else {
            // The new Role is not kept here; its constructor receives kb, and showKb afterwards
            // displays whatever kb.toString() reports.
            new Role(rolename,kb);
            // Only the role named exactly "distance" also creates a Distance object over the
            // current knowledge base.
            if(rolename.equals("distance"))
                this.distance = new Distance(this.getKb());
            showKb();
        }
        //Add this role into MetaT-Box, and show the role in JList of GUI

    }//GEN-LAST:event_roleBtnActionPerformed

    private void newBtnActionPerformed(ActionEvent evt){//GEN-FIRST:event_newBtnActionPerformed

        // Replaces any existing knowledge base, so everything built so far is dropped without a
        // prompt.
        this.setKb(new KnowledgeBase());


        // Enables the editing controls that were disabled in initComponents now that kb is no
        // longer null.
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
        // Shows the new, empty knowledge base, which also clears whatever the list showed before.
        showKb();


    }//GEN-LAST:event_newBtnActionPerformed

    private void qtfrBtnActionPerformed(ActionEvent evt){//GEN-FIRST:event_qtfrBtnActionPerformed

        String title="Quantifier Editor";
        qd=new QuantifierDialog(this,title,true);
        // Same pattern as the concept editor: modal dialog, pre-filled with the current quantifier
        // selection.
        qd.jTextField1.setText(this.quantComboBox.getSelectedItem().toString());
        qd.setLocation(this.getLocation());
        qd.setVisible(true);
    }//GEN-LAST:event_qtfrBtnActionPerformed

    private void conceptComboBoxActionPerformed(ActionEvent evt){//GEN-FIRST:event_conceptComboBoxActionPerformed
        // Reads the selection from the event source and mirrors it into jLabel8 beside the concept
        // combo.
        String s=((javax.swing.JComboBox)evt.getSource()).getSelectedItem().toString();
        jLabel8.setText(s);
    }//GEN-LAST:event_conceptComboBoxActionPerformed

    private void quantComboBoxActionPerformed(ActionEvent evt){//GEN-FIRST:event_quantComboBoxActionPerformed
        // Keeps jLabel6 equal to the selected quantifier.
        String s=((javax.swing.JComboBox)evt.getSource()).getSelectedItem().toString();
        jLabel6.setText(s);

    }//GEN-LAST:event_quantComboBoxActionPerformed

    private void roleComboBoxActionPerformed(ActionEvent evt){//GEN-FIRST:event_roleComboBoxActionPerformed

        // Keeps jLabel5 equal to the selected role; it also fires when jButton1ActionPerformed
        // selects a newly typed role.
        String s=((javax.swing.JComboBox)evt.getSource()).getSelectedItem().toString();
        jLabel5.setText(s);


    }//GEN-LAST:event_roleComboBoxActionPerformed

    private void jButton1ActionPerformed(ActionEvent evt){//GEN-FIRST:event_jButton1ActionPerformed
        // showInputDialog returns null when the user cancels, so both null and an empty string
        // leave the role list unchanged.
        String role=JOptionPane.showInputDialog(this,"input the role name, please!","Role Editor",JOptionPane.PLAIN_MESSAGE);

        if ((role!=null)&&(!role.equals(""))) {
            // Appends the typed name without checking for duplicates, so entering "distance" again
            // adds a second "distance" entry.
            roleComboBox.addItem(role);
            roleComboBox.setSelectedItem(role);
            // Set directly as well, so the label shows the new role even without relying on the
            // combo's action event.
            jLabel5.setText(role);
        }

    }//GEN-LAST:event_jButton1ActionPerformed
    /**
     * Replacing the vector does not change jList1 at once; the next showKb call clears the new
     * vector and passes it to the list.
     */
    public void setListVector(Vector<String> v){ this.listVector=v; }
    public Vector<String> getListVector(){ return this.listVector; }
    /**
     * Rebuilds the list from kb.toString(), one entry per text line; for example "Role:
     * distance\nRole: hasPressure" yields two entries. kb must be non-null, which holds once NEW
     * MT-Box has been pressed.
     */
    public void showKb() {
        Vector<String> v=this.getListVector();
        String s=kb.toString();
        BufferedReader in = new BufferedReader(new StringReader(s));
        // Clears before reading so that entries from an earlier call are not repeated.
        v.clear();
        try{
            String line;
            while((line=in.readLine()) != null)
                v.add(line);
        } catch(IOException e) {
            e.printStackTrace();
        }
        // Hands the refilled vector to the list so it builds a fresh model; the repaint then
        // redraws it.
        this.jList1.setListData(v);
        this.jList1.repaint();
    }

    public static void main(String[] args) {
        // Builds and shows the frame on the Swing event-dispatch thread.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                java.awt.Dimension d=java.awt.Toolkit.getDefaultToolkit().getScreenSize();
                EditorFrame ef=new EditorFrame();
                // Leaves a 200-pixel horizontal and 100-pixel vertical margin: a 1920x1080 screen
                // gives a 1720x980 frame.
                ef.setSize(d.width-200, d.height-100);
                // Uses a quarter and an eighth of the spare space, not half, so the same 1920x1080
                // screen places the frame at (50, 12) through integer division.
                ef.setLocation((d.width - ef.getSize().width) / 4, (d.height - ef.getSize().height) / 8);
                ef.getContentPane().setBackground(new java.awt.Color(219,229,241));
                // Raised bevel border around the whole root pane, with a green highlight and a
                // dark gray shadow.
                ef.getRootPane().setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED, new java.awt.Color(51,255,51), java.awt.Color.darkGray));
                ef.setVisible(true);
            }
        });
    }

    /**
     * Returns null until NEW MT-Box has created a knowledge base.
     */
    public KnowledgeBase getKb() {
        return kb;
    }

    /**
     * Stores the reference only; the list is not refreshed until showKb is next called.
     */
    public void setKb(KnowledgeBase kb) {
        this.kb = kb;
    }

    /**
     * Exposes the live quantifier combo box, not a copy, so callers can add or select items
     * directly.
     */
    public JComboBox getQuantCB(){ return this.quantComboBox; }

    public JComboBox getConcCB() { return this.conceptComboBox; }

    public JComboBox getRoleCB() { return this.roleComboBox; }

}
