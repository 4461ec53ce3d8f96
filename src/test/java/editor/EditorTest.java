/*
 * Drives the MT-Box editor through the shared Gui helpers and checks the resulting KnowledgeBase
 * and the frame's list. One EditorFrame is started for the whole class and found among the showing
 * windows. Clicks are queued on the event thread, and fields and combo boxes are set with
 * invokeAndWait. Because a click runs later, each step that depends on one waits with waitUntil or
 * waitFor before asserting. Both tests share the frame, so each begins with newMTBox to get a
 * fresh knowledge base.
 */
package editor;

import static gui.Gui.answer;
import static gui.Gui.button;
import static gui.Gui.choose;
import static gui.Gui.click;
import static gui.Gui.closeMessage;
import static gui.Gui.field;
import static gui.Gui.onEdt;
import static gui.Gui.waitFor;
import static gui.Gui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import reasoner.Distance;
import reasoner.KnowledgeBase;

/**
 * The MT-Box editor as a user runs it: NEW MT-Box, the role, quantifier, concept and query
 * editors, EXPORT and RESET.
 */
public class EditorTest {

	/**
	 * Shared by every test, so a frame state left by one test carries into the next.
	 */
	private static EditorFrame ef;

	@BeforeClass
	public static void start() {
		EditorFrame.main(null);
		// Waits up to ten seconds for a showing EditorFrame that holds a JList.
		ef = waitFor(EditorFrame.class, JList.class);
	}

	/**
	 * The frame's buttons are read from its private fields by reflection, so the names passed in
	 * must match those fields.
	 */
	private static JButton button(String field) {
		return field(ef, field, JButton.class);
	}

	/**
	 * Waits until the text is set, so that a click queued afterwards sees it.
	 */
	private static void set(final JTextField f, final String text) {
		onEdt(new Runnable() {
			public void run() {
				f.setText(text);
			}
		});
	}

	private static void select(final JComboBox box, final String item) {
		onEdt(new Runnable() {
			public void run() {
				box.setSelectedItem(item);
			}
		});
	}

	/**
	 * The click runs later, so the method waits for getKb to return a different object than
	 * before. After five seconds it returns whatever getKb gives, even the old base.
	 */
	private static KnowledgeBase newMTBox() {
		final KnowledgeBase old = ef.getKb();
		click(gui.Gui.button(ef, "NEW MT-Box"));
		waitUntil(() -> ef.getKb() != old);
		return ef.getKb();
	}

	/**
	 * Fills only as many fields as there are values, so two values set x(a) and x(b) and leave the
	 * rest as they are.
	 */
	private static void points(JTextField[] fields, String... values) {
		for (int i = 0; i < values.length; i++) set(fields[i], values[i]);
	}

	private static QuantifierDialog quantifierEditor() {
		click(button("qtfrBtn"));
		return waitFor(QuantifierDialog.class, JTextField.class);
	}

	private static ConceptDialog conceptEditor() {
		click(button("concBtn"));
		return waitFor(ConceptDialog.class, JTextField.class);
	}

	/** @return the query's text that the QUERY message shows, or the warning */
	private static String createQuery(QueryDialog qd, String tq, String q, String c1, String op, String c2) {
		// A null operator asks for the role form, shown by jCheckBox2. A box is clicked only when
		// the form differs from the one wanted, and the wait covers the queued click.
		boolean roleQuery = op == null;
		if (qd.jCheckBox2.isSelected() != roleQuery) click(roleQuery ? qd.jCheckBox2 : qd.jCheckBox1);
		waitUntil(() -> qd.jCheckBox2.isSelected() == roleQuery);
		// Each form has its own quantifier boxes. c1 is the role in the role form and the first
		// concept in the operator form.
		select(roleQuery ? qd.tquantComboBox : qd.tquantComboBox1, tq);
		select(roleQuery ? qd.quantComboBox : qd.quantComboBox1, q);
		if (roleQuery) {
			select(qd.roleComboBox, c1);
			select(qd.concComboBox2, c2);
		} else {
			select(qd.opComboBox, op);
			select(qd.concComboBox1, c1);
			select(qd.concComboBox3, c2);
		}
		// The button's message, either the query or a warning, is read and closed.
		click(qd.jButton2);
		return closeMessage();
	}

	/** @return the frames that are displayable but not showing, as a closed dialog's own owner stays */
	private static long hiddenFrames() {
		return java.util.Arrays.stream(java.awt.Frame.getFrames()).filter(f -> f.isDisplayable() && !f.isShowing()).count();
	}

	private static void assertCreated(KnowledgeBase kb, String meaning, String message) {
		// Checks both the text shown and the meaning stored in the knowledge base; the message is
		// trimmed of its padding.
		assertEquals("Query:  " + meaning, message.trim());
		assertEquals(meaning, kb.getQuery().getMeaning());
	}

	@Test
	public void buildsAnMTBoxFromNewToExport() throws Exception {
		AbstractButton export = gui.Gui.button(ef, "EXPORT MT-Box");
		// EXPORT can be checked as disabled only before any MT-Box exists, since an earlier test
		// may already have made one.
		if (ef.getKb() == null) assertFalse(export.isEnabled());
		KnowledgeBase kb = newMTBox();
		assertTrue(export.isEnabled());

		// distance is added from the combo box. jButton1 then asks for a new role name, answered
		// with hasSpeed, which becomes the selection and is added by the second roleBtn click.
		select(ef.roleComboBox, "distance");
		click(button("roleBtn"));
		click(button("jButton1"));
		answer("hasSpeed");
		waitUntil(() -> "hasSpeed".equals(ef.roleComboBox.getSelectedItem()));
		click(button("roleBtn"));
		waitUntil(() -> kb.getRoles().size() == 2);
		assertTrue(kb.getRoles().get("distance") instanceof Distance);
		assertTrue(kb.getRoles().containsKey("hasSpeed"));

		// The first createBtn click creates Most from the dialog's defaults, which the asserts
		// below expect to be relative. The second creates AboutThree as absolute with maxVal 10
		// and points 2, 3, 3, 4.
		select(ef.quantComboBox, "Most");
		QuantifierDialog qd = quantifierEditor();
		JTextField[] qPoints = { qd.jTextField3, qd.jTextField4, qd.jTextField5, qd.jTextField6 };
		click(qd.createBtn);
		set(qd.jTextField1, "AboutThree");
		click(gui.Gui.button(qd, "Absolute"));
		set(qd.jTextField2, "10");
		points(qPoints, "2", "3", "3", "4");
		click(qd.createBtn);
		click(qd.okBtn);
		waitUntil(() -> kb.getQuantifiers().size() == 2);
		assertTrue(kb.getQuantifiers().get("Most").isRelative());
		assertFalse(kb.getQuantifiers().get("AboutThree").isRelative());
		assertEquals(10, kb.getQuantifiers().get("AboutThree").getMaxval(), 0.0);

		// Counted before the concept editor opens, so the later comparison sees only frames left
		// by the editors.
		long hidden = hiddenFrames();
		ConceptDialog cd = conceptEditor();
		JTextField[] cPoints = { cd.jTextField3, cd.jTextField4, cd.jTextField5, cd.jTextField6 };
		set(cd.jTextField1, "Near");
		set(cd.jTextField2, "1500");
		points(cPoints, "0", "0", "80", "150");
		click(cd.createBtn);
		set(cd.jTextField1, "Far");
		// Far keeps the maxVal 1500 typed for Near and starts where Near falls, at 80 to 150.
		points(cPoints, "80", "150", "1500", "1500");
		click(cd.createBtn);
		click(cd.okBtn);
		waitUntil(() -> kb.getConcrConcepts().size() == 2);
		assertEquals(150, kb.getConcrConcepts().get("Near").getd(), 0.0);
		// The last concept created is expected to become the frame's selection.
		assertEquals("Far", ef.getConcCB().getSelectedItem());

		click(button("qryBtn"));
		QueryDialog qyd = waitFor(QueryDialog.class, JComboBox.class);
		// "...   " is the empty choice, and each quantifier left empty drops out of the meaning.
		// In the operator form, an empty first concept still gives Near on both sides of SubsNext.
		assertCreated(kb, "(Temp_Most)(AboutThree)distance.Near", createQuery(qyd, "Most", "AboutThree", "distance", null, "Near"));
		assertCreated(kb, "(Most)distance.Near", createQuery(qyd, "...   ", "Most", "distance", null, "Near"));
		assertCreated(kb, "(Temp_Most)hasSpeed.Far", createQuery(qyd, "Most", "...   ", "hasSpeed", null, "Far"));
		assertCreated(kb, "(Most)(Near)Until(Far)", createQuery(qyd, "...   ", "Most", "Near", "Until", "Far"));
		assertCreated(kb, "(Most)(Near)SubsNext(Near)", createQuery(qyd, "...   ", "Most", "...   ", "SubsNext", "Near"));
		click(qyd.closeBtn);

		// Waiting for the last query in the list also lets the close click run before windows are
		// counted.
		waitUntil(() -> ef.getListVector().contains("Query:  (Most)(Near)SubsNext(Near)"));
		// the concept and query editors are owned by the editor, and leave no window behind
		assertEquals(hidden, hiddenFrames());
		assertTrue(ef.getListVector().contains("Role: distance"));
		assertTrue(ef.getListVector().contains("Quantifier: AboutThree(2, 3, 3, 4), maxVal 10, absolute"));
		assertTrue(ef.getListVector().contains("ConcreteConcept: Near(0, 0, 80, 150), maxVal 1500"));
		assertTrue(ef.getListVector().contains("Role: hasSpeed"));

		// The file is deleted so that the wait below sees the export create it anew.
		File saved = File.createTempFile("exported", ".xml");
		saved.delete();
		saved.deleteOnExit();
		click(export);
		File proposed = choose(saved);
		// The chooser proposes xml_lib with the query's meaning as the name; choose then approves
		// the temporary file instead.
		assertEquals(new File("xml_lib", "(Most)(Near)SubsNext(Near).xml").getAbsoluteFile(), proposed.getAbsoluteFile());
		waitUntil(() -> saved.exists() && saved.length() > 0);
		String xml = new String(Files.readAllBytes(saved.toPath()), "UTF-8");
		assertTrue(xml, xml.contains("<query isRoleQuery=\"false\" quantifier=\"Most\" concept=\"Near\" operator=\"SubsNext\" concept2=\"Near\"/>"));
		assertTrue(xml, xml.contains("<quantifiers relative=\"false\">"));

		// Reset is expected to empty both the list and the roles of the same knowledge base
		// object.
		click(button("resetBtn"));
		waitUntil(() -> ef.getListVector().isEmpty());
		assertTrue(ef.getListVector().isEmpty());
		assertTrue(kb.getRoles().isEmpty());
	}

	@Test
	public void editorsRefuseWhatIsOutOfOrderOrIncomplete() {
		// Only invalid input is tried, so both maps of this fresh base stay empty.
		KnowledgeBase kb = newMTBox();
		QuantifierDialog qd = quantifierEditor();
		// 0.7 before 0.6 breaks the required order.
		points(new JTextField[] { qd.jTextField3, qd.jTextField4 }, "0.7", "0.6");
		click(qd.createBtn);
		assertEquals(" x(a) <= x(b) <= x(c) <= x(d) <= maxVal, please! ", closeMessage());
		set(qd.jTextField3, "abc");
		// The verifier opens its message on the event thread, so it runs through invokeLater,
		// leaving the test thread free to close the message.
		SwingUtilities.invokeLater(() -> qd.jTextField3.getInputVerifier().verify(qd.jTextField3));
		assertEquals(" a number, please! ", closeMessage());
		click(qd.okBtn);

		ConceptDialog cd = conceptEditor();
		points(new JTextField[] { cd.jTextField3, cd.jTextField4 }, "30", "20");
		click(cd.createBtn);
		// The concept editor also requires x(a) to be at least 0.
		assertEquals(" 0.0 <= x(a) <= x(b) <= x(c) <= x(d) <= maxVal, please! ", closeMessage());
		click(cd.okBtn);
		assertTrue(kb.getQuantifiers().isEmpty());
		assertTrue(kb.getConcrConcepts().isEmpty());

		// Components are built directly on the knowledge base before the query dialog opens, so
		// its boxes can offer them.
		new reasoner.ConcreteConcept("Hot", 20, 30, 40, 40, 40, kb);
		new reasoner.Quantifier("Most", 0.3, 0.7, 1, 1, 1, kb).setRelative(true);
		new reasoner.Role("hasTemperature", kb);
		click(button("qryBtn"));
		QueryDialog qyd = waitFor(QueryDialog.class, JComboBox.class);
		// Three combinations each give the warning. The second one, Until without a first concept,
		// is refused, while SubsNext without one was accepted in the first test.
		assertEquals("Check components, please! ", createQuery(qyd, "...   ", "...   ", "hasTemperature", null, "Hot"));
		assertEquals("Check components, please! ", createQuery(qyd, "...   ", "Most", "...   ", "Until", "Hot"));
		assertEquals("Check components, please! ", createQuery(qyd, "Most", "Most", "Hot", "Until", "Hot"));
		click(qyd.closeBtn);
		// The dialog is waited out before checking that no query was stored.
		waitUntil(() -> !qyd.isShowing());
		assertEquals(null, kb.getQuery());
	}

	@Test
	public void standaloneDialogsCreate() {
		// main opens each dialog without an editor frame. Creating from the defaults shows
		// Most(0.4, 0.6, 1, 1), and a query with nothing chosen gives the warning.
		QuantifierDialog.main(null);
		QuantifierDialog qd = waitFor(QuantifierDialog.class, JTextField.class);
		click(qd.createBtn);
		waitUntil(() -> qd.jLabel11.getText().startsWith("Most(0"));
		assertEquals("Most(0.4, 0.6, 1, 1)", qd.jLabel11.getText());
		click(qd.okBtn);
		QueryDialog.main(null);
		QueryDialog qyd = waitFor(QueryDialog.class, JComboBox.class);
		click(qyd.jButton2);
		assertEquals("Check components, please! ", closeMessage());
		click(qyd.closeBtn);
	}
}
