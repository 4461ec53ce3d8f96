/*
 * Swing window that steps a user through driving a Monitor: load an MT-Box XML file, choose a
 * current-state file, then start a fuzzy or crisp run and stop it again. The enabled state of the
 * buttons enforces that order, and each click handler both calls the Monitor and re-enables or
 * disables the buttons. Crisp start is offered only when monitor.isSubs() returns true at the
 * moment the state file is chosen or the run is stopped. Text is pushed back into the three text
 * areas through setText1, setText2 and setEvalText.
 */
package monitor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileNotFoundException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.filechooser.FileFilter;
import javax.xml.bind.JAXBException;

import util.XmlFileFilter;

public class MonitorJFrame extends javax.swing.JFrame {
    
	/**
	 * Backend that every click handler calls; it is set only by the constructor that takes a
	 * Monitor, so with the no-argument constructor it stays null.
	 */
	private Monitor monitor;
	
	/**
	 * Last MT-Box file picked in the load dialog, handed back to the next load dialog as its
	 * preselected file; null on first use, so nothing is preselected.
	 */
	private File loadFile=null;
	/**
	 * Kept here as well as in the monitor, but the start handlers check monitor.getStateFile(),
	 * not this field.
	 */
	private File stateFile=null;
	
    /**
     * Which of these buttons are enabled at a given moment encodes the step the user has reached
     * in the load, state file, start and stop sequence.
     */
    JButton startButton;
    JButton crispStartBtn;
    JButton stopButton;
    JButton loadBtn;
    JButton stateFindBtn;
    JButton exitBtn;
    JLabel jLabel1;
    JLabel jLabel2;
    JLabel jLabel3;
    JLabel jLabel4;
    JLabel jLabel5;
    JPanel jPanel1;
    JScrollPane jScrollPane1;
    JScrollPane jScrollPane2;
    JScrollPane jScrollPane3;
    JTextArea jTextArea1;
    JTextArea jTextArea2;
    JTextArea jTextArea3;
    JMenu monitorMenu;
    JMenuBar menuBar;
    JPopupMenu monitorPopupMenu;
    JMenuItem pray;
    
    
    Dimension d= new Dimension (85,25);
    Border brd=BorderFactory.createMatteBorder(1,1,2,2, Color.black);
    Border brd1=BorderFactory.createMatteBorder(1,1,2,0, Color.black);

    /** Creates new MonitorJFrame */
    public MonitorJFrame() {
        initComponents();
    }

    /**
     * initComponents runs before monitor is assigned; this is harmless because the listeners only
     * call into monitor on later clicks.
     */
    public MonitorJFrame(Monitor monitor) {
    	initComponents();
    	this.monitor=monitor;
    }
    
    
    /**
     * Builds and lays out every component. Of the six buttons, only loadBtn and exitBtn start out
     * enabled, so loading an MT-Box is the first possible step.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jScrollPane2 = new JScrollPane();
        jTextArea2 = new JTextArea();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        startButton = new JButton();
        crispStartBtn= new JButton();
        stopButton = new JButton();
        loadBtn = new JButton();
        stateFindBtn = new JButton();
        exitBtn = new JButton();
        jLabel4 = new JLabel();
        jScrollPane3 = new JScrollPane();
        jTextArea3 = new JTextArea();
        jLabel5 = new JLabel();

        // DISPOSE_ON_CLOSE releases only this window and does not exit the JVM.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("PRAY - PREDATOR MONITOR");
        jPanel1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, new java.awt.Color(51, 255, 51), java.awt.Color.darkGray));
        
        jPanel1.setBackground(new java.awt.Color(219, 229, 241)); 
        // Columns and rows are only preferred-size hints; the GroupLayout sizes below can stretch
        // or shrink the scroll pane around the area.
        jTextArea1.setColumns(16);
        jTextArea1.setRows(15);
        jTextArea1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 15));
        jScrollPane1.setViewportView(jTextArea1);

        
        
        jTextArea2.setColumns(16);
        jTextArea2.setRows(15);
        jTextArea2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 15));
        jTextArea2.setToolTipText("current state");
        jScrollPane2.setViewportView(jTextArea2);

        jLabel1.setText("MT - Box: ");
        jLabel2.setText("current state:");
        
        
        
        startButton.setText("start");
        // Listens for mouse clicks, not actions, so pressing the button from the keyboard never
        // reaches these handlers. A press and release also has to land without the mouse moving in
        // between. A mouse listener hears a disabled button too, so each one asks isEnabled().
        startButton.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                if (startButton.isEnabled()) startButtonMouseClicked(evt);
            }
        });
        
        startButton.setEnabled(false);
        
        
        crispStartBtn.setText("crisp start");
      
        crispStartBtn.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                if (crispStartBtn.isEnabled()) crispStartBtnMouseClicked(evt);
            }
        });
        crispStartBtn.setEnabled(false);
        
        
        
        stopButton.setText("stop");
        stopButton.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                if (stopButton.isEnabled()) stopButtonMouseClicked(evt);
            }
        });
        stopButton.setEnabled(false);

        loadBtn.setText("load MT-Box...");
        loadBtn.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                if (loadBtn.isEnabled()) loadBtnMouseClicked(evt);
            }
        });

        stateFindBtn.setText("choose CurrentState file...");
        stateFindBtn.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                if (stateFindBtn.isEnabled()) stateFindBtnMouseClicked(evt);
            }
        });
        stateFindBtn.setEnabled(false);
        
        exitBtn.setText("exit");
        // exitBtn is not disabled anywhere in this class, so its listener skips the isEnabled()
        // check.
        exitBtn.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                exitBtnMouseClicked(evt);
            }
        });
        stateFindBtn.setEnabled(false);

        jLabel3 = new JLabel();
        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18));
        jLabel3.setForeground(new Color(255, 51, 51));
        jLabel3.setText("FUZZY LOGIC EVALUATOR");
        
        jTextArea3.setColumns(16);
        jTextArea3.setRows(15);
        jTextArea3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 15));
        jScrollPane3.setViewportView(jTextArea3);

        jLabel4.setText("QUERY");
        jLabel5.setText("EVALUATION: ");
        
        
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally there are two columns: the labels, right-aligned, then the content column
        // holding the title, the three scroll panes and the button row. Each gap is (min,
        // preferred, max); for example addGap(5, 20, 20) is 20 px wide but can shrink to 5. The
        // scroll panes prefer 800 px and grow up to Short.MAX_VALUE.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(5, 20, 20)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel4)
                    .addComponent(jLabel2)
                    .addComponent(jLabel5))
                .addGap(5, 20, 20)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 380, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane2, GroupLayout.Alignment.TRAILING, 100, 800, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, 100, 800, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(loadBtn)
                        .addGap(4, 50, 50)
                        .addComponent(stateFindBtn)
                        .addGap(4, 50, 50)
                        .addComponent(startButton)
                        .addGap(4, 50, 50)
                        .addComponent(crispStartBtn)
                        .addGap(4, 50, 50)
                        .addComponent(stopButton)
                        .addGap(4, 50, 50)
                        .addComponent(exitBtn))
                    .addComponent(jScrollPane3, 100, 800, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically, the rows are the title, the MT-Box area beside jLabel1, the current-state
        // area beside jLabel2, a 56 px gap, and then the evaluation area with the button row under
        // it. QUERY and EVALUATION are stacked at the top of that last row.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                    .addComponent(jLabel3)
                    .addGap(2, 6, 6)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, 50, 215, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addComponent(jScrollPane2, 50, 245, GroupLayout.PREFERRED_SIZE))
                    .addGap(10, 56, 56)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jScrollPane3, 50, 245, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(loadBtn)
                            .addComponent(stateFindBtn)
                            .addComponent(stopButton)
                            .addComponent(startButton)
                            .addComponent(crispStartBtn)
                            .addComponent(exitBtn))
                            .addGap(10, 26, 26))
            		.addGroup(jPanel1Layout.createSequentialGroup()
            		     .addComponent(jLabel4)
            		     .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            		     .addComponent(jLabel5)
            		     .addGap(10, 32, 32))))
        );

        // The content pane holds only jPanel1, which stretches in both directions as the frame is
        // resized.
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

        // pack() sizes the frame from the preferred sizes, so the text areas open at about 800 px
        // wide.
        pack();
    }
    
    /**
     * After stopping, start and both file buttons come back, so the user can reload the MT-Box or
     * pick another state file before restarting. Crisp start is re-enabled only if isSubs() still
     * reports true.
     */
    private void stopButtonMouseClicked(MouseEvent evt) {
 		monitor.stop();
 		
 		startButton.setEnabled(true);
 		if (monitor.isSubs()) 
 			crispStartBtn.setEnabled(true);
 		else
 			crispStartBtn.setEnabled(false);
 			
 		stopButton.setEnabled(false);
		stateFindBtn.setEnabled(true);
		loadBtn.setEnabled(true);
	}

    /**
     * If the monitor has no state file, only an error dialog is shown and no button state changes.
     * Otherwise the fuzzy flag is set to true before start(), so the run sees it from the
     * beginning.
     */
    private void startButtonMouseClicked(MouseEvent evt) {
		
    	if (monitor.getStateFile()==null) {
    		JOptionPane.showMessageDialog(null, " choose Current State File, first! ", "WARNING", JOptionPane.ERROR_MESSAGE);
    		
    	}
    	else {
		
    		monitor.setFuzzy(true);
    		
    		monitor.start();
    		
    		// During a run, only stop and exit remain enabled, so neither file can be changed
    		// while the monitor is running.
    		startButton.setEnabled(false);
    		crispStartBtn.setEnabled(false);
    		
    		stopButton.setEnabled(true);
    		stateFindBtn.setEnabled(false);
    		loadBtn.setEnabled(false);
    		
    	}
    		
    }
    
    /**
     * Same as startButtonMouseClicked, except that it sets the fuzzy flag to false before
     * starting.
     */
    private void crispStartBtnMouseClicked(MouseEvent evt) {
		
    	if (monitor.getStateFile()==null) {
    		JOptionPane.showMessageDialog(null, " choose Current State File, first! ", "WARNING", JOptionPane.ERROR_MESSAGE);
    		
    	}
    	else {
		
    		monitor.setFuzzy(false);
    		
    		monitor.start();
    		
    		startButton.setEnabled(false);
    		crispStartBtn.setEnabled(false);
    		
    		
    		stopButton.setEnabled(true);
    		stateFindBtn.setEnabled(false);
    		loadBtn.setEnabled(false);
    		
    	}
    		
    }

    
    private void loadBtnMouseClicked(MouseEvent evt) {
		
		JFileChooser chooser = null;
		
		FileFilter filter = new XmlFileFilter();	
		
    	// The relative name resolves against the working directory: the dialog opens in xml_lib if
    	// that exists there, and otherwise in the working directory itself.
    	File f1 = new File("xml_lib");
			if (f1.exists()) {
				chooser = new JFileChooser(f1.getName());
    		}
    		else {
    			chooser = new JFileChooser(".");
    		}
	    	    		
	  
	    chooser.setFileFilter(filter);
		// With loadFile null on the first click, nothing is preselected; later clicks reopen at
		// the previous choice.
		chooser.setSelectedFile(loadFile);
		chooser.setDialogTitle("Load MT-Box File");
		Point loc= getLocation();
		loc.translate(150, 150);
		chooser.setLocation(loc);
		int returnVal = chooser.showOpenDialog(this);
		if (returnVal== JFileChooser.APPROVE_OPTION) {	
			try {
				// loadFile is updated before the load attempt, so a file that fails to load is
				// still the one preselected next time.
				loadFile=chooser.getSelectedFile();
				monitor.loadMTBox(loadFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, " MT-Box not loaded: " + e, "WARNING", JOptionPane.ERROR_MESSAGE);
				return;
			} catch (JAXBException e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, " MT-Box not loaded: " + e, "WARNING", JOptionPane.ERROR_MESSAGE);
				return;
			}
	    	// Reached only when loadMTBox returned without throwing.
	    	monitor.printMTBox();
			
			// Choosing a state file becomes possible once an MT-Box file has been loaded.
			stateFindBtn.setEnabled(true);
		}
	} 
    
   /**
    * Picks the current-state file. The dialog always opens in the working directory and suggests
    * CurrentState.xml. Cancelling leaves both the monitor and the buttons untouched.
    */
   private void stateFindBtnMouseClicked(MouseEvent evt) {
		
		JFileChooser chooser = new JFileChooser(".");
		
		File f = new File("CurrentState.xml");
		FileFilter filter = new XmlFileFilter();	    		
	 
			
		chooser.setFileFilter(filter);
		chooser.setSelectedFile(f);
		chooser.setDialogTitle("Find Current State File");
		Point loc= getLocation();
		loc.translate(150, 150);
		chooser.setLocation(loc);
		int returnVal = chooser.showOpenDialog(this);
		if (returnVal== JFileChooser.APPROVE_OPTION) {	
			stateFile=chooser.getSelectedFile();
			// The file is handed to the monitor, which is where the start handlers look for it.
			monitor.setStateFile(stateFile);
			
			startButton.setEnabled(true);
			// isSubs() decides whether crisp evaluation is offered. If it returns false, only the
			// fuzzy start button becomes usable.
			if (monitor.isSubs()) 
				crispStartBtn.setEnabled(true);
			else
				crispStartBtn.setEnabled(false);			
		}
	} 

   /**
    * Hides and then disposes the frame, the same effect as closing it under DISPOSE_ON_CLOSE; the
    * Monitor is not stopped here.
    */
   private void exitBtnMouseClicked(MouseEvent evt) {
		
		setVisible(false);
		dispose();
  }
  
   
    /**
     * Replaces the whole content of the current-state area rather than appending to it.
     */
    public void setText2(String s){
    	jTextArea2.setText(s);
    	jTextArea2.repaint();
    }
    /**
     * Replaces the whole content of the area labelled MT - Box.
     */
    public void setText1(String s){
    	jTextArea1.setText(s);
    	jTextArea1.repaint();
    }
    
    /**
     * Replaces the whole content of the evaluation area shown under the QUERY and EVALUATION
     * labels.
     */
    public void setEvalText(String s) {
    	jTextArea3.setText(s);
    	jTextArea3.repaint();
    }
   
}
