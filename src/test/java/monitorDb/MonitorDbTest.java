/*
 * Runs the database monitor through its frame. Each test calls Monitor.main with a table name, and
 * optionally a properties file, then takes the frame from getMF. loadMTBox chooses an MT-Box from
 * xml_lib and waits for the ABox button. waitEnabled waits for that button or for evaluate. The
 * last two tests use Database and GraphicULineSet directly.
 */
package monitorDb;

import static gui.Gui.choose;
import static gui.Gui.click;
import static gui.Gui.closeMessage;
import static gui.Gui.onEdt;
import static gui.Gui.pause;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.Locale;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import reasoner.Concept;
import reasoner.ConcreteConcept;
import reasoner.EventInd;
import reasoner.KnowledgeBase;
import reasoner.ULineEvent;

/**
 * The database monitors on the tables that db/start.sh loads, driven through their frame's
 * buttons: load MT-Box, load ABox From DB, evaluate.
 */
public class MonitorDbTest {

	@BeforeClass
	public static void locale() {
		// Fixes the decimal point in the printed degrees that the asserts compare.
		Locale.setDefault(Locale.US);
	}

	private static MonitorJFrame start(String table, String propFile) {
		// Without a properties file, only the table name is passed.
		Monitor.main(propFile == null ? new String[] { table } : new String[] { table, propFile });
		return Monitor.getMF();
	}

	private static void loadMTBox(MonitorJFrame mf, String name) {
		click(mf.mTBoxBtn);
		choose(new File("xml_lib/" + name + ".xml"));
		waitEnabled(mf, true);
	}

	private static void waitEnabled(final MonitorJFrame mf, boolean aBoxOnly) {
		// Polls for up to ten seconds and returns silently on timeout, leaving the asserts that
		// follow to fail.
		for (int i = 0; i < 100 && !(aBoxOnly ? mf.aBoxBtn.isEnabled() : mf.evaluateBtn.isEnabled()); i++) pause(100);
	}

	private static String text(final javax.swing.JTextArea area) {
		final String[] s = new String[1];
		onEdt(new Runnable() {
			public void run() {
				s[0] = area.getText();
			}
		});
		return s[0];
	}

	@Test
	public void localityTemperaturesEvaluateTheRoleQuery() {
		MonitorJFrame mf = start("LocalityTemperature", null);
		loadMTBox(mf, "LocalityTemperature-RoleQuery");
		click(mf.aBoxBtn);
		waitEnabled(mf, false);
		assertTrue(text(mf.jTextArea1), text(mf.jTextArea1).contains("<milan6, 0.75>"));
		// Five lines are expected, one for each locality in the evaluation.
		assertEquals(5, mf.getMonitor().getGraphicULineSet().getLines().size());
		// A role query leaves crisp evaluation disabled.
		assertFalse(mf.crispEvalBtn.isEnabled());
		click(mf.evaluateBtn);
		// Hot over months 4 to 9: Rome 4.25 / 6, Milan 3.25 / 6, Bolzano 1.5 / 6
		String expected = "Query evaluation: \n(Temp_Most)hasTemperature.Hot: "
				+ "{<Bolzano : 0>, <Milan : 0.604>, <Palermo : 1>, <Rome : 1>, <Sydney : 0>}\n";
		// Polls for the exact text, since the evaluation runs after the click. Milan's 3.25 / 6 =
		// 0.542 appears as 0.604 after the quantifier.
		for (int i = 0; i < 50 && !text(mf.jTextArea3).equals(expected); i++) pause(100);
		assertEquals(expected, text(mf.jTextArea3));
	}

	@Test
	public void bloodPressureCrispEvaluatesSubsNext() {
		MonitorJFrame mf = start("BloodPressure", null);
		loadMTBox(mf, "BloodPressure-SubsNext");
		click(mf.aBoxBtn);
		waitEnabled(mf, false);
		assertTrue(mf.crispEvalBtn.isEnabled());
		click(mf.crispEvalBtn);
		// Waits for any output, then checks parts of it.
		for (int i = 0; i < 50 && text(mf.jTextArea3).isEmpty(); i++) pause(100);
		String s = text(mf.jTextArea3);
		// High of Carla falls: 1, 1, 0.467, 0 (the others keep theirs)
		assertTrue(s, s.contains("Decr(High): { <Carla:1> }"));
		// Carla's line is also expected with 0.333333.
		assertTrue(s, s.contains("<Carla:0.333333>"));
		assertTrue(s, s.contains("(Most)(High)SubsNext(High): 1\n"));
	}

	@Test
	public void withoutTheServerTheABoxIsNotLoadedAndTheFrameStaysUsable() throws Exception {
		File props = File.createTempFile("noServer", ".properties");
		props.deleteOnExit();
		FileWriter w = new FileWriter(props);
		// a port nothing listens on
		w.write("jdbc.driver=org.mariadb.jdbc.Driver\njdbc.url=jdbc:mariadb://localhost:1/monitordb\njdbc.username=monitor\n");
		w.close();
		MonitorJFrame mf = start("BloodPressure", props.getPath());
		File broken = File.createTempFile("broken", ".xml");
		broken.deleteOnExit();
		click(mf.mTBoxBtn);
		choose(broken);
		// The empty XML file is refused and the ABox button stays disabled.
		assertTrue(closeMessage().startsWith(" MT-Box not loaded: "));
		assertFalse(mf.aBoxBtn.isEnabled());
		loadMTBox(mf, "BloodPressure-RoleQuery");
		click(mf.aBoxBtn);
		// A fixed pause, since nothing is expected to become enabled that a wait could watch for.
		pause(1500);
		assertFalse(mf.evaluateBtn.isEnabled());
		assertTrue(mf.mTBoxBtn.isEnabled());
		assertTrue(mf.aBoxBtn.isEnabled());
	}

	@Test
	public void databaseReadsUpdatesAndDeletesAsTheConfiguredUser() throws Exception {
		// the table of src/test/db/updatable.sql
		Database db = new Database(null);
		// Removes any Turin row left by an earlier run, so the insert starts from a known table.
		db.delTuple("Updatable", "name", "Turin");
		assertTrue(db.updTable("INSERT INTO Updatable VALUES ('Turin')"));
		Vector<String> rows = db.getTable("SELECT * FROM Updatable");
		// Row 0 is the header of column names, and each row is indented by two spaces.
		assertEquals("  name", rows.get(0));
		assertTrue(rows.toString(), rows.contains("  Turin"));
		assertTrue(db.delTuple("Updatable", "name", "Turin"));
		// After the delete, isEmptyTable is expected to report the table as empty.
		assertTrue(db.isEmptyTable(db.getTable("SELECT * FROM Updatable")));
	}

	@Test
	public void moreLinesThanColoursAreDrawn() {
		KnowledgeBase kb = new KnowledgeBase();
		Concept hot = new ConcreteConcept("Hot", 20, 30, 40, 40, 40, kb).toConcept();
		// Eleven lines, each with one event, are fully Hot; create must draw every one of them.
		for (int i = 0; i < 11; i++) hot.add(new EventInd("l" + i, new ULineEvent("L" + i, kb), 4, kb), 1.0);
		GraphicULineSet lines = new GraphicULineSet();
		lines.create(hot, kb);
		assertEquals(11, lines.getLines().size());
	}
}
