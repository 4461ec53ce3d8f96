/*
 * Checks that a knowledge base saved to XML by xmlSave and read back through loadMTBox in each of
 * the two monitors has the same content, comparing the sorted set of toString lines. Both monitors
 * are built once for the whole class and shared by every test. Each test builds fresh parts, adds
 * one query, then saves and reloads.
 */
package tbox;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

import reasoner.ConcreteConcept;
import reasoner.Distance;
import reasoner.KnowledgeBase;
import reasoner.OpQuery;
import reasoner.Quantifier;
import reasoner.RoleQuery;

/**
 * An MT-Box saved by KnowledgeBase.xmlSave loads back in both monitors with the same parts.
 */
public class MTBoxFileTest {

	private static monitor.Monitor prayMonitor;
	private static monitorDb.Monitor dbMonitor;

	@BeforeClass
	public static void monitors() {
		prayMonitor = new monitor.Monitor();
		dbMonitor = new monitorDb.Monitor("BloodPressure");
	}

	/**
	 * Putting the lines in a TreeSet makes the check ignore line order and repeated lines, so only
	 * which lines appear matters.
	 */
	private static TreeSet<String> lines(KnowledgeBase kb) {
		return new TreeSet<String>(Arrays.asList(kb.toString().split("\n")));
	}

	private static void assertLoadsBack(KnowledgeBase kb) throws Exception {
		File file = File.createTempFile("MTBox", ".xml");
		file.deleteOnExit();
		kb.xmlSave(file);
		prayMonitor.loadMTBox(file);
		// monitor.Monitor hands back its loaded base through a static getter, while the database
		// monitor uses an instance getter.
		assertEquals(lines(kb), lines(monitor.Monitor.getKb()));
		dbMonitor.loadMTBox(file);
		assertEquals(lines(kb), lines(dbMonitor.getKb()));
	}

	private static KnowledgeBase parts() {
		KnowledgeBase kb = new KnowledgeBase();
		new ConcreteConcept("Near", 0, 0, 80, 150, 1500, kb);
		new ConcreteConcept("Far", 80, 150, 1500, 1500, 1500, kb);
		// Most is flagged relative and AboutThree is not, so both settings of the flag go through
		// the save.
		new Quantifier("Most", 0.3, 0.7, 1, 1, 1, kb).setRelative(true);
		new Quantifier("AboutThree", 2, 3, 3, 4, 10, kb).setRelative(false);
		new Distance(kb);
		return kb;
	}

	@Test
	public void roleQueryLoadsBack() throws Exception {
		KnowledgeBase kb = parts();
		new RoleQuery(kb.getQuantifiers().get("Most"), kb.getQuantifiers().get("AboutThree"), kb.getRoles().get("distance"),
				kb.getConcrConcepts().get("Near"), kb);
		assertLoadsBack(kb);
	}

	@Test
	public void operatorQueriesLoadBack() throws Exception {
		KnowledgeBase kb = parts();
		new OpQuery(kb.getQuantifiers().get("Most"), kb.getConcrConcepts().get("Near"), "Until", kb.getConcrConcepts().get("Far"), kb);
		assertLoadsBack(kb);
		// A fresh base is built so the Until query is not saved alongside the SubsNext one.
		kb = parts();
		new OpQuery(kb.getConcrConcepts().get("Far"), "SubsNext", kb.getConcrConcepts().get("Far"), kb);
		assertLoadsBack(kb);
	}

	@Test
	public void xmlSaveNamesTheFileByTheQuery() throws Exception {
		KnowledgeBase kb = parts();
		new RoleQuery(kb.getQuantifiers().get("Most"), kb.getRoles().get("distance"), kb.getConcrConcepts().get("Far"), kb);
		// The test expects xmlSave with no argument to write to this name, built from the query,
		// in the working directory.
		File file = new File("(Most)distance.Far.xml");
		file.deleteOnExit();
		kb.xmlSave();
		prayMonitor.loadMTBox(file);
		assertEquals(lines(kb), lines(monitor.Monitor.getKb()));
	}
}
