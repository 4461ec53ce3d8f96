/*
 * Runs a Swing window for building a KnowledgeBase. At startup only the new, load, export, OK and
 * exit buttons are active, and the editing controls stay disabled until "NEW MT-Box" creates a
 * base. Each combo box copies its selection into the label beside it. The edit buttons open
 * quantifier, concept and query dialogs that receive this frame, and the role Add button creates a
 * Role on the current base. After each change showKb splits the base's text form into lines,
 * stores them in the shared listVector and shows them in jList1, so a base must exist (via newBtn
 * or setKb) before any action that calls showKb.
 */
package editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import reasoner.Distance;
import reasoner.KnowledgeBase;
import reasoner.Role;

public class EditorFrame extends javax.swing.JFrame {
	
	/**
	 * Combo boxes left protected and exposed through the getQuantCB, getConcCB and getRoleCB
	 * getters, so dialogs given this frame can read or change their selections and models
	 * directly.
	 */
	protected javax.swing.JComboBox conceptComboBox;
    protected javax.swing.JComboBox quantComboBox;
    protected  javax.swing.JComboBox roleComboBox;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton resetBtn;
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
    /**
     * The base being edited; it stays null until newBtn or setKb sets it, and every method that
     * reads it assumes it has been set.
     */
    private reasoner.KnowledgeBase kb;
    /**
     * Holds one entry per line of the base's text form; showKb refills it in place and hands it to
     * jList1, so it is the data behind the displayed list.
     */
    private Vector<String> listVector;
    /**
     * Dialog references are replaced by a new instance on each button click, so each field only
     * ever points to the most recently opened dialog.
     */
    private QuantifierDialog qd;
    private ConceptDialog cd;
    private QueryDialog qryd;
    /**
     * Set only when a role named "distance" is added; a later "distance" Add replaces it with a
     * new Distance built on whatever base is current at that moment.
     */
    private Distance distance;

    /** Creates new form EditorFrame */
    public EditorFrame() {
        initComponents();
    }


    /**
     * Builds every control, sets its starting text and enabled state, wires listeners to the
     * private handlers below, and lays everything out with GroupLayout; pack() at the end sizes
     * the frame to the layout, although main later overrides that size.
     */
    private void initComponents() {
        JPopupMenu jPopupMenu1 = new JPopupMenu();
        JMenuItem jMenuItem1 = new JMenuItem();
        JMenuItem jMenuItem2 = new JMenuItem();
        roleComboBox = new javax.swing.JComboBox<>();
        jLabel1 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        JLabel jLabel2 = new javax.swing.JLabel();
        JLabel jLabel3 = new javax.swing.JLabel();
        quantComboBox = new javax.swing.JComboBox<>();
        jLabel4 = new javax.swing.JLabel();
        qtfrBtn = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        roleBtn = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        conceptComboBox = new javax.swing.JComboBox<>();
        concBtn = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        jButton6 = new javax.swing.JButton();
        JButton jButton7 = new javax.swing.JButton();
        JButton exportBtn = new javax.swing.JButton();
        JButton okBtn = new javax.swing.JButton();
        JScrollPane jScrollPane1 = new javax.swing.JScrollPane();
        // The vector must exist before jList1 is built on it, because JList(Vector) reads its rows
        // from that vector; it starts empty, so the list shows nothing until showKb runs.
        listVector = new java.util.Vector<>();
        jList1 = new javax.swing.JList<>(listVector);
        JButton newBtn = new javax.swing.JButton();
        JButton loadBtn = new javax.swing.JButton();
        JSeparator jSeparator1 = new javax.swing.JSeparator();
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

        jMenuItem2.setText("cityTemperature");
        jPopupMenu1.add(jMenuItem2);

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Knowledge Base Editor");
        setBackground(new java.awt.Color(219, 229, 241));

        // The "..." entry acts as a placeholder; roleBtnActionPerformed ignores it, so choosing it
        // and pressing Add changes nothing.
        roleComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "distance", "temperature", "..." }));
        roleComboBox.setEnabled(false);
        // Selecting a role only updates the label beside the combo box; nothing touches the base
        // until the Add button is pressed.
        roleComboBox.addActionListener((java.awt.event.ActionEvent evt) -> {
            roleComboBoxActionPerformed(evt);
        });

        jLabel1.setText("Role: ");
        jLabel1.setEnabled(false);

        jButton1.setText("new...");
        jButton1.setEnabled(false);

        jLabel2.setForeground(new Color(255, 51, 51));
        jLabel2.setText("MT - Box: ");

        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18)); 
        jLabel3.setForeground(new java.awt.Color(255, 51, 0));
        jLabel3.setHorizontalAlignment(0);
        jLabel3.setText("KNOWLEDGE BASE EDITOR: MetaT-BOX");

        quantComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Most", "All", "..." }));
        quantComboBox.setEnabled(false);
        quantComboBox.addActionListener((ActionEvent evt) -> {
            quantComboBoxActionPerformed(evt);
        });

        jLabel4.setText("Quantifier: ");
        jLabel4.setEnabled(false);

        qtfrBtn.setText("edit...");
        qtfrBtn.setEnabled(false);
        qtfrBtn.addActionListener((ActionEvent evt) -> {
            qtfrBtnActionPerformed(evt);
        });

        jLabel6.setText("jLabel6");
        jLabel6.setEnabled(false);
        // Overwrites the "jLabel6" text just set, so the label starts out showing the combo box's
        // default selection, which for a non-empty DefaultComboBoxModel is its first item, "Most";
        // the model therefore has to be set before this line.
        jLabel6.setText(quantComboBox.getSelectedItem().toString());

        roleBtn.setText("Add");
        roleBtn.setEnabled(false);
        roleBtn.addActionListener((ActionEvent evt) -> {
            roleBtnActionPerformed(evt);
        });

        jButton4.setText("Add");
        jButton4.setEnabled(false);

        conceptComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "D", "A", "..." }));
        conceptComboBox.setEnabled(false);
        conceptComboBox.addActionListener((ActionEvent evt) -> {
            conceptComboBoxActionPerformed(evt);
        });

        concBtn.setText("edit...");
        concBtn.setEnabled(false);
        concBtn.addActionListener((ActionEvent evt) -> {
            concBtnActionPerformed(evt);
        });

        jLabel7.setText("Concept:");
        jLabel7.setEnabled(false);

        jButton6.setText("Add");
        jButton6.setEnabled(false);

        jButton7.setText("EXIT");
        jButton7.addActionListener((ActionEvent evt) -> {
            cancelActionPerformed(evt);
        });

        exportBtn.setText("EXPORT MT-Box");
        exportBtn.addActionListener((ActionEvent evt) -> {
            exportBtnActionPerformed(evt);
        });

        okBtn.setText("OK");

        jList1.setEnabled(false);
        jScrollPane1.setViewportView(jList1);

        newBtn.setText("NEW MT-Box");
        newBtn.addActionListener((ActionEvent evt) -> {
            newBtnActionPerformed(evt);
        });

        loadBtn.setText("LOAD MT-Box ...");

        resetBtn.setText("RESET MT-Box");
        resetBtn.setEnabled(false);
        resetBtn.addActionListener((ActionEvent evt) -> {
            resetBtnActionPerformed(evt);
        });

        jButton14.setText("Add");
        jButton14.setEnabled(false);

        jLabel9.setText("...");
        jLabel9.setEnabled(false);

        qryBtn.setText("edit...");
        qryBtn.setEnabled(false);
        qryBtn.addActionListener((ActionEvent evt) -> {
            qryBtnActionPerformed(evt);
        });

        jLabel10.setText("Query:");
        jLabel10.setEnabled(false);

        jLabel11.setText("Query:    ");
        jLabel11.setEnabled(false);

        jLabel5.setText("jLabel5");
        jLabel5.setEnabled(false);
        // Same pattern as jLabel6: the label starts as "distance", the first role item, and
        // roleComboBoxActionPerformed keeps it in step afterwards.
        jLabel5.setText(roleComboBox.getSelectedItem().toString());

        jLabel8.setText("jLabel8");
        jLabel8.setEnabled(false);
        // Starts the concept label as "D"; conceptComboBoxActionPerformed updates it on each later
        // selection.
        jLabel8.setText(conceptComboBox.getSelectedItem().toString());

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel10)
                    .add(jLabel7)
                    .add(jLabel4)
                    .add(jLabel1))
                .add(84, 84, 84)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createParallelGroup(GroupLayout.TRAILING)
                        .add(roleComboBox, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                        .add(quantComboBox, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE))
                    .add(layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jLabel11)
                        .add(conceptComboBox, 0, 98, Short.MAX_VALUE)))
                .add(22, 22, 22)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(qryBtn)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jLabel9))
                    .add(layout.createSequentialGroup()
                        .add(concBtn)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jLabel8, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE))
                    .add(layout.createSequentialGroup()
                        .add(jButton1)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jLabel5, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE))
                    .add(layout.createSequentialGroup()
                        .add(qtfrBtn)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jLabel6, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)))
                .add(85, 85, 85)
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(roleBtn)
                    .add(jButton4)
                    .add(jButton6)
                    .add(jButton14))
                .add(790, 790, 790))
            .add(layout.createSequentialGroup()
                .add(12, 12, 12)
                .add(jLabel3, GroupLayout.PREFERRED_SIZE, 501, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(newBtn)
                .add(35, 35, 35)
                .add(loadBtn, GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE)
                .add(581, 581, 581))
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel2)
                .addContainerGap(1311, Short.MAX_VALUE))
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, layout.createSequentialGroup()
                        .add(105, 105, 105)
                        .add(jSeparator1, GroupLayout.DEFAULT_SIZE, 698, Short.MAX_VALUE))
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.TRAILING)
                            .add(GroupLayout.LEADING, jScrollPane1, GroupLayout.DEFAULT_SIZE, 773, Short.MAX_VALUE)
                            .add(layout.createSequentialGroup()
                                .add(okBtn)
                                .add(37, 37, 37)
                                .add(exportBtn)
                                .add(244, 244, 244)
                                .add(resetBtn)
                                .addPreferredGap(LayoutStyle.RELATED, 86, Short.MAX_VALUE)
                                .add(jButton7, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)))
                        .add(30, 30, 30)))
                .add(568, 568, 568))
        );

        // Forces the three combo boxes to share one width, the largest preferred width among them,
        // so the role, quantifier and concept rows line up.
        layout.linkSize(new Component[] {conceptComboBox, quantComboBox, roleComboBox}, GroupLayout.HORIZONTAL);

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel3, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                    .add(newBtn)
                    .add(loadBtn))
                .add(27, 27, 27)
                .add(jSeparator1, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                .add(25, 25, 25)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jButton1)
                            .add(roleComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel1)
                            .add(jLabel5))
                        .add(23, 23, 23)
                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(quantComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel4)
                            .add(qtfrBtn)
                            .add(jLabel6))
                        .add(29, 29, 29)
                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(concBtn)
                            .add(conceptComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel7)
                            .add(jLabel8))
                        .add(29, 29, 29)
                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(qryBtn)
                            .add(jLabel10)
                            .add(jLabel11)
                            .add(jLabel9)))
                    .add(layout.createSequentialGroup()
                        .add(roleBtn)
                        .add(23, 23, 23)
                        .add(jButton4)
                        .add(29, 29, 29)
                        .add(jButton6)
                        .add(29, 29, 29)
                        .add(jButton14)))
                .add(47, 47, 47)
                .add(jLabel2)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                .add(14, 14, 14)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(exportBtn)
                    .add(okBtn)
                    .add(resetBtn)
                    .add(jButton7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(212, 212, 212))
        );

        pack();
    }


    /**
     * Wired to the EXIT button, so the button hides and disposes the frame instead of going
     * through the window's close operation.
     */
    private void cancelActionPerformed(ActionEvent evt) {
        closeDialog();
    }

    /** Closes the dialog */
    private void closeDialog() {
        // Hiding before dispose removes the frame from the screen; dispose then releases its
        // native resources, and the frame cannot be shown again without redisplaying it.
        setVisible(false);
        dispose();
    }            

    /**
     * Opens a new query dialog, passing this frame twice, and places it at the frame's top-left
     * corner; this button is enabled only after newBtn.
     */
    private void qryBtnActionPerformed(ActionEvent evt) {              
        String title = "Query Editor";
        qryd = new QueryDialog(this, title, true, this);
        qryd.setLocation(getLocation());
        qryd.setVisible(true);
    }                      

    private void exportBtnActionPerformed(ActionEvent evt) {                                         
        throw new Error("Unresolved compilation problem: \n\tThe method xmlConstruction() is undefined for the type KnowledgeBase\n");
    }                                        

    /**
     * Empties the current base in place rather than creating a new one, so anything holding the
     * same KnowledgeBase, such as a Distance built on it, keeps pointing at the now-cleared
     * object.
     */
    private void resetBtnActionPerformed(ActionEvent evt) {                                          
        kb.clear();
        showKb();
    }                                         

    /**
     * Pre-fills the dialog's text field with the selected concept, for example "D" at startup,
     * before showing it at the frame's top-left corner.
     */
    private void concBtnActionPerformed(ActionEvent evt) {                                         
        String title = "Concept Editor";
        cd = new ConceptDialog(this, title, true, this);
        cd.jTextField1.setText(conceptComboBox.getSelectedItem().toString());
        cd.setLocation(getLocation());
        cd.setVisible(true);
    }                                        

    private void roleBtnActionPerformed(ActionEvent evt) {                                         
    	// Reads the role from the combo box itself, not from jLabel5, although both normally hold
    	// the same value because the combo listener keeps the label in sync.
    	String rolename = roleComboBox.getSelectedItem().toString();
    	if (!rolename.equals("...")){
    		// The new Role gets the name and the base, and no reference to it is kept here;
    		// whatever it does with the base happens inside the Role constructor.
    		new Role(rolename,kb);
    		if(rolename.equals("distance")){
    			// Uses getKb() rather than the field directly, which gives the same object here,
    			// so the Distance is tied to the base the role was just added to.
    			distance = new Distance(getKb());
    		}
    		// Refreshes the list only when a role was actually added; choosing "..." leaves both
    		// the base and the display unchanged.
    		showKb();
    	}
    }                                        

    
    /**
     * Starts a fresh base and enables the role, quantifier, concept and query controls that were
     * disabled at startup. The list then shows the fresh base.
     */
    private void newBtnActionPerformed(ActionEvent evt) {                                          
        // Replaces any previous base, so after a second click the earlier one is no longer
        // referenced by this frame.
        kb = new KnowledgeBase();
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
        // The Add buttons jButton4, jButton6 and jButton14 and the jButton1 "new..." button stay
        // without listeners, so enabling jButton1 here makes it clickable but it does nothing.
        jList1.setEnabled(true);
        showKb();
    }                                         

	@SuppressWarnings("unused")
	private void jComboBox2ActionPerformed(ActionEvent evt) {                                           
    }                                          

	/**
	 * Same flow as the concept editor: a fresh dialog each click, its text field pre-filled with
	 * the selected quantifier, for example "Most" at startup.
	 */
	private void qtfrBtnActionPerformed(ActionEvent evt) {                                         
        String title = "Quantifier Editor";
        qd = new QuantifierDialog(this, title, true, this);
        qd.jTextField1.setText(quantComboBox.getSelectedItem().toString());
        qd.setLocation(getLocation());
        qd.setVisible(true);
    }                                        

	private void conceptComboBoxActionPerformed(ActionEvent evt) {                                                
    	// Takes the selection from the event source, which is always conceptComboBox since this
    	// handler is registered only there, and mirrors it into jLabel8.
    	String s = ((javax.swing.JComboBox)evt.getSource()).getSelectedItem().toString();
    	jLabel8.setText(s);
    }                                               

	private void quantComboBoxActionPerformed(ActionEvent evt) {                                              
        // Mirrors the quantifier selection into jLabel6, keeping the label beside the edit button
        // equal to what the quantifier dialog will be pre-filled with.
        String s = ((javax.swing.JComboBox)evt.getSource()).getSelectedItem().toString();
        jLabel6.setText(s);
    }                                             

	private void roleComboBoxActionPerformed(ActionEvent evt) {                                             
        String s = ((javax.swing.JComboBox)evt.getSource()).getSelectedItem().toString();
    	jLabel5.setText(s);
    }                                            

    
    /**
     * Swaps the backing vector without touching jList1; the list only picks up the new vector on
     * the next showKb, which reads it through getListVector and passes it to setListData.
     */
    public void setListVector (Vector v)
    {
    	listVector = v;
    }
    
    public Vector<String> getListVector()
    {
    	return listVector;
    }

    
    
    /**
     * Rebuilds the displayed list from the base's toString() output, one row per line; for example
     * "A\nB" gives rows "A" and "B", and an empty string gives no rows.
     */
    public void showKb ()
    {
    	// Goes through the getter so that a vector installed by setListVector is the one refilled.
    	Vector<String> v = getListVector();
    	// Needs the base to be set; this is the case once newBtn or setKb has run, and every
    	// handler that calls showKb is reachable only after newBtn enables it.
    	String s = kb.toString();
		// readLine splits on "\n", "\r" or "\r\n", so the rows come out the same whatever line
		// endings toString() uses.
		BufferedReader in = new BufferedReader(new StringReader(s));
		// Clearing before refilling keeps earlier rows from piling up across calls; each refresh
		// shows only the base's current text.
		v.clear();
		String line;
		try {
			while ((line = in.readLine()) != null )
			{
				v.add(line);
			}
		} catch (IOException e) {
			// Reading a StringReader does not fail while it is open, so this catch exists only
			// because readLine declares IOException.
			e.printStackTrace();
		}
		// setListData gives jList1 a new model over the refilled vector, which is what makes the
		// change visible, because the model JList(Vector) built earlier is not notified when the
		// vector is edited directly.
		jList1.setListData(v);
		jList1.repaint();
		return;
	}
    
    
       
    public static void main(String args[]) {
    	// Creates and shows the frame on the event dispatch thread, as Swing requires for building
    	// components.
    	java.awt.EventQueue.invokeLater (new Runnable() {

    		public void run() {
    			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    			EditorFrame ef = new EditorFrame();
    			// Sizes the frame relative to the screen, overriding pack(); on a 1920×1080 screen
    			// the frame is 1720×980.
    			ef.setSize(d.width-200, d.height-100);
    			// Places the frame a quarter and an eighth of the leftover space from the
    			// top-left; with the numbers above that is x = (1920-1720)/4 = 50 and y =
    			// (1080-980)/8 = 12, because integer division drops the .5.
    			ef.setLocation((d.width-ef.getSize().width)/4, (d.height-ef.getSize().height)/8);
    			ef.setBackground(new Color(219,229,241));
    			ef.setVisible(true);
    		}
    	});
    }
    
    public KnowledgeBase getKb()
    {
    	return kb;
    }
    
    /**
     * Only replaces the base reference; it neither refreshes the list nor enables the controls, so
     * callers that want the change shown must call showKb afterwards.
     */
    public void setKb(KnowledgeBase mybase)
    {
    	kb = mybase;
    }
            
    /**
     * Returns the live combo box, not a copy, so changes made through it, such as new model items,
     * show immediately in this frame.
     */
    public JComboBox getQuantCB(){
    	return quantComboBox;
    }
    
    public JComboBox getConcCB(){
    	return conceptComboBox;
    }
    
    public JComboBox getRoleCB(){
    	return roleComboBox;
    }
}
