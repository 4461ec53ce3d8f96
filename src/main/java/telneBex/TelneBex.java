/*
 * Launcher window for the monitors and the query editor. Picking one of three monitor menu items
 * copies its text into a label and enables Go. Go then starts the monitor that matches that label
 * text, while the editor menu opens EditorFrame. main creates and shows the frame on the event
 * dispatch thread.
 */
package telneBex;

import editor.EditorFrame;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.LayoutStyle;
import javax.swing.border.BevelBorder;
import javax.xml.bind.JAXBException;

import monitor.Monitor;

import draraDex.XmlDraraDex;

/**
 * The Monitor presentation lets the user choose what is being
 * monitored, or open the query editor.
 *
 */

public class TelneBex extends JFrame {

    private JMenuBar menuBar;
    private JMenu monitorMenu;
    private JMenu editorMenu;
    private JMenuItem prayMenuItem, locMenuItem, pressMenuItem, editorMenuItem;
    private JButton goBtn, exitBtn;
    /**
     * monitorLbl shows the chosen item's text and is also the only selection state that
     * goActionPerformed reads.
     */
    private JLabel monitorLbl, monitorLbl1;
    private static String title = "Monitor Chooser";

    /**
     * Instantiates a new menu frame
     * sets its location and initiates all its components.
     *
     * @exception HeadlessException
     */
    public TelneBex() throws HeadlessException {
	super(title);
	setLocation(5, 8);
	initComponents();
    }

    /**
     * Unlike the no-argument constructor, this one and the next two never call initComponents, so
     * the frame has no menus, buttons or layout.
     */
    public TelneBex(GraphicsConfiguration gc) {
	super(gc);
    }

    public TelneBex(String title) throws HeadlessException {
	super(title);
    }

    public TelneBex(String title, GraphicsConfiguration gc) {
	super(title, gc);
    }

    /**
     * Initiates all components inside the frame
     *
     */
    private void initComponents() {
	goBtn = new JButton();
	exitBtn = new JButton();
	monitorLbl = new JLabel();
	monitorLbl1 = new JLabel();
	menuBar = new JMenuBar();
	monitorMenu = new JMenu();
	editorMenu = new JMenu();
	prayMenuItem = new JMenuItem();
	locMenuItem = new JMenuItem();
	pressMenuItem = new JMenuItem();
	editorMenuItem = new JMenuItem();

	setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	getContentPane().setBackground(new Color(219, 229, 241));
	getRootPane().setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, new Color(51, 255, 51), Color.darkGray));

	goBtn.setText("Go");
	goBtn.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		goActionPerformed(evt);
	    }
	});
	// Go stays disabled until a monitor item sets the label, so a click always has one of the
	// three item texts to match.
	goBtn.setEnabled(false);

	exitBtn.setText("Exit");
	exitBtn.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		// Exit ends the whole JVM, including any monitor or editor windows opened from this frame.
		System.exit(0);
	    }
	});

	monitorLbl1.setText("Monitoring: ");

	monitorMenu.setText("monitor");
	monitorMenu.setToolTipText("choose monitor ...");

	editorMenu.setText("editor");
	editorMenu.setToolTipText("editor...");

	// Item texts must exactly match the strings compared in goActionPerformed, because the
	// selection is passed only as label text.
	prayMenuItem.setText("pray - predator");
	prayMenuItem.setToolTipText("pray - predator");
	prayMenuItem.setDisplayedMnemonicIndex(0);
	prayMenuItem.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		itemActionPerformed(evt);
	    }
	});
	monitorMenu.add(prayMenuItem);

	locMenuItem.setText("locality temperatures");
	locMenuItem.setToolTipText("locality temperatures");
	// Index 9 underlines the t of temperatures; the other items underline their first letter.
	locMenuItem.setDisplayedMnemonicIndex(9);
	locMenuItem.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		itemActionPerformed(evt);
	    }
	});
	monitorMenu.add(locMenuItem);

	pressMenuItem.setText("blood pressure");
	pressMenuItem.setToolTipText("blood pressure");
	pressMenuItem.setDisplayedMnemonicIndex(0);
	pressMenuItem.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		itemActionPerformed(evt);
	    }
	});
	monitorMenu.add(pressMenuItem);

	editorMenuItem.setText("query editor");
	editorMenuItem.setToolTipText("query and kb editor");
	editorMenuItem.setDisplayedMnemonicIndex(0);
	editorMenuItem.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		editActionPerformed(evt);
	    }
	});
	editorMenu.add(editorMenuItem);

	// The editor menu is added first, so it sits to the left of the monitor menu on the bar.
	menuBar.add(editorMenu);
	menuBar.add(monitorMenu);
	setJMenuBar(menuBar);

	GroupLayout layout = new GroupLayout(getContentPane());
	getContentPane().setLayout(layout);
	// Both labels share one row and the two buttons another, each indented 98 pixels. The gap
	// between the buttons and the gap between the rows can stretch when the frame grows.
	layout.setHorizontalGroup(
		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(layout.createSequentialGroup()
		.addGap(98, 98, 98)
		.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(layout.createSequentialGroup()
		.addComponent(monitorLbl1)
		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		.addComponent(monitorLbl)
		.addGap(10, 213, Short.MAX_VALUE))
		.addGroup(layout.createSequentialGroup()
		.addComponent(goBtn)
		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 96, Short.MAX_VALUE)
		.addComponent(exitBtn)
		.addGap(88, 88, 88)))));
	layout.setVerticalGroup(
		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
		.addGap(40, 40, 40)
		.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
		.addComponent(monitorLbl1)
		.addComponent(monitorLbl))
		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 102, Short.MAX_VALUE)
		.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
		.addComponent(goBtn)
		.addComponent(exitBtn))
		.addGap(91, 91, 91)));

	// pack sizes the frame from the layout's preferred sizes, so it must run after all components
	// and the layout are set.
	pack();
    }

    private void itemActionPerformed(ActionEvent evt) {
	// The source is cast to JMenuItem, so this handler suits only menu items; the item's text
	// becomes the selection.
	String text = ((JMenuItem) evt.getSource()).getText();
	monitorLbl.setText(text);
	goBtn.setEnabled(true);
    }

    private void editActionPerformed(ActionEvent evt) {
	EditorFrame.main(null);
    }

    /**
     * this event calls the main for the desired
     * Monitor
     *
     * @param evt ActionEvent
     */
    private void goActionPerformed(ActionEvent evt) {
	String selection = monitorLbl.getText();
	// Pray-predator starts two programs in turn: Monitor.main, then XmlDraraDex.main. A
	// FileNotFoundException or JAXBException from the first is printed, and XmlDraraDex still
	// starts.
	if (selection.equals("pray - predator")){
	    try {
		Monitor.main(null);
	    } catch (FileNotFoundException ex) {
		ex.printStackTrace();
	    } catch (JAXBException ex) {
		ex.printStackTrace();
	    }
	    XmlDraraDex.main(null);
	} else if (selection.equals("locality temperatures")) {
	    // The other two choices share monitorDb.Monitor and differ only in the first argument
	    // passed.
	    String[] args = {"LocalityTemperature"};
	    monitorDb.Monitor.main(args);
	} else if (selection.equals("blood pressure")) {
	    String[] args = {"BloodPressure"};
	    monitorDb.Monitor.main(args);
	}

    }

    /**
     * the main for this frame
     *
     * @param args
     */
    public static void main(String args[]) {
	// Swing components are built and shown on the event dispatch thread, not on the thread that
	// calls main.
	EventQueue.invokeLater(new Runnable() {

	    public void run() {
		new TelneBex().setVisible(true);
	    }
	});
    }
}
