package monitor;

import static gui.Gui.choose;
import static gui.Gui.click;
import static gui.Gui.closeMessage;
import static gui.Gui.onEdt;
import static gui.Gui.pause;
import static gui.Gui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;

import org.junit.BeforeClass;
import org.junit.Test;

import telneBex.TelneBex;

/**
 * The launcher's pray - predator: the emulator writes CurrentState.xml, the monitor follows it.
 */
public class PrayPredatorTest {

	private static final File STATE = new File("CurrentState.xml");

	@BeforeClass
	public static void locale() {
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
		click(mf.loadBtn);
		choose(new File("xml_lib/" + mtBox + ".xml"));
		click(mf.stateFindBtn);
		choose(STATE);
		boolean subs = mtBox.endsWith("SubsNext");
		for (int i = 0; i < 50 && !(mf.startButton.isEnabled() && mf.crispStartBtn.isEnabled() == subs); i++) pause(100);
	}

	@Test
	public void monitorFollowsTheEmulatorStartedFromTheLauncher() throws Exception {
		TelneBex.main(null);
		TelneBex launcher = waitFor(TelneBex.class, javax.swing.JButton.class);
		JMenu monitors = launcher.getJMenuBar().getMenu(1);
		for (int i = 0; i < monitors.getItemCount(); i++) {
			JMenuItem item = monitors.getItem(i);
			if (item.getText().equals("pray - predator")) click(item);
		}
		click(gui.Gui.button(launcher, "Go"));
		MonitorJFrame mf = waitFor(MonitorJFrame.class, JTextArea.class);
		JFrame emulator = waitFor(JFrame.class, draraDex.XmlDraraDex.class);
		assertEquals("Pray Predator XmlEmulator", emulator.getTitle());

		// start before a state file is chosen only warns
		click(mf.startButton);
		assertEquals(" choose Current State File, first! ", closeMessage());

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
		assertNotEquals(state, text(mf.jTextArea2));
		click(mf.stopButton);
		pause(1000);
		assertTrue(read(new File("log.txt")).contains("Query:  (Most)distance.Near \n: "));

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
