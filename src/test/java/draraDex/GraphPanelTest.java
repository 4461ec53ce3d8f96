/*
 * Checks single steps of the emulator's graph on a 400 by 300 panel. A helper builds a pray and
 * one predator joined by an edge of length 50, places both, and sends the pray diagonally. Each
 * test then calls relax or scramble and reads the node fields directly.
 */
package draraDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * How the emulator moves its graph: the pray bounces off the borders, the predators close on it.
 */
public class GraphPanelTest {

	/**
	 * The tests take nodes[0] as Pray and nodes[1] as One, the order in which addEdge names them.
	 */
	private GraphPanel panel(double prayX, double prayY, double oneX, double oneY) {
		GraphPanel p = new GraphPanel(new DraraDex());
		p.setSize(400, 300);
		p.addEdge("Pray", "One", 50);
		Node pray = p.nodes[0];
		pray.setPray(true);
		pray.x = prayX;
		pray.y = prayY;
		pray.dirx = 1;
		pray.diry = 1;
		p.nodes[1].x = oneX;
		p.nodes[1].y = oneY;
		return p;
	}

	@Test
	public void prayBouncesOffTheBorder() {
		// From x 395 one step of 15 would pass the 400 border, so x is expected to stop at 400 and
		// dirx to turn to -1; the next relax then gives 385.
		GraphPanel p = panel(395, 100, 100, 100);
		p.relax();
		assertEquals(400, p.nodes[0].x, 0.0);
		assertEquals(115, p.nodes[0].y, 0.0);
		assertEquals(-1, p.nodes[0].dirx, 0.0);
		p.relax();
		assertEquals(385, p.nodes[0].x, 0.0);
	}

	@Test
	public void predatorClosesOnThePrayAtMostOneStepAndStopsAtItsEdge() {
		GraphPanel p = panel(100, 100, 100, 300);
		// With the pray stopped, only the predator moves.
		p.nodes[0].dirx = 0;
		p.nodes[0].diry = 0;
		p.relax();
		// From 200 below the pray the first relax moves it exactly PREDATOR_STEP; after 100 more
		// it is expected to stop 50 away, the edge length, at y 150 with x unchanged.
		assertEquals(300 - GraphPanel.PREDATOR_STEP, p.nodes[1].y, 1e-9);
		for (int i = 0; i < 100; i++) p.relax();
		assertEquals(150, p.nodes[1].y, 1e-6);
		assertEquals(100, p.nodes[1].x, 1e-9);
	}

	@Test
	public void predatorsKeepTheirSpace() {
		GraphPanel p = panel(100, 100, 100, 150);
		p.nodes[0].dirx = 0;
		p.nodes[0].diry = 0;
		p.addEdge("Pray", "Two", 50);
		p.nodes[2].x = 110;
		p.nodes[2].y = 150;
		for (int i = 0; i < 100; i++) p.relax();
		Node one = p.nodes[1], two = p.nodes[2];
		// Two starts 10 from One; after relaxing they must be at least SPACE apart, while One
		// stays within 1 of the edge length from the pray.
		assertTrue(Math.hypot(one.x - two.x, one.y - two.y) >= GraphPanel.SPACE - 1e-6);
		assertEquals(50, Math.hypot(one.x - 100, one.y - 100), 1);
	}

	@Test
	public void scrambleMovesThePredatorsOnly() {
		GraphPanel p = panel(100, 100, 150, 100);
		p.scramble();
		assertEquals(100, p.nodes[0].x, 0.0);
		assertTrue(p.nodes[1].x >= 10 && p.nodes[1].x <= 390);
		assertTrue(p.nodes[1].y >= 10 && p.nodes[1].y <= 290);
	}
}
