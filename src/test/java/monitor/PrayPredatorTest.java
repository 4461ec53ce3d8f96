/*
 * Runs the pray - predator monitor against CurrentState.xml files. The first test builds a Monitor
 * directly on temporary MT-Box and state files. The second starts the launcher, which opens the
 * emulator writing STATE and the monitor reading it. load goes through both file choosers and
 * waits for the start buttons.
 */
package monitor;

import static gui.Gui.choose;
import static gui.Gui.click;
import static gui.Gui.closeMessage;
import static gui.Gui.field;
import static gui.Gui.onEdt;
import static gui.Gui.pause;
import static gui.Gui.waitFor;
import static gui.Gui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import telneBex.TelneBex;

/**
 * The launcher's pray - predator: the emulator writes CurrentState.xml, the monitor follows it.
 * The tests run in name order, since the first snapshot read in the program counts.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PrayPredatorTest {

	/**
	 * Relative to the working directory, where the emulator is expected to write it.
	 */
	private static final File STATE = new File("CurrentState.xml");

	/** the pray at 0, 0 and One, Two, Three at the distances 50, 100 and 500 */
	private static final String SNAPSHOT = "<CurrentState time=\"2026-12-18T00:00:00Z\"><nodes coord_x=\"0\" coord_y=\"0\" name=\"Pray\"/>"
			+ "<nodes coord_x=\"30\" coord_y=\"40\" name=\"One\"/><nodes coord_x=\"60\" coord_y=\"80\" name=\"Two\"/>"
			+ "<nodes coord_x=\"300\" coord_y=\"400\" name=\"Three\"/></CurrentState>";

	/**
	 * Written in UTF-8 and removed when the JVM exits.
	 */
	private static File file(String content) throws Exception {
		File f = File.createTempFile("pray", ".xml");
		f.deleteOnExit();
		Files.write(f.toPath(), content.getBytes("UTF-8"));
		return f;
	}

	/** @return an MT-Box of the role distance, Near(0, 0, 80, 150) and Most(0.3, 0.7, 1, 1), with that query */
	private static File mtBox(String query) throws Exception {
		// The query element goes just before the closing tag; an empty string leaves the MT-Box
		// without a query.
		return file("<TBox><simpleConcepts><trapezium name=\"Near\" meaning=\"\" minVal=\"0\" maxVal=\"1500\" xA=\"0\" xB=\"0\" xC=\"80\" xD=\"150\"/></simpleConcepts>"
				+ "<quantifiers relative=\"true\"><trapezium name=\"Most\" meaning=\"\" minVal=\"0\" maxVal=\"1\" xA=\"0.3\" xB=\"0.7\" xC=\"1\" xD=\"1\"/></quantifiers>"
				+ "<roles name=\"distance\"/>" + query + "</TBox>");
	}

	@BeforeClass
	public static void locale() {
		// A US locale makes the monitor print numbers with the decimal point the expected strings
		// use.
		Locale.setDefault(Locale.US);
	}

	private static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), "UTF-8");
	}

	private static String text(final JTextArea area) {
		final String[] s = new String[1];
		onEdt(new Runnable() {
			public void run() {
				s[0] = area.getText();
			}
		});
		return s[0];
	}

	private static void load(MonitorJFrame mf, String mtBox) {
		// Only MT-Boxes whose names end in SubsNext are expected to enable crisp start.
		load(mf, new File("xml_lib/" + mtBox + ".xml"), STATE, mtBox.endsWith("SubsNext"));
	}

	private static void load(MonitorJFrame mf, File mtBox, File state, boolean subs) {
		click(mf.loadBtn);
		choose(mtBox);
		click(mf.stateFindBtn);
		choose(state);
		// Waits up to five seconds for start to be enabled, and for crisp start to be enabled
		// exactly when subs is true, then carries on either way.
		for (int i = 0; i < 50 && !(mf.startButton.isEnabled() && mf.crispStartBtn.isEnabled() == subs); i++) pause(100);
	}

	@Test
	public void brokenOrPartialFilesLeaveTheMonitorWorking() throws Exception {
		Monitor monitor = new Monitor();
		MonitorJFrame mf = field(monitor, "monitorFrame", MonitorJFrame.class);
		click(mf.loadBtn);
		// The content is not XML, so loading is refused and the state button stays disabled.
		choose(file("no MT-Box"));
		assertTrue(closeMessage().startsWith(" MT-Box not loaded: "));
		assertFalse(mf.stateFindBtn.isEnabled());

		// an MT-Box without a query, and a state file that is written only after the start
		File state = file("");
		// The file is deleted so that the monitor starts without it; the snapshot is written a
		// second later.
		state.delete();
		load(mf, mtBox(""), state, false);
		click(mf.startButton);
		pause(1000);
		Files.write(state.toPath(), SNAPSHOT.getBytes("UTF-8"));
		waitUntil(() -> text(mf.jTextArea3).contains("Three"));
		// Two at 60, 80 lies 100 from the pray. Near at 100 is on its falling side: (150 - 100) /
		// (150 - 80) = 0.714286.
		assertTrue(text(mf.jTextArea2), text(mf.jTextArea2).contains(" name: Two, x: 60, y: 80\n        distance   :   100\n        distance.Near :   0.714286\n"));
		click(mf.stopButton);

		// a query naming a concept the MT-Box lacks takes its last concept, Near: Most of (1 + 0.714 + 0) / 3
		load(mf, mtBox("<query isRoleQuery=\"true\" quantifier=\"Most\" role=\"distance\" concept=\"Missing\"/>"), state, false);
		click(mf.startButton);
		waitUntil(() -> text(mf.jTextArea3).contains("Query evaluation"));
		// (1 + 0.714286 + 0) / 3 = 0.5714, and Most gives (0.5714 - 0.3) / 0.4 = 0.679.
		assertTrue(text(mf.jTextArea3), text(mf.jTextArea3).contains("Query:  (Most)distance.Near \n: 0.679"));
		// the disabled start does not start it again
		Thread running = field(monitor, "thread", Thread.class);
		click(mf.startButton);
		pause(500);
		// The thread field must still hold the same thread after the click.
		assertSame(running, field(monitor, "thread", Thread.class));
		click(mf.stopButton);
		click(mf.exitBtn);
		waitUntil(() -> !mf.isShowing());
	}

	@Test
	public void monitorFollowsTheEmulatorStartedFromTheLauncher() throws Exception {
		TelneBex.main(null);
		TelneBex launcher = waitFor(TelneBex.class, javax.swing.JButton.class);
		// The launcher's second menu lists the monitors. Choosing pray - predator and pressing Go
		// opens both the monitor and the emulator frame holding an XmlDraraDex.
		JMenu monitors = launcher.getJMenuBar().getMenu(1);
		for (int i = 0; i < monitors.getItemCount(); i++) {
			JMenuItem item = monitors.getItem(i);
			if (item.getText().equals("pray - predator")) click(item);
		}
		click(gui.Gui.button(launcher, "Go"));
		MonitorJFrame mf = waitFor(MonitorJFrame.class, JTextArea.class);
		JFrame emulator = waitFor(JFrame.class, draraDex.XmlDraraDex.class);
		assertEquals("Pray Predator XmlEmulator", emulator.getTitle());

		// start stays off before a state file is chosen
		click(mf.startButton);
		pause(500);
		// With no state file chosen, the monitor's thread field stays null.
		assertNull(field(field(mf, "monitor", Monitor.class), "thread", Thread.class));

		// Two reads a second apart must differ, which shows the emulator keeps rewriting STATE.
		pause(1500);
		String first = read(STATE);
		pause(1000);
		assertNotEquals(first, read(STATE));

		load(mf, "PrayPredator-RoleQuery");
		click(mf.startButton);
		pause(1500);
		assertTrue(text(mf.jTextArea1), text(mf.jTextArea1).contains("Query:  (Most)distance.Near"));
		String state = text(mf.jTextArea2);
		assertTrue(state, state.contains(" agents number: 3\n"));
		assertTrue(state, state.contains(" name: Three, x: "));
		String eval = text(mf.jTextArea3);
		assertTrue(eval, eval.contains("Query evaluation: \nQuery:  (Most)distance.Near \n: "));
		pause(1000);
		// A second later the state text must have changed as the monitor follows the file.
		assertNotEquals(state, text(mf.jTextArea2));
		click(mf.stopButton);
		pause(1000);
		// After stopping, log.txt must hold the evaluation as well.
		assertTrue(read(new File("log.txt")).contains("Query:  (Most)distance.Near \n: "));

		// The SubsNext MT-Box enables crisp start, whose output lists the SubsNext set and the
		// quantified result.
		load(mf, "PrayPredator-SubsNext");
		assertTrue(mf.crispStartBtn.isEnabled());
		click(mf.crispStartBtn);
		pause(1500);
		click(mf.stopButton);
		eval = text(mf.jTextArea3);
		assertTrue(eval, eval.contains("      SubsNext(Near): {"));
		assertTrue(eval, eval.contains("      (Most)(Near)SubsNext(Near): "));
	}
}
