package reasoner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Queries over three lines built as DatabaseToKb.setABox builds them: one ULineEvent a row, one
 * EventInd a row and time, the role at 1.0 and the concepts through their trapezia.
 *
 * Temperatures at times 1, 2, 3 and their degrees, Hot(20, 30, 40, 40), Cold(0, 0, 15, 25):
 * A: 20, 25, 30  Hot 0, 0.5, 1  Cold 0.5, 0, 0
 * B: 30, 30, 25  Hot 1, 1, 0.5  Cold 0, 0, 0
 * C: 20, 20, 20  Hot 0, 0, 0    Cold 0.5, 0.5, 0.5
 * Most(0.3, 0.7, 1, 1) relative.
 */
public class QueryTest {

	private KnowledgeBase kb;
	private Role r;
	private ConcreteConcept hot, cold;
	private Quantifier most;

	@BeforeClass
	public static void locale() {
		Locale.setDefault(Locale.US);
	}

	@Before
	public void setUp() {
		kb = new KnowledgeBase();
		r = new Role("hasTemperature", kb);
		hot = new ConcreteConcept("Hot", 20, 30, 40, 40, 40, kb);
		cold = new ConcreteConcept("Cold", 0, 0, 15, 25, 40, kb);
		most = new Quantifier("Most", 0.3, 0.7, 1, 1, 1, kb);
		most.setRelative(true);
		row("A", 20, 25, 30);
		row("B", 30, 30, 25);
		row("C", 20, 20, 20);
	}

	private void row(String name, double... temps) {
		ULineEvent ul = new ULineEvent(name, kb);
		for (int k = 0; k < temps.length; k++) {
			Individual ind = new EventInd(name.toLowerCase() + (k + 1), ul, k + 1, kb);
			r.add(ind, 1.0);
			hot.toConcept().add(ind, hot.qvalue(temps[k]));
			cold.toConcept().add(ind, cold.qvalue(temps[k]));
		}
	}

	@Test
	public void quantifiedRoleQuery() {
		// 4 of 9 events are Hot: Most(4/9) = (0.444 - 0.3) / 0.4
		RoleQuery q = new RoleQuery(most, r, hot, kb);
		assertEquals("Query:  (Most)hasTemperature.Hot \n: 0.361\n", q.evaluateString());
		assertEquals(0.3611, q.evaluate(), 1e-4);
	}

	@Test
	public void temporalRoleQueryGivesAValuePerLine() {
		// Hot over each line's times: A 0.5, B 0.833, C 0
		RoleQuery q = new RoleQuery(most, null, r, hot, kb);
		assertEquals("(Temp_Most)hasTemperature.Hot: {<A : 0.5>, <B : 1>, <C : 0>}\n", q.evaluateString());
	}

	@Test
	public void temporalQuantifiedRoleQueryGivesAValuePerTimeAndOverall() {
		// Hot lines per time: 1/3, 1.5/3, 1.5/3, so Most 0.083, 0.5, 0.5; Most of their mean 0.361
		RoleQuery q = new RoleQuery(most, most, r, hot, kb);
		String s = q.evaluateString();
		assertTrue(s, s.startsWith("(Most)hasTemperature.Hot: {1: 0.083; 2: 0.5; 3: 0.5; }\n"));
		assertTrue(s, s.endsWith("(Temp_Most)(Most)hasTemperature.Hot \n          : 0.153\n"));
		assertEquals(0.1528, new RoleQuery(most, most, r, hot, kb).evaluate(), 1e-4);
	}

	@Test
	public void absoluteQuantifierIsNotEvaluatedInARoleQuery() {
		Quantifier three = new Quantifier("AboutThree", 2, 3, 3, 4, 10, kb);
		assertEquals(0.0, new RoleQuery(three, r, hot, kb).evaluate(), 0.0);
	}

	@Test
	public void untilGivesAValuePerLine() {
		// A: sometime Cold is 0.5 from time 1, Hot reaches 0.5 at time 2; B never Cold; C never Hot
		OpQuery q = new OpQuery(most, cold, "Until", hot, kb);
		String s = q.evaluateString(false, true);
		assertEquals("      (Cold)Until(Hot): { <A:0.5> }\n\n      (Most)(Cold)Until(Hot): 0\n", s);
		assertEquals(0.5, q.getD().get(kb.getULineEvents().get("A").getMyULine()), 0.0);
	}

	@Test
	public void incrementalUntilKeepsTheLastValueOfEachLine() {
		OpQuery q = new OpQuery(cold, "Until", hot, kb);
		q.getLastvalues().put("B", 0.7);
		assertTrue(q.evaluateString(true, true).contains("<B:0.7>"));
		assertEquals(0.5, q.getLastvalues().get("A"), 0.0);
		assertEquals(0.7, q.getLastvalues().get("B"), 0.0);
	}

	@Test
	public void subsNextGivesEveryLineOfTheTendency() {
		// A rises (SubsNext 1, SubsPrev 0), B falls (0.5, 1), C stays (1, 1)
		OpQuery q = new OpQuery(most, hot, "SubsNext", hot, kb);
		for (boolean fuzzy : new boolean[] { true, false }) {
			String s = q.evaluateString(false, fuzzy);
			assertTrue(s, s.contains("SubsNext(Hot): { <A:1>  <B:0.5>  <C:1> }\n"));
			assertTrue(s, s.contains("SubsPrev(Hot): { <B:1>  <C:1> }\n"));
			assertTrue(s, s.contains("Incr(Hot): { <A:1> }\n"));
			assertTrue(s, s.contains("Decr(Hot): { <B:1> }\n"));
			assertTrue(s, s.contains("Const(Hot): { <C:1> }\n"));
			assertTrue(s, s.contains("<A: angCoeff=0.075, q= 0> "));
			assertTrue(s, s.contains("<B: angCoeff=-0.0375, q= 1.083333> "));
			// Most of the SubsNext values 2.5 / 3
			assertTrue(s, s.endsWith("(Most)(Hot)SubsNext(Hot): 1\n"));
			// the lines without their last event are gone again
			assertEquals(3, kb.getULineEvents().size());
		}
	}

	@Test
	public void sinceAndSometimeFoldOverEveryPointOfTheLine() {
		// a 0.9, 0.2, 0.2 and b 0.8, 0, 0 at times 1, 2, 3: b holds at time 1, while sometime a is 0.9
		ULineEvent ul = new ULineEvent("D", kb);
		Concept a = new Concept("a", kb);
		Concept b = new Concept("b", kb);
		double[] as = { 0.9, 0.2, 0.2 }, bs = { 0.8, 0, 0 };
		Individual last = null;
		for (int k = 0; k < 3; k++) {
			last = new EventInd("d" + (k + 1), ul, k + 1, kb);
			a.add(last, as[k]);
			b.add(last, bs[k]);
		}
		assertEquals(0.8, a.since(b, last), 0.0);
		// a concept made over the events of another evaluates the same
		Concept copy = new Concept(a.getEvents(), "copy", kb);
		assertEquals(0.9, copy.sometime(last), 0.0);
		assertEquals(0.2, copy.always(last), 0.0);
	}

	@Test
	public void fuzzySubsumptionCountsAnAlmostFullShare() {
		// 3 of 4 events of a are in c: All gives 0, AlmostAll (0.75 - 0.6) / 0.3
		ULineEvent ul = kb.getULineEvents().get("A");
		Concept a = new Concept("a", kb);
		Concept c = new Concept("c", kb);
		for (int k = 0; k < 4; k++) {
			Individual ind = new EventInd("x" + k, ul, 10 + k, kb);
			a.add(ind, 1.0);
			c.add(ind, k < 3 ? 1.0 : 0.0);
		}
		assertEquals(0.5, a.subsumed(c, true), 1e-9);
		assertEquals(0.0, a.subsumed(c, false), 1e-9);
	}

	@Test
	public void quantifierTakesAShareWhenRelativeAndACountWhenAbsolute() {
		Quantifier about2 = new Quantifier("About2", 1, 2, 2, 3, 9, kb);
		Role half = new Role("half", kb);
		Concept c = hot.toConcept();
		half.add(kb.getIndividuals().get("b1"), 1.0).add(kb.getIndividuals().get("a2"), 1.0);
		// sigma-count of half that is Hot: 1 + 0.5
		assertEquals(0.5, about2.eval(half, c), 1e-9);
		about2.setRelative(true);
		assertEquals(0.0, about2.eval(half, c), 1e-9);
		assertEquals(0.0, most.eval(new Role("empty", kb), c), 0.0);
	}

	@Test
	public void trapeziumRisesHoldsAndFalls() {
		Trapezoid t = new Trapezoid("T", 1, 2, 4, 8, 10);
		double[] x = { 0.5, 1, 1.5, 2, 3, 4, 6, 8, 9 };
		double[] y = { 0, 0, 0.5, 1, 1, 1, 0.5, 0, 0 };
		for (int i = 0; i < x.length; i++) assertEquals("x = " + x[i], y[i], t.qvalue(x[i]), 1e-9);
		assertEquals(1.0, new Trapezoid("crisp", 1, 1, 1, 1, 1).qvalue(1), 0.0);
	}

	@Test
	public void lineWalksItsEventsInTimeOrder() {
		ULineEvent ul = new ULineEvent("D", kb);
		Individual late = new EventInd("d10", ul, 10, kb);
		Individual early = new EventInd("d9", ul, 9, kb);
		assertSame(early, ul.getFirst());
		assertSame(late, ul.getNext(early));
		assertNull(ul.getNext(late));
		assertSame(late, ul.getIndividual(10));
		ULineEvent head = ul.getWithoutLast();
		assertSame(early, head.getLast());
		assertSame(head, kb.getULineEvents().get(head.getName()));
		assertTrue(ul.getTimeSet().contains(kb.getSELF()));
	}
}
