/*
 * Provides a Swing window that steps a Monitor through a fixed order: pick an MT-Box XML file,
 * load an ABox, then run a fuzzy or crisp evaluation. Each button handler calls the Monitor and
 * then resets which buttons are enabled, and those enable states are what enforce the order. At
 * start only the MT-Box and exit buttons work. A loaded MT-Box enables the ABox button, and a
 * loaded ABox enables evaluate (plus crisp evaluate when isSubs holds). Either evaluation turns
 * both evaluate buttons off until the next load. The Monitor's text reaches the window through
 * setText1 and setEvalText.
 */
package monitorDb;

import java.awt.Point;
import java.io.File;
import java.io.FileNotFoundException;

import javax.swing.GroupLayout;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.filechooser.FileFilter;
import javax.xml.bind.JAXBException;

import util.XmlFileFilter;

public class MonitorJFrame extends JFrame {

	/**
	 * Must be set through the one-argument constructor or setMonitor before any button other than
	 * exit is clicked, because every other handler calls it without checking.
	 */
	private Monitor monitor;
	/**
	 * Remembers the last file picked in the MT-Box dialog so the next dialog opens with it
	 * preselected; it is kept even when that file failed to load.
	 */
	private File loadFile = null;

    public MonitorJFrame() {
        initComponents();
    }
	
    /**
     * The components are built before the monitor is assigned, so GraphPanel receives this frame
     * while its monitor is still null.
     */
    public MonitorJFrame(Monitor m) {
        initComponents();
		monitor = m;
    }


    private void initComponents() {
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();
        // The graph panel gets a reference to this frame during construction, before the
        // constructor has finished.
        graphp = new monitorDb.GraphPanel(this);
        legenda = new monitorDb.LegendaPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        aBoxBtn = new javax.swing.JButton();
        evaluateBtn = new javax.swing.JButton();
        crispEvalBtn = new javax.swing.JButton();
        mTBoxBtn = new javax.swing.JButton();
        exitBtn = new javax.swing.JButton();
        titleLbl = new javax.swing.JLabel();
        jScrollPane3 = new javax.swing.JScrollPane();
        jTextArea3 = new javax.swing.JTextArea();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();

        // Closing the window disposes only this frame instead of ending the program.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("FUZZY TEMPORAL LOGIC EVALUATION");
        jPanel1.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED, new java.awt.Color(51, 255, 51), java.awt.Color.darkGray));
        jPanel1.setBackground(new java.awt.Color(219, 229, 241));
        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        jTextArea1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 15));
        jScrollPane1.setViewportView(jTextArea1);

        jLabel1.setText("K - Base: ");

        jLabel2.setText("A - Box: ");

        aBoxBtn.setText("load ABox From DB");
        aBoxBtn.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                aBoxBtnMouseClicked(evt);
            }
        });

        // Starting state: the ABox button, evaluate and crisp evaluate are disabled here, so an
        // MT-Box must be loaded first.
        aBoxBtn.setEnabled(false);
        evaluateBtn.setText("evaluate");
        evaluateBtn.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                evaluateBtnMouseClicked(evt);
            }
        });

        evaluateBtn.setEnabled(false);
        crispEvalBtn.setText("crisp evaluate");
        crispEvalBtn.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                crispEvalBtnMouseClicked(evt);
            }
        });

        crispEvalBtn.setEnabled(false);
        mTBoxBtn.setText("load MT-Box...");
        mTBoxBtn.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                mTBoxBtnMouseClicked(evt);
            }
        });

        exitBtn.setText("exit");
        exitBtn.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                exitBtnMouseClicked(evt);
            }
        });

        titleLbl.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18));
        titleLbl.setForeground(new java.awt.Color(255, 51, 51));
        titleLbl.setText("LocalityTemperatures MONITOR");
        jTextArea3.setColumns(20);
        jTextArea3.setRows(7);
        jTextArea3.setLineWrap(true);
        jTextArea3.setWrapStyleWord(true);
        jTextArea3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 15));
        jScrollPane3.setViewportView(jTextArea3);

        jLabel4.setText("QUERY");

        jLabel5.setText("EVALUATION: ");


        // Horizontally there are two columns: the right-aligned labels and legend, then the title,
        // graph, text areas and button row. The flexible gaps between them shrink from 20 to 5
        // pixels when space is short.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(5, 20, 20)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                      .addComponent(jLabel1)
                    .addComponent(jLabel4)
                    .addComponent(jLabel2)
                    .addComponent(legenda, 50, 90, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5))
                .addGap(5, 20, 20)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(titleLbl, GroupLayout.PREFERRED_SIZE, 380, GroupLayout.PREFERRED_SIZE)
                    .addComponent(graphp, GroupLayout.Alignment.TRAILING, 100, 800, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, 100, 800, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(mTBoxBtn)
                        .addGap(4, 60, 60)
                        .addComponent(aBoxBtn)
                        .addGap(4, 60, 60)
                        .addComponent(evaluateBtn)
                        .addGap(4, 60, 60)
                        .addComponent(crispEvalBtn)
                        .addGap(4, 60, 60)
                        .addComponent(exitBtn))
                    .addComponent(jScrollPane3, 100, 800, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically the title comes first, then the K-Base text area, then the legend beside the
        // graph, then the query area with the button row. The button row uses baseline alignment
        // so all five buttons line up.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLbl)
                .addGap(2, 6, 6)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, 50, 173, Short.MAX_VALUE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(legenda, 110, 200, GroupLayout.PREFERRED_SIZE))
                    .addComponent(graphp, 115, 200, 295))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jScrollPane3, 50, 173, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(mTBoxBtn)
                            .addComponent(evaluateBtn)
                            .addComponent(aBoxBtn)
                            .addComponent(crispEvalBtn)
                            .addComponent(exitBtn))
                        .addGap(10, 26, 26))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel5)
                        .addGap(10, 32, 32)))
                )
        );
        // The content pane holds only jPanel1 and stretches it in both directions, so resizing the
        // frame resizes the inner layout.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        graphp.setVisible(true);
        legenda.setVisible(true);
        // Sizes the frame to the preferred sizes computed from the group layouts above.
        pack();
    }

    /**
     * Passing true runs the fuzzy evaluation; crisp evaluate passes false. Afterwards both
     * evaluate buttons stay off until another ABox or MT-Box is loaded.
     */
    private void evaluateBtnMouseClicked(java.awt.event.MouseEvent evt) {
		getMonitor().evaluate(true);
		
		aBoxBtn.setEnabled(true);
		evaluateBtn.setEnabled(false);
		crispEvalBtn.setEnabled(false);
		mTBoxBtn.setEnabled(true);

    }

    private void crispEvalBtnMouseClicked(java.awt.event.MouseEvent evt) {
		getMonitor().evaluate(false);
		
		aBoxBtn.setEnabled(true);
		evaluateBtn.setEnabled(false);
		crispEvalBtn.setEnabled(false);
		mTBoxBtn.setEnabled(true);

    }

    /**
     * Any exception from setABox is printed, and the handler returns without changing the buttons
     * or showing a dialog. The window therefore stays in its previous state.
     */
    private void aBoxBtnMouseClicked(java.awt.event.MouseEvent evt) {
		try {
			monitor.setABox();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// Reprints the MT-Box before showing the newly loaded ABox.
		monitor.printMTBox();
		monitor.showABox();
		
		mTBoxBtn.setEnabled(true);
		aBoxBtn.setEnabled(true);
		evaluateBtn.setEnabled(true);
		// Crisp evaluation is offered only when the monitor reports isSubs. Otherwise the button
		// is turned off even if an earlier load had enabled it.
		if(monitor.isSubs()) crispEvalBtn.setEnabled(true); else crispEvalBtn.setEnabled(false);
		return;
    }

    /**
     * Lets the user choose an XML file and hands it to the monitor. On success the ABox button is
     * enabled and both evaluate buttons are disabled. After any load error it shows a dialog and
     * leaves the buttons as they were.
     */
    private void mTBoxBtnMouseClicked(java.awt.event.MouseEvent evt) {
		JFileChooser c = null;
		FileFilter filter = new XmlFileFilter();
		// start in xml_lib when it exists, otherwise in the working directory
     	if(new File("xml_lib").exists()) c = new JFileChooser("xml_lib");
        else c = new JFileChooser(".");
		c.setFileFilter(filter);	
		c.setSelectedFile(loadFile);
		c.setDialogTitle("Load MT-Box File");
		// Places the dialog 150 pixels right of and below the frame's top-left corner; getLocation
		// returns a new Point, so translating it does not move the frame.
		Point p = getLocation();
		p.translate(150, 150);
		c.setLocation(p);

		int rVal = c.showOpenDialog(this);
		// Cancelling the dialog skips everything, keeping both loadFile and the button states.
		if (rVal == JFileChooser.APPROVE_OPTION) {
			try {
				// loadFile is assigned before loading, so a file that fails still becomes the
				// preselection for the next dialog.
				loadFile = c.getSelectedFile();
				monitor.loadMTBox(loadFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// Load errors are shown in a dialog with no parent window, as well as being
				// printed.
				JOptionPane.showMessageDialog(null, " MT-Box not loaded: " + e, "WARNING", JOptionPane.ERROR_MESSAGE);
				return;
			} catch (JAXBException e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, " MT-Box not loaded: " + e, "WARNING", JOptionPane.ERROR_MESSAGE);
				return;
			}
			// The evaluate buttons stay off here, so an ABox has to be loaded against the new
			// MT-Box before any evaluation.
			monitor.printMTBox();
			mTBoxBtn.setEnabled(true);
			aBoxBtn.setEnabled(true);
			evaluateBtn.setEnabled(false);
			crispEvalBtn.setEnabled(false);
		}
    }

	/**
	 * Hides and disposes only this frame, like the window's close button.
	 */
	private void exitBtnMouseClicked(java.awt.event.MouseEvent evt) {
		setVisible(false);
		dispose();
    }

    /**
     * Replaces the contents of the upper text area beside the K-Base label.
     */
    public void setText1(String s) {
		jTextArea1.setText(s);
		jTextArea1.repaint();
    }
    /**
     * Replaces the contents of the word-wrapping text area beside the QUERY and EVALUATION labels.
     */
    public void setEvalText(String s){		
		jTextArea3.setText(s);
		jTextArea3.repaint();
    }

    /**
     * These components are package-private, so other classes in monitorDb can reach them directly
     * without the getters below.
     */
    javax.swing.JButton aBoxBtn;
    javax.swing.JButton evaluateBtn;
    javax.swing.JButton mTBoxBtn;
    javax.swing.JButton crispEvalBtn;
    javax.swing.JButton exitBtn;
    javax.swing.JLabel jLabel1;
    javax.swing.JLabel jLabel2;
    javax.swing.JLabel titleLbl;
    javax.swing.JLabel jLabel4;
    javax.swing.JLabel jLabel5;
    javax.swing.JPanel jPanel1;
    javax.swing.JScrollPane jScrollPane1;
    javax.swing.JScrollPane jScrollPane3;
    javax.swing.JTextArea jTextArea1;
    monitorDb.GraphPanel graphp;
    monitorDb.LegendaPanel legenda;
    javax.swing.JTextArea jTextArea3;

	public Monitor getMonitor(){
		return monitor;
	}
	public void setMonitor(Monitor monitor){
		this.monitor = monitor;
	}
	public GraphPanel getGp() {
    	return graphp;
    }
    /**
     * Replaces only the field. The panel already placed in the layout stays on screen, so a panel
     * passed in here is not displayed.
     */
    public void setGp(GraphPanel graphp) {
    	this.graphp = graphp;
    }
    public LegendaPanel getLegenda() {
    	return legenda;
    }
    /**
     * As with setGp, this changes only the field and not the legend shown in the layout.
     */
    public void setLegenda(LegendaPanel legenda) {
    	this.legenda = legenda;
    }
    public JLabel getTitleLbl() {
    	return titleLbl;
    }
    /**
     * Only the field is replaced; the label built in initComponents stays in the layout.
     */
    public void setTitleLbl(JLabel titleLbl) {
    	this.titleLbl = titleLbl;
    }
}
