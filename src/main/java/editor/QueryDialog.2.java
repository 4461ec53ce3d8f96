/*
 * Builds a query over the editor's knowledge base in a Swing dialog. The constructor takes the
 * KnowledgeBase from the EditorFrame, and initComponents fills each combo box from the key sets of
 * the concrete-concept, quantifier and role maps before laying the widgets out in two rows. Two
 * check boxes are kept mutually exclusive and pick the mode: an OpQuery from two concepts and an
 * operator, or a RoleQuery from quantifiers, a role and a concept; setComponent enables only the
 * active row. The create button asks QueryVerifier to check the dialog, builds the chosen query
 * into qry and shows its text. Every close path hides the dialog, has the EditorFrame show the
 * knowledge base, then disposes.
 */
package editor;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.Set;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import reasoner.ConcreteConcept;
import reasoner.KnowledgeBase;
import reasoner.OpQuery;
import reasoner.Quantifier;
import reasoner.Query;
import reasoner.Role;
import reasoner.RoleQuery;

public class QueryDialog extends javax.swing.JDialog {

    /**
     * Owning editor window: it supplies kb at construction and is told to show the knowledge base
     * again whenever the dialog closes.
     */
    private EditorFrame ef;
    protected JButton closeBtn;
    /**
     * First concept of an operator query; it is forced back to its "...   " placeholder while
     * SubsNext is the selected operator.
     */
    protected JComboBox concComboBox1;
    /**
     * Concept of a role query, the target of the selected role.
     */
    protected JComboBox concComboBox2;
    /**
     * Second concept of an operator query, and the only concept SubsNext uses.
     */
    protected JComboBox concComboBox3;
    protected JButton jButton1;
    protected JButton jButton2;
    protected JCheckBox jCheckBox1;
    protected JCheckBox jCheckBox2;
    protected JLabel jLabel1;
    protected JLabel jLabel10;
    protected JLabel jLabel11;
    protected JLabel jLabel12;
    protected JLabel jLabel13;
    protected JLabel jLabel14;
    protected JLabel jLabel15;
    protected JLabel jLabel16;
    protected JLabel jLabel17;
    protected JLabel jLabel18;
    protected JLabel jLabel19;
    protected JLabel jLabel2;
    protected JLabel jLabel3;
    protected JLabel jLabel4;
    protected JLabel jLabel5;
    protected JLabel jLabel6;
    protected JLabel jLabel7;
    protected JLabel jLabel8;
    protected JLabel jLabel9;
    private JPanel jPanel1;
    /**
     * Operator joining the two concepts in operator mode; its text is passed unchanged to OpQuery.
     */
    protected JComboBox opComboBox;
    /**
     * Quantifier for a role query; the "...   " entry means none and yields a null qtifier.
     */
    protected JComboBox quantComboBox;
    /**
     * Quantifier for an operator query; it has no placeholder entry when the knowledge base has
     * quantifiers.
     */
    protected JComboBox quantComboBox1;
    protected JComboBox roleComboBox;
    protected JLabel tqLabel;
    /**
     * Combo labelled TempQuantifier for a role query; its selection becomes qtifier1.
     */
    protected JComboBox tquantComboBox;
    protected JLabel tquantLabel;
    /**
     * Knowledge base whose maps fill every combo box and resolve the selected names back into
     * objects.
     */
    protected KnowledgeBase kb;
    /**
     * Most recent query built by the create button; each successful create replaces it.
     */
    protected Query qry;
    /**
     * Quantifier resolved from quantComboBox for the last role query, or null when the placeholder
     * was chosen or in operator mode.
     */
    protected Quantifier qtifier;    
    /**
     * Temporal quantifier resolved from tquantComboBox for the last role query, or null when the
     * placeholder was chosen or in operator mode.
     */
    protected Quantifier qtifier1; 
    
    /**
     * Scratch holder reused for each key set while the combo boxes are filled; it is only read
     * inside initComponents.
     */
    private Set keys;

    /**
     * ef must not be null: its knowledge base is read right away, and it is called again on every
     * close.
     */
    public QueryDialog(javax.swing.JFrame parent,String title, boolean modal,EditorFrame ef) {
        super(parent, title, modal);
        this.ef = ef;
        // kb has to be set before initComponents, because that method reads the knowledge-base
        // maps to fill the combo boxes.
        this.kb = ef.getKb();
        initComponents();
        
    }

    /**
     * Creates every widget first, then configures each one, fills the combos from kb, wires the
     * listeners, builds the GroupLayout and packs. Because all components exist before any
     * configuration runs, the listeners and setComponent can touch any field safely during setup.
     */
    private void initComponents() {

        ButtonGroup buttonGroup1 = new ButtonGroup();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jButton1 = new JButton();
        jLabel3 = new JLabel();
        jButton2 = new JButton();
        closeBtn = new JButton();
        jLabel4 = new JLabel();
        jLabel12 = new JLabel();
        jCheckBox1 = new JCheckBox();
        jCheckBox2 = new JCheckBox();
        jLabel5 = new JLabel();
        concComboBox1 = new JComboBox<>();
        jLabel2 = new JLabel();
        quantComboBox = new JComboBox<>();
        jLabel6 = new JLabel();
        roleComboBox = new JComboBox<>();
        jLabel7 = new JLabel();
        concComboBox2 = new JComboBox<>();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jLabel13 = new JLabel();
        jLabel14 = new JLabel();
        concComboBox3 = new JComboBox<>();
        jLabel15 = new JLabel();
        jLabel16 = new JLabel();
        opComboBox = new JComboBox<>();
        jLabel17 = new JLabel();
        quantComboBox1 = new JComboBox<>();
        jLabel18 = new JLabel();
        jLabel19 = new JLabel();
        tquantLabel = new JLabel();
        tquantComboBox = new JComboBox<>();
        tqLabel = new JLabel();
        JComboBox tquantComboBox1 = new JComboBox<>();
        JLabel tquantLabel1 = new JLabel();
        JLabel tqLabel1 = new JLabel();
        

        // Closing from the title bar goes through the same hide, showKb and dispose sequence as
        // the buttons, so the editor is refreshed on every way out.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setBackground(new java.awt.Color(219, 229, 241));

        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(0, 153, 0));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("QUERY EDITOR");
        jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);

        jButton1.setText("OK");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18)); // NOI18N
        jLabel3.setForeground(new java.awt.Color(255, 51, 51));
        jLabel3.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel3.setText("QUERY as a new Concept, from already existing components:             ");

        jButton2.setText("Create Query");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                createButtonActionPerformed(evt);
            }
        });

        closeBtn.setText("CLOSE");
        closeBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeBtnActionPerformed(evt);
            }
        });

        jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18)); // NOI18N
        jLabel4.setForeground(new java.awt.Color(255, 51, 51));
        jLabel4.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel4.setText("from a role and a Concept, like: (TempQuantifier)(Quantifier)role.Concept");

        jLabel12.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18)); // NOI18N
        jLabel12.setForeground(new java.awt.Color(255, 51, 51));
        jLabel12.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel12.setText("from two Concept, like (TempQuantifier)(Quantifier)Concept1.Operator.Concept2");

        jCheckBox1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBox1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jCheckBox1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });

        // The dialog starts in role-query mode: box 2 is checked, box 1 is cleared, and
        // setComponent(true) disables the operator row. The enabled flags set here stay in effect
        // when the combo models are replaced further down.
        jCheckBox2.setSelected(true);
        jCheckBox2.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBox2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jCheckBox1.setSelected(false);
        setComponent(true);
        jCheckBox2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox2ActionPerformed(evt);
            }
        });

        jLabel5.setText("Concept:");

        // The initial model holds only a placeholder, so the combo stays non-empty even when the
        // knowledge base has no concrete concepts.
        concComboBox1.setModel(new DefaultComboBoxModel<>(new String[] { "...       " }));
        
        keys = kb.getConcrConcepts().keySet();
        // With concepts present, the model is rebuilt as "...   " followed by every key in key-set
        // order. With concepts {A, B}, for example, the list becomes "...   ", A, B with the
        // placeholder selected, because the first element added to an empty DefaultComboBoxModel
        // becomes the selection.
        if(!keys.isEmpty()){
            Iterator it = keys.iterator();
            concComboBox1.removeAllItems();
            concComboBox1.addItem("...   ");
            while(it.hasNext()){
                String s = (String)it.next(); 
                concComboBox1.addItem(s);
            } 
        }
        
        
        concComboBox1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                concComboBox1ActionPerformed(evt);
            }
        });

        jLabel2.setText("Quantifier: ");

        // The "...   " entry added below trims to "...", which the create button reads as no
        // quantifier.
        quantComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "...       " }));
        
        keys = kb.getQuantifiers().keySet();
        if(!keys.isEmpty()){
            Iterator it = keys.iterator();
            quantComboBox.removeAllItems();
            quantComboBox.addItem("...   ");
            while(it.hasNext()){
                String s = (String)it.next(); 
                quantComboBox.addItem(s);
            } 
        }
        
        
        quantComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                quantComboBoxActionPerformed(evt);
            }
        });

        jLabel6.setText("Role: ");

        // No placeholder is added when roles exist, so the first role is preselected and a role
        // query always carries a real role name.
        roleComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "...       " }));
        
        keys = kb.getRoles().keySet();
        if(!keys.isEmpty()){
            Iterator it = keys.iterator();
            roleComboBox.removeAllItems();
            while(it.hasNext()){
                String s = (String)it.next(); 
                roleComboBox.addItem(s);
            } 
        }
        
        roleComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                roleComboBoxActionPerformed(evt);
            }
        });

        jLabel7.setText("Concept: ");

        // Like the role list, this concept list has no placeholder once concepts exist, so the
        // first concept is selected by default.
        concComboBox2.setModel(new DefaultComboBoxModel<>(new String[] { "...       " }));
        
        keys = kb.getConcrConcepts().keySet();
        if(!keys.isEmpty()){
            Iterator it = keys.iterator();
                concComboBox2.removeAllItems();
                while(it.hasNext()){
                    String s = (String)it.next(); 
                    concComboBox2.addItem(s);
                } 
        }
        concComboBox2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                concComboBox2ActionPerformed(evt);
            }
        });

        // After each successful create, this label is overwritten with the text of the built
        // query.
        jLabel8.setText("Query:  ....................................");

        jLabel9.setText("jLabel9");
        // Each echo label starts with the combo's current selection, and its handler keeps it in
        // step afterward. getSelectedItem is never null here because every combo holds at least
        // one item.
        jLabel9.setText(quantComboBox.getSelectedItem().toString());
        
        jLabel10.setText("jLabel10");
        jLabel10.setText(roleComboBox.getSelectedItem().toString());

        jLabel11.setText("jLabel11");
        jLabel11.setText(concComboBox2.getSelectedItem().toString());

        jLabel13.setText("jLabel13");
        jLabel13.setText(concComboBox1.getSelectedItem().toString());

        jLabel14.setText("Concept:");

        // The second-concept list follows the same rule as concComboBox2: a placeholder only when
        // the knowledge base is empty, otherwise the first concept is selected.
        concComboBox3.setModel(new DefaultComboBoxModel<>(new String[] { "...       " }));
        keys = kb.getConcrConcepts().keySet();
        if(!keys.isEmpty()){
            Iterator it = keys.iterator();
                concComboBox3.removeAllItems();
                while(it.hasNext()){
                    String s = (String)it.next(); 
                    concComboBox3.addItem(s);
                } 
        }
        
        concComboBox3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                concComboBox3ActionPerformed(evt);
            }
        });

        jLabel15.setText("jLabel15");
        jLabel15.setText(concComboBox3.getSelectedItem().toString());

        jLabel16.setText("Operator: ");

        // The operator names are fixed strings, not taken from the knowledge base. Only "SubsNext"
        // gets special handling, and "SubsumedNext" does not match it, even under the
        // case-insensitive checks.
        opComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "Until", "Since", "Union", "Intersection", "SubsumedNext","SubsNext" }));
        // Both handlers run on every operator change; the first does the SubsNext reset and the
        // echo update.
        opComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                opComboBoxActionPerformed(evt);
                jComboBox1ActionPerformed(evt);
            }
        });

        jLabel17.setText("jLabel17");
        jLabel17.setText(opComboBox.getSelectedItem().toString());

        // No placeholder is added when quantifiers exist, so an operator query always gets a
        // quantifier. With quantifiers {A, B}, the list is A, B with A selected, and the create
        // button calls setQ with A unless the user picks B.
        quantComboBox1.setModel(new DefaultComboBoxModel<>(new String[] { "...       " }));
        keys = kb.getQuantifiers().keySet();
        if(!keys.isEmpty()){
            Iterator it = keys.iterator();
            quantComboBox1.removeAllItems();
            while(it.hasNext()){
                String s = (String)it.next(); 
                quantComboBox1.addItem(s);
            } 
        }
        
        quantComboBox1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                quantComboBox1ActionPerformed(evt);
            }
        });

        jLabel18.setText("Quantifier: ");

        jLabel19.setText("jLabel19");
        jLabel19.setText(quantComboBox1.getSelectedItem().toString());
        tquantLabel.setText("TempQuantifier: ");

            // Unlike quantComboBox1, this list gets a "...   " entry first, so a role query has no
            // temporal quantifier unless one is chosen.
            tquantComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "...       " }));
            keys = kb.getQuantifiers().keySet();
            if(!keys.isEmpty()){
                Iterator it = keys.iterator();
                tquantComboBox.removeAllItems();
                tquantComboBox.addItem("...   ");
                while(it.hasNext()){
                    String s = (String)it.next(); 
                    tquantComboBox.addItem(s);
                } 
            }
        tquantComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                tquantComboBoxActionPerformed(evt);
            }
        });

        tqLabel.setText("tqlabel");
        tqLabel.setText(tquantComboBox.getSelectedItem().toString());

        tquantComboBox1.setModel(new DefaultComboBoxModel<>(new String[] { "...       " }));
        keys = kb.getQuantifiers().keySet();
        if(!keys.isEmpty()){
            Iterator it = keys.iterator();
            tquantComboBox1.removeAllItems();
            tquantComboBox1.addItem("...   ");
            while(it.hasNext()){
                String s = (String)it.next(); 
                tquantComboBox1.addItem(s);
            } 
        }
        tquantComboBox1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                tquantComboBox1ActionPerformed(evt);
            }
        });

        tquantLabel1.setText("TempQuantifier: ");

        tqLabel1.setText("tqlabel");
        tqLabel1.setText(tquantComboBox1.getSelectedItem().toString());

        // Fixed gaps such as 238 or 504 and the fixed 98-pixel combo widths give the dialog its
        // column positions. Horizontally the temporal quantifier, quantifier and concept combos
        // share columns across both rows, while the role, operator and second-concept combos sit
        // further right.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(tquantLabel1)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(238, 238, 238)
                        .add(jLabel1))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(504, 504, 504)
                        .add(closeBtn))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jPanel1Layout.createSequentialGroup()
                                .add(5, 5, 5)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                    .add(tquantComboBox1, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                                    .add(tqLabel1))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                    .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(jPanel1Layout.createSequentialGroup()
                                            .add(27, 27, 27)
                                            .add(jLabel18)
                                            .add(14, 14, 14)
                                            .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                                .add(quantComboBox1, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                                                .add(jLabel19)))
                                        .add(GroupLayout.TRAILING, jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                            .add(tqLabel)
                                            .add(tquantComboBox, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)))
                                    .add(tquantLabel))
                                .add(41, 41, 41)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                    .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                                        .add(jLabel5)
                                        .add(26, 26, 26)
                                        .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                            .add(jPanel1Layout.createSequentialGroup()
                                                .add(concComboBox1, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                                                .add(35, 35, 35)
                                                .add(jLabel16))
                                            .add(jLabel13))
                                        .addPreferredGap(LayoutStyle.RELATED))
                                    .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                                        .add(jLabel2)
                                        .add(20, 20, 20)
                                        .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                            .add(jLabel9)
                                            .add(jPanel1Layout.createSequentialGroup()
                                                .add(quantComboBox, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                                                .add(47, 47, 47)
                                                .add(jLabel6)))
                                        .add(17, 17, 17))))
                            .add(jPanel1Layout.createSequentialGroup()
                                .add(39, 39, 39)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                    .add(jLabel3)
                                    .add(jPanel1Layout.createSequentialGroup()
                                        .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                            .add(jCheckBox2)
                                            .add(jCheckBox1))
                                        .add(27, 27, 27)
                                        .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                            .add(jLabel12)
                                            .add(jLabel4)))
                                    .add(jLabel8)
                                    .add(jPanel1Layout.createSequentialGroup()
                                        .add(jButton1)
                                        .add(64, 64, 64)
                                        .add(jButton2)))))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jLabel10)
                            .add(jLabel17)
                            .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING, false)
                                .add(jPanel1Layout.createSequentialGroup()
                                    .add(opComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .add(17, 17, 17)
                                    .add(jLabel14))
                                .add(GroupLayout.LEADING, jPanel1Layout.createSequentialGroup()
                                    .add(roleComboBox, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(jLabel7))))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jLabel11)
                            .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                                .add(concComboBox3, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                                .add(concComboBox2, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                                .add(GroupLayout.LEADING, jLabel15)))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically the title and mode labels come first, then the operator row (box 1) and its
        // echo labels, then the role row (box 2) and its echo labels, then the query label and
        // buttons. quantComboBox1 and tquantComboBox sit in a separate parallel column measured
        // from a 147-pixel top offset.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(29, 29, 29)
                .add(jLabel1, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel3, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(jCheckBox1)
                    .add(jLabel12, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED, 26, Short.MAX_VALUE)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel14)
                    .add(concComboBox3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(opComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel16)
                    .add(concComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel5)
                    .add(tquantComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(tquantLabel1))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel17)
                    .add(jLabel13)
                    .add(jLabel15)
                    .add(tqLabel1))
                .add(15, 15, 15)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(jLabel4, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                    .add(jCheckBox2))
                .add(32, 32, 32)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(concComboBox2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel7)
                    .add(roleComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel6)
                    .add(quantComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel2))
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                            .add(62, 62, 62).add(jLabel8).add(48, 48, 48).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jButton1).add(jButton2).add(closeBtn)))
                    .add(jPanel1Layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jLabel11)
                            .add(jLabel10)
                            .add(jLabel9))))
                .add(79, 79, 79))
            .add(jPanel1Layout.createSequentialGroup().add(147, 147, 147).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel18).add(quantComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(jLabel19)
                .add(73, 73, 73).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(tquantComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(tquantLabel)).addPreferredGap(LayoutStyle.RELATED)
                .add(tqLabel).addContainerGap(207, Short.MAX_VALUE))
        );
                

        // The panel fills the centre of the content pane, and pack then sizes the dialog to the
        // layout's preferred size.
        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }
    
    private void tquantComboBox1ActionPerformed(ActionEvent evt) {
    }

    /**
     * The CLOSE button discards nothing beyond the dialog itself; qry stays whatever the last
     * create produced.
     */
    private void closeBtnActionPerformed(java.awt.event.ActionEvent evt) {
            closeDialog();
    }

    /**
     * Hides the dialog first, then has the editor redisplay the knowledge base, and releases the
     * window resources last.
     */
    private void closeDialog() {
        this.setVisible(false);
        ef.showKb();
        dispose();
    }

    

    /**
     * Keeps the label under the TempQuantifier combo showing its current choice.
     */
    private void tquantComboBoxActionPerformed(ActionEvent evt) {
        tqLabel.setText(tquantComboBox.getSelectedItem().toString());
    
    }

    /**
     * Keeps jLabel19 showing the operator-mode quantifier.
     */
    private void quantComboBox1ActionPerformed(ActionEvent evt) {
        jLabel19.setText(quantComboBox1.getSelectedItem().toString());
        
    }

    private void jComboBox1ActionPerformed(ActionEvent evt) {
    }

    /**
     * SubsNext takes its only concept from concComboBox3, so choosing it clears the first concept
     * back to the placeholder. The check ignores case, and it runs before the operator echo label
     * is updated.
     */
    private void opComboBoxActionPerformed(ActionEvent evt) {
       String op = opComboBox.getSelectedItem().toString();
       if(op.equalsIgnoreCase("subsNext")){
           concComboBox1.setSelectedItem("...   ");
       }
        
        jLabel17.setText(opComboBox.getSelectedItem().toString());
    }

    /**
     * Keeps jLabel15 showing the second concept.
     */
    private void concComboBox3ActionPerformed(ActionEvent evt) {
         jLabel15.setText(concComboBox3.getSelectedItem().toString());   
    }

    /**
     * Keeps exactly one mode box checked: unchecking box 2 checks box 1 and switches to operator
     * mode, and checking box 2 clears box 1.
     */
    private void jCheckBox2ActionPerformed(ActionEvent evt) {
        if (jCheckBox2.isSelected()) {
            jCheckBox1.setSelected(false);
            setComponent(true);
        } else {
            jCheckBox1.setSelected(true);
            setComponent(false);
        }
    }
    
    /**
     * true enables the role-query widgets and disables the operator-query widgets; false does the
     * reverse. Each widget is switched by the same flag, so the two rows are never enabled
     * together.
     */
    public void setComponent(boolean roleQuery) {

        jLabel2.setEnabled(roleQuery);
        jLabel6.setEnabled(roleQuery);
        jLabel7.setEnabled(roleQuery);
        jLabel9.setEnabled(roleQuery);
        jLabel10.setEnabled(roleQuery);
        jLabel11.setEnabled(roleQuery);
        tquantComboBox.setEnabled(roleQuery);
        tqLabel.setEnabled(roleQuery);
        tquantLabel.setEnabled(roleQuery);
        quantComboBox.setEnabled(roleQuery);
        roleComboBox.setEnabled(roleQuery);
        concComboBox2.setEnabled(roleQuery);
        jLabel2.setEnabled(roleQuery);
        
        // The operator-query widgets take the negated flag.
        jLabel5.setEnabled(!roleQuery);
        jLabel16.setEnabled(!roleQuery);
        jLabel14.setEnabled(!roleQuery);
        jLabel13.setEnabled(!roleQuery);
        jLabel17.setEnabled(!roleQuery);
        jLabel15.setEnabled(!roleQuery);
        jLabel18.setEnabled(!roleQuery);
        jLabel19.setEnabled(!roleQuery);
        quantComboBox1.setEnabled(!roleQuery);
        concComboBox1.setEnabled(!roleQuery);
        opComboBox.setEnabled(!roleQuery);
        concComboBox3.setEnabled(!roleQuery);
                
    }

    /**
     * Mirror of the box 2 handler: exactly one mode stays selected, and the widgets follow it.
     */
    private void jCheckBox1ActionPerformed(ActionEvent evt) {
        if (jCheckBox1.isSelected()) {
            jCheckBox2.setSelected(false);
            setComponent(false);
        } else {
            jCheckBox2.setSelected(true);
            setComponent(true);
        }
    }

    /**
     * While SubsNext is the operator, any pick in this combo is reset to "...   ". setSelectedItem
     * on a non-editable combo ignores items missing from its list, so with no concepts in the
     * knowledge base the reset leaves the lone placeholder selected.
     */
    private void concComboBox1ActionPerformed(ActionEvent evt) {
        String op = opComboBox.getSelectedItem().toString();
       if(op.equalsIgnoreCase("subsNext")){
           concComboBox1.setSelectedItem("...   ");
       }
        
        
        // The echo is read after the possible reset, so it shows the placeholder rather than the
        // rejected pick.
        jLabel13.setText(concComboBox1.getSelectedItem().toString());      
    }

    /**
     * Keeps jLabel11 showing the role query's concept.
     */
    private void concComboBox2ActionPerformed(ActionEvent evt) {
        jLabel11.setText(concComboBox2.getSelectedItem().toString());
    }

    /**
     * Keeps jLabel10 showing the selected role.
     */
    private void roleComboBoxActionPerformed(ActionEvent evt) {
        jLabel10.setText(roleComboBox.getSelectedItem().toString());
    }

    /**
     * Keeps jLabel9 showing the role query's quantifier.
     */
    private void quantComboBoxActionPerformed(ActionEvent evt) {
        jLabel9.setText(quantComboBox.getSelectedItem().toString());    
    }

        

    /**
     * OK only closes the dialog, exactly like CLOSE; it does not build a query.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        closeDialog();
    }
    
    /**
     * Builds a query from the active row only after QueryVerifier approves the dialog's
     * selections; on rejection qry and jLabel8 keep their old values. The mode handlers always
     * leave exactly one box checked, so one branch always assigns qry before jLabel8 is updated.
     */
    private void createButtonActionPerformed(java.awt.event.ActionEvent evt) {
    
    // Clearing both quantifier fields first keeps values from an earlier role query from lingering
    // after an operator query is built.
    qtifier = null;
        qtifier1 = null;
        
        // The verifier receives the whole dialog, so it can read the current combo and check-box
        // state.
        QueryVerifier qv = new QueryVerifier(this);
        if (qv.verify()) {
        //Creazione Query
        if (this.jCheckBox1.isSelected()) {
            //creo query con due Concept
                                    
            String c = concComboBox1.getSelectedItem().toString();
            // For SubsNext, the first concept is replaced with this second one before the query is
            // built, so both OpQuery concept arguments name the same concept.
            String c2 = concComboBox3.getSelectedItem().toString();
            String op = opComboBox.getSelectedItem().toString();
            
            //caso particolare SubsNext
            if(op.equals("SubsNext"))
                c = c2;
            
            // Names are looked up untrimmed, exactly as they were added from the key set, so a
            // real selection maps back to its ConcreteConcept. The concrete concepts, the raw
            // operator text and kb all go into the OpQuery constructor.
            qry = new OpQuery((ConcreteConcept)kb.getConcrConcepts().get(c),op,(ConcreteConcept)kb.getConcrConcepts().get(c2),kb);
            //inserisco se presente anche il quantificatore
            String q = quantComboBox1.getSelectedItem().toString().trim();
            // The placeholder "...   " trims to "...", which skips setQ. Any other selection is
            // resolved through the quantifier map and set on the query.
            if(!q.equals("...")){
                ((OpQuery)qry).setQ((Quantifier)kb.getQuantifiers().get(q));
            }
             // The built query is shown in an information box, via its toString, before the
             // dialog's own label is updated.
             JOptionPane.showMessageDialog(null,qry.toString(), "QUERY", JOptionPane.INFORMATION_MESSAGE);
        } else if (this.jCheckBox2.isSelected()) {
            //creo query da Concept e Role
                        
                        String qt = tquantComboBox.getSelectedItem().toString().trim();
                                                
                        // Both quantifier names are trimmed so the placeholder compares equal to
                        // "...". Real names come from the map's key set and are used as lookup
                        // keys after trimming.
                        String q = quantComboBox.getSelectedItem().toString().trim();
                        // Placeholder means no temporal quantifier, so null is passed to RoleQuery
                        // in that position.
                        if(qt.equals("...")){
                            qtifier1 = null;
                        }else{
                            qtifier1 = (Quantifier)kb.getQuantifiers().get(qt);
                        }
                        // The same placeholder rule applies to the ordinary quantifier.
                        if(q.equals("...")){
                            qtifier = null;
                        }else{
                            qtifier = (Quantifier)kb.getQuantifiers().get(q);
                        }
                        
                        String r = roleComboBox.getSelectedItem().toString();
                        String c = concComboBox2.getSelectedItem().toString();
                        // Argument order is temporal quantifier, quantifier, role, concept, then
                        // kb; either quantifier may be null.
                        qry = new RoleQuery(qtifier1,qtifier,(Role)kb.getRoles().get(r),(ConcreteConcept)kb.getConcrConcepts().get(c),kb);
                        JOptionPane.showMessageDialog(null,qry.toString(), "QUERY", JOptionPane.INFORMATION_MESSAGE);
            
        }
        // The query text is also kept on the dialog, so it stays visible after the message box is
        // dismissed.
        this.jLabel8.setText(qry.toString()); 
        }
    }
        
    

    /**
     * Window-closing counterpart of closeDialog(); it runs the same hide, showKb and dispose order
     * and ignores the event.
     */
    private void closeDialog(WindowEvent evt) {
               
        this.setVisible(false);
        ef.showKb();
        dispose();
    }

    /**
     * Launches the dialog on its own, with a fresh JFrame as owner and a new EditorFrame as the
     * knowledge-base source. Creation runs on the event dispatch thread through invokeLater.
     */
    public static void main(String[] args) {
        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                String title = "Query Editor";
                // The dialog is modal, so setVisible(true) blocks this runnable until the dialog
                // is closed.
                QueryDialog qd1 = new QueryDialog(new javax.swing.JFrame(), title, true, new EditorFrame());
                qd1.setVisible(true);
            }
        });
    }

}
