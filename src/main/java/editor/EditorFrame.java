/*
 * Shows a Swing window for building a knowledge base by hand. The role, quantifier, concept and
 * query rows each pair a combo box with a label that mirrors its selection, plus buttons that add
 * a role or open a modal editor dialog. Every editing control starts disabled and kb starts null.
 * NEW MT-Box creates an empty KnowledgeBase and enables the controls, so it must come before any
 * handler that reads kb. The frame's shared state is kb and listVector: showKb rebuilds listVector
 * from kb's text, one row per line, for the list at the bottom, and export writes kb as XML to a
 * file picked in a save dialog. The public getters and showKb hand out the frame's live kb, list
 * vector and combo boxes rather than copies.
 */
package editor;

import java.awt.Point;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.xml.bind.JAXBException;

import reasoner.Distance;
import reasoner.KnowledgeBase;
import reasoner.Query;
import reasoner.Role;
import util.XmlFileFilter;

/**
 * initComponents creates and lays out the widgets once. Afterwards only enabled flags, combo
 * items, label texts, list rows and the kb reference change.
 */
public class EditorFrame extends JFrame {

    /**
     * Concept choices. Its selection is copied into jLabel8 and pre-fills the concept editor's
     * text field. It is protected and is also returned by getConcCB.
     */
    protected JComboBox conceptComboBox;

    /**
     * The role row's "new..." button, which prompts for a role name and appends it to roleComboBox
     * without touching kb.
     */
    private javax.swing.JButton jButton1;

    /**
     * Calls kb.clear() and refreshes the list. It is enabled only by NEW MT-Box, because kb is
     * null before that.
     */
    private javax.swing.JButton resetBtn;

    protected javax.swing.JButton jButton14;

    /**
     * Opens the query editor. It is enabled by NEW MT-Box like the other edit buttons.
     */
    protected javax.swing.JButton qryBtn;

    /**
     * Opens the quantifier editor with the selected quantifier already in its text field.
     */
    private javax.swing.JButton qtfrBtn;

    /**
     * Builds a Role for the name selected in roleComboBox and ignores the "..." entry.
     */
    private javax.swing.JButton roleBtn;

    private javax.swing.JButton jButton4;

    /**
     * Opens the concept editor with the selected concept already in its text field.
     */
    private javax.swing.JButton concBtn;

    private javax.swing.JButton jButton6;

    /**
     * Saves kb as XML through a save dialog. It is kept disabled until kb exists.
     */
    private javax.swing.JButton exportBtn;

    private javax.swing.JLabel jLabel1;

    /**
     * "Query:" caption in the label column of the query row.
     */
    protected javax.swing.JLabel jLabel10;

    /**
     * Second "Query:" caption, placed in the combo column where the other rows have a combo box.
     */
    protected javax.swing.JLabel jLabel11;

    private javax.swing.JLabel jLabel4;

    /**
     * Mirrors the role combo's selection. Both roleComboBoxActionPerformed and
     * jButton1ActionPerformed rewrite it.
     */
    protected javax.swing.JLabel jLabel5;

    /**
     * Mirrors the quantifier combo's selection, rewritten by quantComboBoxActionPerformed.
     */
    private javax.swing.JLabel jLabel6;

    private javax.swing.JLabel jLabel7;

    /**
     * Mirrors the concept combo's selection, rewritten by conceptComboBoxActionPerformed.
     */
    protected javax.swing.JLabel jLabel8;

    /**
     * Shows "..." beside the query edit button. Nothing in this class changes its text.
     */
    protected javax.swing.JLabel jLabel9;

    /**
     * Shows one row per line of kb's text. showKb refills it after each change made through this
     * frame.
     */
    private javax.swing.JList jList1;

    /**
     * Quantifier choices. Its selection is mirrored in jLabel6, and getQuantCB returns it.
     */
    protected JComboBox quantComboBox;

    /**
     * Role choices, extended by jButton1 and mirrored in jLabel5. roleBtn reads its selection, and
     * getRoleCB returns it.
     */
    protected JComboBox roleComboBox;

    /**
     * Null until NEW MT-Box or setKb. Each NEW MT-Box replaces it and RESET empties it through
     * clear. Every button whose handler reads it stays disabled until it exists.
     */
    private KnowledgeBase kb;

    /**
     * Backing rows for jList1, cleared and refilled by showKb. setListVector may swap in another
     * vector, which the next showKb then fills and shows.
     */
    private Vector<String> listVector;

    /**
     * The most recently opened quantifier dialog. Each click of qtfrBtn replaces it.
     */
    private QuantifierDialog qd;

    /**
     * The most recently opened concept dialog. Each click of concBtn replaces it.
     */
    private ConceptDialog cd;

    /**
     * The most recently opened query dialog. Each click of qryBtn replaces it.
     */
    private QueryDialog qryd;

    /**
     * Built over kb when a role named "distance" is added. Each such add replaces it with a new
     * one.
     */
    private Distance distance;

    /**
     * Creates new form EditorFrame
     */
    public EditorFrame() {
        // Builds and lays out every widget. kb is left null, so the frame opens with all editing
        // controls disabled.
        initComponents();
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        final JPopupMenu jPopupMenu1 = new JPopupMenu();
        final JMenuItem jMenuItem1 = new JMenuItem();
        final JMenuItem jMenuItem2 = new JMenuItem();
        this.roleComboBox = new JComboBox();
        this.jLabel1 = new javax.swing.JLabel();
        this.jButton1 = new javax.swing.JButton();
        final javax.swing.JLabel jLabel2 = new javax.swing.JLabel();
        final javax.swing.JLabel jLabel3 = new javax.swing.JLabel();
        this.quantComboBox = new JComboBox();
        this.jLabel4 = new javax.swing.JLabel();
        this.qtfrBtn = new javax.swing.JButton();
        this.jLabel6 = new javax.swing.JLabel();
        this.roleBtn = new javax.swing.JButton();
        this.jButton4 = new javax.swing.JButton();
        this.conceptComboBox = new JComboBox();
        this.concBtn = new javax.swing.JButton();
        this.jLabel7 = new javax.swing.JLabel();
        this.jButton6 = new javax.swing.JButton();
        final JButton jButton7 = new JButton();
        this.exportBtn = new JButton();
        final JButton okBtn = new JButton();
        final javax.swing.JScrollPane jScrollPane1 = new javax.swing.JScrollPane();
        // This vector must exist before jList1 is built on it, because a JList made from a Vector
        // reads that vector as its data. showKb later clears and refills the same vector.
        this.listVector = new Vector<String>();
        this.jList1 = new javax.swing.JList(this.listVector);
        final JButton newBtn = new JButton();
        final JButton loadBtn = new JButton();
        final JSeparator jSeparator1 = new JSeparator();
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

        jMenuItem2.setText("cityTemperature");
        jPopupMenu1.add(jMenuItem2);

        // Closing the window from its title bar ends the JVM. The EXIT button goes through
        // closeDialog instead.
        this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        this.setTitle("Knowledge Base Editor");
        // Frame background. main sets the same color on the content pane, which covers most of the
        // frame.
        this.setBackground(new java.awt.Color(219, 229, 241));

        // "..." is a placeholder entry in this and the other two combos. Only
        // roleBtnActionPerformed checks for it.
        this.roleComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "distance", "temperature", "..." }));
        // Like every editing control, this combo starts disabled, and newBtnActionPerformed
        // enables it once kb exists.
        this.roleComboBox.setEnabled(false);
        // Each selection change copies the chosen item into jLabel5.
        this.roleComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                EditorFrame.this.roleComboBoxActionPerformed(evt);
            }
        });

        this.jLabel1.setText("Role: ");
        this.jLabel1.setEnabled(false);

        // Prompts for a new role name. See jButton1ActionPerformed for how the input is checked.
        this.jButton1.setText("new...");
        this.jButton1.setEnabled(false);
        this.jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                EditorFrame.this.jButton1ActionPerformed(evt);
            }
        });

        jLabel2.setForeground(new java.awt.Color(255, 51, 51));
        // Heading over the list that shows kb's text.
        jLabel2.setText("MT - Box: ");

        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18)); // NOI18N
        jLabel3.setForeground(new java.awt.Color(255, 51, 0));
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        // Window heading, shown on the same row as the NEW and LOAD buttons.
        jLabel3.setText("KNOWLEDGE BASE EDITOR: MetaT-BOX");

        this.quantComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Most", "All", "..." }));
        this.quantComboBox.setEnabled(false);
        // Each selection change copies the chosen item into jLabel6.
        this.quantComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                EditorFrame.this.quantComboBoxActionPerformed(evt);
            }
        });

        this.jLabel4.setText("Quantifier: ");
        this.jLabel4.setEnabled(false);

        this.qtfrBtn.setText("edit...");
        this.qtfrBtn.setEnabled(false);
        // Opens a QuantifierDialog with the selected quantifier as its starting text.
        this.qtfrBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                EditorFrame.this.qtfrBtnActionPerformed(evt);
            }
        });

        this.jLabel6.setText("jLabel6");
        this.jLabel6.setEnabled(false);

        // A DefaultComboBoxModel built from a non-empty array selects its first element, so
        // jLabel6 starts as "Most". The text set just above is replaced at once.
        this.jLabel6.setText(this.quantComboBox.getSelectedItem().toString());

        this.roleBtn.setText("Add");
        this.roleBtn.setEnabled(false);
        // Adds the selected role. When "..." is selected, the handler does nothing.
        this.roleBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                EditorFrame.this.roleBtnActionPerformed(evt);
            }
        });

        this.jButton4.setText("Add");
        this.jButton4.setEnabled(false);

        this.conceptComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "D", "A", "..." }));
        this.conceptComboBox.setEnabled(false);
        // Each selection change copies the chosen item into jLabel8.
        this.conceptComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                EditorFrame.this.conceptComboBoxActionPerformed(evt);
            }
        });

        this.concBtn.setText("edit...");
        this.concBtn.setEnabled(false);
        // Opens a ConceptDialog with the selected concept as its starting text.
        this.concBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                EditorFrame.this.concBtnActionPerformed(evt);
            }
        });

        this.jLabel7.setText("Concept:");
        this.jLabel7.setEnabled(false);

        this.jButton6.setText("Add");
        this.jButton6.setEnabled(false);

        jButton7.setText("EXIT");
        // EXIT hides and disposes the frame through closeDialog.
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                EditorFrame.this.cancelActionPerformed(evt);
            }
        });

        exportBtn.setText("EXPORT MT-Box");
        // Save handler for kb. The name proposed in the dialog depends on kb's query.
        exportBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                EditorFrame.this.exportBtnActionPerformed(evt);
            }
        });
        // Export stays off until NEW MT-Box, since the handler reads the kb and its query.
        this.exportBtn.setEnabled(false);

        okBtn.setText("OK");

        this.jList1.setEnabled(false);
        // The list sits in a scroll pane, so long kb text scrolls inside the fixed-height area
        // instead of pushing the buttons below it down.
        jScrollPane1.setViewportView(this.jList1);

        newBtn.setText("NEW MT-Box");
        // NEW MT-Box creates the knowledge base. It is the only control that enables the editing
        // rows, the list, reset and export.
        newBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                EditorFrame.this.newBtnActionPerformed(evt);
            }
        });

        loadBtn.setText("LOAD MT-Box ...");

        this.resetBtn.setText("RESET MT-Box");
        this.resetBtn.setEnabled(false);
        // Clears kb and redraws the list.
        this.resetBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                EditorFrame.this.resetBtnActionPerformed(evt);
            }
        });

        this.jButton14.setText("Add");
        this.jButton14.setEnabled(false);

        this.jLabel9.setText("...");
        this.jLabel9.setEnabled(false);

        this.qryBtn.setText("edit...");
        this.qryBtn.setEnabled(false);
        // Opens a QueryDialog with an empty form.
        this.qryBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                EditorFrame.this.qryBtnActionPerformed(evt);
            }
        });

        this.jLabel10.setText("Query:");
        this.jLabel10.setEnabled(false);

        this.jLabel11.setText("Query:    ");
        this.jLabel11.setEnabled(false);

        this.jLabel5.setText("jLabel5");
        this.jLabel5.setEnabled(false);

        // Starts as "distance", the role combo's first entry and the one its model preselects.
        this.jLabel5.setText(this.roleComboBox.getSelectedItem().toString());

        this.jLabel8.setText("jLabel8");
        this.jLabel8.setEnabled(false);

        // Starts as "D", the concept combo's first entry and the one its model preselects.
        this.jLabel8.setText(this.conceptComboBox.getSelectedItem().toString());

        // Uses GroupLayout from the swing-layout library (org.jdesktop.layout). Each component has
        // to be placed in both the horizontal and the vertical group set below.
        final org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(
                this.getContentPane());
        this.getContentPane().setLayout(layout);
        // Horizontally, the four editing rows form columns. First come the captions, then the
        // combos (jLabel11 sits in the query row's combo column), then each row's edit or new
        // button followed by its mirror label, then the Add buttons. Below them are the title row
        // with NEW and LOAD, the MT - Box heading, the separator, and the list above the bottom
        // button row. A gap written as add(84, 84, 84) gives equal minimum, preferred and maximum
        // sizes, so that space never stretches.
        layout
                .setHorizontalGroup(layout
                        .createParallelGroup(
                                org.jdesktop.layout.GroupLayout.LEADING)
                        .add(
                                org.jdesktop.layout.GroupLayout.TRAILING,
                                layout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .add(
                                                layout
                                                        .createParallelGroup(
                                                                org.jdesktop.layout.GroupLayout.LEADING)
                                                        .add(
                                                                this.jLabel10)
                                                        .add(this.jLabel7)
                                                        .add(this.jLabel4)
                                                        .add(this.jLabel1))
                                        .add(84, 84, 84)
                                        .add(
                                                layout
                                                        .createParallelGroup(
                                                                org.jdesktop.layout.GroupLayout.LEADING)
                                                        .add(
                                                                layout
                                                                        .createParallelGroup(
                                                                                org.jdesktop.layout.GroupLayout.TRAILING)
                                                                        .add(
                                                                                this.roleComboBox,
                                                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                                                98,
                                                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                                        .add(
                                                                                this.quantComboBox,
                                                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                                                98,
                                                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                                        .add(
                                                                layout
                                                                        .createParallelGroup(
                                                                                org.jdesktop.layout.GroupLayout.LEADING)
                                                                        .add(
                                                                                this.jLabel11)
                                                                        .add(
                                                                                this.conceptComboBox,
                                                                                0,
                                                                                98,
                                                                                Short.MAX_VALUE)))
                                        .add(22, 22, 22)
                                        .add(
                                                layout
                                                        .createParallelGroup(
                                                                org.jdesktop.layout.GroupLayout.LEADING)
                                                        .add(
                                                                layout
                                                                        .createSequentialGroup()
                                                                        .add(
                                                                                this.qryBtn)
                                                                        .addPreferredGap(
                                                                                org.jdesktop.layout.LayoutStyle.RELATED)
                                                                        .add(
                                                                                this.jLabel9))
                                                        .add(
                                                                layout
                                                                        .createSequentialGroup()
                                                                        .add(
                                                                                this.concBtn)
                                                                        .addPreferredGap(
                                                                                org.jdesktop.layout.LayoutStyle.RELATED)
                                                                        .add(
                                                                                this.jLabel8,
                                                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                                                98,
                                                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                                        .add(
                                                                layout
                                                                        .createSequentialGroup()
                                                                        .add(
                                                                                this.jButton1)
                                                                        .addPreferredGap(
                                                                                org.jdesktop.layout.LayoutStyle.RELATED)
                                                                        .add(
                                                                                this.jLabel5,
                                                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                                                98,
                                                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                                        .add(
                                                                layout
                                                                        .createSequentialGroup()
                                                                        .add(
                                                                                this.qtfrBtn)
                                                                        .addPreferredGap(
                                                                                org.jdesktop.layout.LayoutStyle.RELATED)
                                                                        .add(
                                                                                this.jLabel6,
                                                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                                                98,
                                                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                                        .add(85, 85, 85)
                                        .add(
                                                layout
                                                        .createParallelGroup(
                                                                org.jdesktop.layout.GroupLayout.TRAILING)
                                                        .add(this.roleBtn)
                                                        .add(this.jButton4)
                                                        .add(this.jButton6)
                                                        .add(this.jButton14))
                                        .add(790, 790, 790))
                        .add(
                                layout
                                        .createSequentialGroup()
                                        .add(12, 12, 12)
                                        .add(jLabel3,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                501,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                                org.jdesktop.layout.LayoutStyle.RELATED)
                                        .add(newBtn).add(35, 35, 35).add(
                                                loadBtn,
                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                142, Short.MAX_VALUE).add(581,
                                                581, 581))
                        .add(
                                layout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .add(jLabel2)
                                        .addContainerGap(1311, Short.MAX_VALUE))
                        .add(
                                org.jdesktop.layout.GroupLayout.TRAILING,
                                layout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .add(
                                                layout
                                                        .createParallelGroup(
                                                                org.jdesktop.layout.GroupLayout.TRAILING)
                                                        .add(
                                                                org.jdesktop.layout.GroupLayout.LEADING,
                                                                layout
                                                                        .createSequentialGroup()
                                                                        .add(
                                                                                105,
                                                                                105,
                                                                                105)
                                                                        .add(
                                                                                jSeparator1,
                                                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                                                698,
                                                                                Short.MAX_VALUE))
                                                        .add(
                                                                layout
                                                                        .createSequentialGroup()
                                                                        .add(
                                                                                layout
                                                                                        .createParallelGroup(
                                                                                                org.jdesktop.layout.GroupLayout.TRAILING)
                                                                                        .add(
                                                                                                org.jdesktop.layout.GroupLayout.LEADING,
                                                                                                jScrollPane1,
                                                                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                                                                773,
                                                                                                Short.MAX_VALUE)
                                                                                        .add(
                                                                                                layout
                                                                                                        .createSequentialGroup()
                                                                                                        .add(
                                                                                                                okBtn)
                                                                                                        .add(
                                                                                                                37,
                                                                                                                37,
                                                                                                                37)
                                                                                                        .add(
                                                                                                                exportBtn)
                                                                                                        .add(
                                                                                                                244,
                                                                                                                244,
                                                                                                                244)
                                                                                                        .add(
                                                                                                                this.resetBtn)
                                                                                                        .addPreferredGap(
                                                                                                                org.jdesktop.layout.LayoutStyle.RELATED,
                                                                                                                86,
                                                                                                                Short.MAX_VALUE)
                                                                                                        .add(
                                                                                                                jButton7,
                                                                                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                                                                                113,
                                                                                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                                                                        .add(
                                                                                30,
                                                                                30,
                                                                                30)))
                                        .add(568, 568, 568)));
        // Gives the three combo boxes one shared width, so the columns line up whatever text each
        // model holds.
        layout.linkSize(
                new java.awt.Component[] { this.conceptComboBox,
                        this.quantComboBox, this.roleComboBox },
                org.jdesktop.layout.GroupLayout.HORIZONTAL);

        // Vertically, the order is the title row, the separator, then the four editing rows
        // aligned on their baselines. Beside them is a column of Add buttons whose gaps (23, 29,
        // 29) repeat the rows' gaps, so each button lines up with its row. Then come the MT - Box
        // heading, the list fixed at 110 pixels high, and the bottom row of EXPORT, OK, RESET and
        // EXIT.
        layout
                .setVerticalGroup(layout
                        .createParallelGroup(
                                org.jdesktop.layout.GroupLayout.LEADING)
                        .add(
                                layout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .add(
                                                layout
                                                        .createParallelGroup(
                                                                org.jdesktop.layout.GroupLayout.BASELINE)
                                                        .add(
                                                                jLabel3,
                                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                                31,
                                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                        .add(newBtn)
                                                        .add(loadBtn))
                                        .add(27, 27, 27)
                                        .add(
                                                jSeparator1,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                29,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(25, 25, 25)
                                        .add(
                                                layout
                                                        .createParallelGroup(
                                                                org.jdesktop.layout.GroupLayout.LEADING)
                                                        .add(
                                                                layout
                                                                        .createSequentialGroup()
                                                                        .add(
                                                                                layout
                                                                                        .createParallelGroup(
                                                                                                org.jdesktop.layout.GroupLayout.BASELINE)
                                                                                        .add(
                                                                                                this.jButton1)
                                                                                        .add(
                                                                                                this.roleComboBox,
                                                                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                                                        .add(
                                                                                                this.jLabel1)
                                                                                        .add(
                                                                                                this.jLabel5))
                                                                        .add(23,
                                                                                23,
                                                                                23)
                                                                        .add(
                                                                                layout
                                                                                        .createParallelGroup(
                                                                                                org.jdesktop.layout.GroupLayout.BASELINE)
                                                                                        .add(
                                                                                                this.quantComboBox,
                                                                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                                                        .add(
                                                                                                this.jLabel4)
                                                                                        .add(
                                                                                                this.qtfrBtn)
                                                                                        .add(
                                                                                                this.jLabel6))
                                                                        .add(29,
                                                                                29,
                                                                                29)
                                                                        .add(
                                                                                layout
                                                                                        .createParallelGroup(
                                                                                                org.jdesktop.layout.GroupLayout.BASELINE)
                                                                                        .add(
                                                                                                this.concBtn)
                                                                                        .add(
                                                                                                this.conceptComboBox,
                                                                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                                                        .add(
                                                                                                this.jLabel7)
                                                                                        .add(
                                                                                                this.jLabel8))
                                                                        .add(29,
                                                                                29,
                                                                                29)
                                                                        .add(
                                                                                layout
                                                                                        .createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                                                                        .add(
                                                                                                this.qryBtn)
                                                                                        .add(
                                                                                                this.jLabel10)
                                                                                        .add(
                                                                                                this.jLabel11)
                                                                                        .add(
                                                                                                this.jLabel9)))
                                                        .add(
                                                                layout
                                                                        .createSequentialGroup()
                                                                        .add(
                                                                                this.roleBtn)
                                                                        .add(23,
                                                                                23,
                                                                                23)
                                                                        .add(
                                                                                this.jButton4)
                                                                        .add(29,
                                                                                29,
                                                                                29)
                                                                        .add(
                                                                                this.jButton6)
                                                                        .add(29,
                                                                                29,
                                                                                29).add(
                                                                                this.jButton14)))
                                        .add(47, 47, 47).add(jLabel2)
                                        .addPreferredGap(
                                                org.jdesktop.layout.LayoutStyle.RELATED)
                                        .add(
                                                jScrollPane1,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                110,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(14, 14, 14)
                                        .add(
                                                layout
                                                        .createParallelGroup(
                                                                org.jdesktop.layout.GroupLayout.BASELINE)
                                                        .add(exportBtn)
                                                        .add(okBtn)
                                                        .add(this.resetBtn)
                                                        .add(
                                                                jButton7,
                                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                                Short.MAX_VALUE))
                                        .add(212, 212, 212)));
        // Sizes the frame to its preferred layout size. main overrides this size with setSize once
        // the constructor returns.
        this.pack();
    }

    /**
     * Asks for a role name and offers it in the role combo. The role only reaches kb when Add is
     * pressed with it selected.
     */
    private void jButton1ActionPerformed(final java.awt.event.ActionEvent evt) {
        final String role = JOptionPane.showInputDialog(this,
                "input the role name, please!", "Role Editor",
                JOptionPane.PLAIN_MESSAGE);
        // Cancel returns null, and an empty entry is ignored. Anything else, including blanks or a
        // name already listed, is appended as a further item.
        if (null != role && !role.equals("")) {
            this.roleComboBox.addItem(role);
            // Selecting the new item makes it the name that roleBtnActionPerformed reads.
            this.roleComboBox.setSelectedItem(role);
            // Sets the mirror label directly to the new name, as the combo's own handler does for
            // other selections.
            this.jLabel5.setText(role);
        }
    }

    /**
     * EXIT button handler. It only forwards to closeDialog.
     */
    private void cancelActionPerformed(final java.awt.event.ActionEvent evt) {
        this.closeDialog();
    }

    /**
     * Hides and disposes this frame. Unlike the title-bar close, dispose does not run the
     * EXIT_ON_CLOSE operation set in initComponents.
     */
    private void closeDialog() {
        this.setVisible(false);
        this.dispose();
    }

    private void qryBtnActionPerformed(final java.awt.event.ActionEvent evt) {
        final String title = "Query Editor";
        // Modal like the other editors and owned by this frame. A new QueryDialog replaces qryd on
        // each click, and nothing is pre-filled.
        this.qryd = new QueryDialog(this, title, true, this);
        // Puts the dialog's top-left corner on the frame's top-left corner, as the concept and
        // quantifier editors do.
        this.qryd.setLocation(this.getLocation());
        this.qryd.setVisible(true);
    }

    /**
     * Exports kb to the file chosen in a save dialog, which proposes the query's meaning plus
     * ".xml", or MTBox.xml when kb holds no query. A failure is printed to the error stream and
     * shown to the user.
     */
    private void exportBtnActionPerformed(final java.awt.event.ActionEvent evt) {
        // File name proposed when kb holds no query.
        String s = "MTBox.xml";
        final Query qry = this.getKb().getQuery();
        // A query whose meaning is "q1" proposes "q1.xml". The meaning is used unchanged as the
        // base name.
        if (qry != null) s = qry.getMeaning() + ".xml";
        // Starts browsing in xml_lib when it exists in the working directory, else in the working
        // directory itself.
        final JFileChooser choose = new JFileChooser(new File("xml_lib").exists() ? "xml_lib" : ".");
        // Restricts the listing through XmlFileFilter.
        choose.setFileFilter(new XmlFileFilter());
        choose.setSelectedFile(new File(s));
        choose.setDialogTitle("XML Save MTBox");
        // getLocation returns a new Point. Translating it asks for the chooser 150 pixels right of
        // and below the frame's corner and leaves the frame where it is.
        final Point p = this.getLocation();
        p.translate(150, 150);
        choose.setLocation(p);
        // Cancel or a closed dialog saves nothing.
        if (choose.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
        try {
            // xmlSave writes kb to the chosen file. Each failure below leaves kb unchanged and
            // shows an error box with the exception's text.
            this.getKb().xmlSave(choose.getSelectedFile());
        } catch (final JAXBException je) {
            je.printStackTrace();
            JOptionPane.showMessageDialog(this, " MT-Box not saved: " + je, "WARNING", JOptionPane.ERROR_MESSAGE);
        } catch (final FileNotFoundException fe) {
            fe.printStackTrace();
            JOptionPane.showMessageDialog(this, " MT-Box not saved: " + fe, "WARNING", JOptionPane.ERROR_MESSAGE);
        } catch (final IOException fe) {
            fe.printStackTrace();
            JOptionPane.showMessageDialog(this, " MT-Box not saved: " + fe, "WARNING", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Empties kb through clear and redraws the list. Combo items and mirror labels stay as they
     * are.
     */
    private void resetBtnActionPerformed(final java.awt.event.ActionEvent evt) {
        // kb is non-null here because only NEW MT-Box enables this button. The same KnowledgeBase
        // object is kept, so anything holding it from getKb sees it emptied.
        this.kb.clear();
        this.showKb();
    }

    private void concBtnActionPerformed(final java.awt.event.ActionEvent evt) {
        final String title = "Concept Editor";
        // The dialog is modal, so setVisible(true) below returns only after it closes. This frame
        // owns it and is passed as the last argument. A fresh dialog is built on every click and
        // replaces cd.
        this.cd = new ConceptDialog(this, title, true, this);
        // Pre-fills the editor with the selected concept, which is "D" before any change.
        this.cd.jTextField1.setText(this.conceptComboBox.getSelectedItem()
                .toString());
        this.cd.setLocation(this.getLocation());
        this.cd.setVisible(true);
    }

    /**
     * Adds the role currently selected in roleComboBox to kb.
     */
    private void roleBtnActionPerformed(final java.awt.event.ActionEvent evt) {
        final String rolename = this.roleComboBox.getSelectedItem().toString();
        // The "..." placeholder is skipped, so no Role is built and the list is not redrawn.
        if (!rolename.equals("...")) {
            // The Role is built with kb and is not kept by this method. Pressing Add twice with
            // one name builds two Role objects. kb is non-null here, because newBtnActionPerformed
            // is what enables this button.
            new Role(rolename, this.kb);
            // Only the exact name "distance" also builds a Distance over kb, replacing any earlier
            // one. "temperature" or a typed name does not.
            if (rolename.equals("distance")) {
                this.distance = new Distance(this.getKb());
            }
            // Redraws the list from kb's text so the change made by this handler shows.
            this.showKb();
        }
    }

    /**
     * Starts a new, empty knowledge base and switches on the editing controls, the list, reset and
     * export.
     */
    private void newBtnActionPerformed(final java.awt.event.ActionEvent evt) {
        // Any previous kb is replaced and its contents are no longer shown.
        this.setKb(new KnowledgeBase());
        this.jButton1.setEnabled(true);
        this.qtfrBtn.setEnabled(true);
        this.roleBtn.setEnabled(true);
        this.concBtn.setEnabled(true);
        this.resetBtn.setEnabled(true);
        this.qryBtn.setEnabled(true);
        this.jLabel1.setEnabled(true);
        this.jLabel4.setEnabled(true);
        this.jLabel5.setEnabled(true);
        this.jLabel6.setEnabled(true);
        this.jLabel7.setEnabled(true);
        this.jLabel8.setEnabled(true);
        this.jLabel9.setEnabled(true);
        this.jLabel10.setEnabled(true);
        this.jLabel11.setEnabled(true);
        this.roleComboBox.setEnabled(true);
        this.conceptComboBox.setEnabled(true);
        this.quantComboBox.setEnabled(true);
        this.jList1.setEnabled(true);
        this.exportBtn.setEnabled(true);
        // Shows the fresh kb's text in the list, replacing rows left from an earlier knowledge
        // base.
        this.showKb();
    }

    private void jComboBox2ActionPerformed(final java.awt.event.ActionEvent evt) {
    }

    private void qtfrBtnActionPerformed(final java.awt.event.ActionEvent evt) {
        final String title = "Quantifier Editor";
        // Modal like the concept dialog, but owned by this frame, which the dialog takes as its
        // EditorFrame. A new one replaces qd on each click. The text field starts with the
        // selected quantifier.
        this.qd = new QuantifierDialog(this, title, true);
        // Pre-fills the editor with the selected quantifier, for example "Most" right after
        // start-up.
        this.qd.jTextField1.setText(this.quantComboBox.getSelectedItem()
                .toString());
        this.qd.setLocation(this.getLocation());
        this.qd.setVisible(true);
    }

    /**
     * Copies the concept selection into jLabel8.
     */
    private void conceptComboBoxActionPerformed(
            final java.awt.event.ActionEvent evt) {

        // The listener is added only to conceptComboBox, so the cast matches. toString would fail
        // on a null selection, which only an empty model gives.
        final String s = ((JComboBox) evt.getSource()).getSelectedItem()
                .toString();
        this.jLabel8.setText(s);
    }

    /**
     * Copies the quantifier selection into jLabel6.
     */
    private void quantComboBoxActionPerformed(
            final java.awt.event.ActionEvent evt) {
        // Registered only on quantComboBox, so the event source is always that combo.
        final String s = ((JComboBox) evt.getSource()).getSelectedItem()
                .toString();
        this.jLabel6.setText(s);
    }

    /**
     * Copies the role selection into jLabel5. It also runs when jButton1ActionPerformed selects a
     * newly typed name.
     */
    private void roleComboBoxActionPerformed(final java.awt.event.ActionEvent evt) {
        // Registered only on roleComboBox, so the event source is always that combo.
        final String s = ((JComboBox) evt.getSource()).getSelectedItem()
                .toString();
        this.jLabel5.setText(s);
    }

    /**
     * Replaces the vector that showKb fills. jList1 shows the new vector only after the next
     * showKb, which passes it to setListData. A raw Vector is accepted, and showKb puts only
     * Strings into it.
     */
    public void setListVector(final Vector v) {
        this.listVector = v;
    }

    /**
     * Returns the live vector, not a copy. Rows added or removed through it reach the screen with
     * the next showKb, which clears the vector before refilling it.
     */
    public Vector<String> getListVector() {
        return this.listVector;
    }

    /**
     * Redraws the list from kb by splitting kb.toString() into lines, one row per line. For
     * example, "A\nB\n" gives the two rows "A" and "B" with no empty third row, and an empty text
     * gives an empty list.
     */
    public void showKb() {
        final Vector<String> v = this.getListVector();
        // Throws NullPointerException while kb is null, which is the case before NEW MT-Box or
        // setKb.
        final String s = this.kb.toString();
        String line;
        final BufferedReader in = new BufferedReader(new StringReader(s));
        // Clearing first makes each call replace the rows rather than append to them.
        v.clear();
        try {
            // readLine ends a line at \n, \r or \r\n, strips the terminator, and returns null once
            // the text is used up.
            while (null != (line = in.readLine())) {
                v.add(line);
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
        // Hands the refilled vector to the list as its new data, so the JList shows the current
        // rows even after setListVector swapped vectors.
        this.jList1.setListData(v);
        this.jList1.repaint();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(final String args[]) {
        // Builds and shows the frame on the event dispatch thread, where Swing expects components
        // to be created.
        java.awt.EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                final java.awt.Dimension d = java.awt.Toolkit
                        .getDefaultToolkit().getScreenSize();
                // The constructor packs the frame, and the lines below replace that size and
                // position.
                final EditorFrame ef = new EditorFrame();
                // On a 1920 by 1080 screen, the frame becomes 1720 by 980.
                ef.setSize(d.width - 200, d.height - 100);

                // In that example, x = (1920 - 1720) / 4 = 50 and y = (1080 - 980) / 8 = 12,
                // because integer division drops the .5.
                ef.setLocation((d.width - ef.getSize().width) / 4,
                        (d.height - ef.getSize().height) / 8);
                ef.setBackground(new java.awt.Color(219, 229, 241));
                // The content pane covers most of the frame's own background, so the color is set
                // on it too.
                ef.getContentPane().setBackground(new java.awt.Color(219, 229, 241));
                // Draws a raised bevel border around the root pane, with a green highlight and a
                // dark gray shadow.
                ef.getRootPane().setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED,
                        new java.awt.Color(51, 255, 51), java.awt.Color.darkGray));

                // Only now does the frame appear, after its size, position and colors are set.
                ef.setVisible(true);
            }
        });
    }

    /**
     * Null until NEW MT-Box or setKb. Returns the live object, not a copy.
     */
    public KnowledgeBase getKb() {
        return this.kb;
    }

    /**
     * Replaces kb without redrawing. Call showKb afterwards to update the list, as
     * newBtnActionPerformed does.
     */
    public void setKb(final KnowledgeBase kb) {
        this.kb = kb;
    }

    /**
     * Returns the live quantifier combo. A selection made through it fires the combo's listener,
     * so jLabel6 follows.
     */
    public JComboBox getQuantCB() {
        return this.quantComboBox;
    }

    /**
     * Returns the live concept combo. A selection made through it fires the combo's listener, so
     * jLabel8 follows.
     */
    public JComboBox getConcCB() {
        return this.conceptComboBox;
    }

    /**
     * Returns the live role combo. A selection made through it fires the combo's listener, so
     * jLabel5 follows and roleBtn adds that name.
     */
    public JComboBox getRoleCB() {
        return this.roleComboBox;
    }

}
