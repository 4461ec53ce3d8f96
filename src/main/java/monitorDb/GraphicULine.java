/*
 * Holds one ordered series of points and draws it on a GraphPanel as a connected line with a
 * marker at each point, adding its name and concept to the frame's legend panel. The horizontal
 * position of a point is its index in the series, not its own x, while its y value is scaled by
 * the panel. draw stores the panel and the legend, which drawName, drawConc, drawPoint and
 * drawLine then use, so those helpers need draw to have run first.
 */
package monitorDb;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Iterator;
import java.util.Vector;

import reasoner.ULineEvent;

import util.Point;

public class GraphicULine {

	Vector<Point> line;

	/**
	 * While drawing, these hold the index and value of the point just drawn; afterwards they hold
	 * the last point, read through getLastVal.
	 */
	double firstPoint = 0.0, firstVal = 0.0;
	String name;
	String cName;
	GraphPanel gp;
	LegendaPanel lp;
	ULineEvent ul;
	Color points, ulColor;
	/**
	 * Chooses the marker shape: true gives a circle, false a square.
	 */
	Boolean firstC = true;

	/**
	 * This constructor leaves cName null and firstC true.
	 */
	public GraphicULine(String name, Color points, Color ulColor) {
		this.name = name;
		this.points = points;
		this.ulColor = ulColor;
		line = new Vector<Point>();
	}

	public GraphicULine(String name, String cName, Boolean first, Color ulColor) {
		this.name = name;
		this.cName = cName;
		firstC = first;
		this.ulColor = ulColor;
		line = new Vector<Point>();
	}

        public void addPoint(Point p) {
		getLine().add(p);
	}

        /**
         * @return size of the line
         */
        public int getSize() {
		return getLine().size();
	}

	public void draw(Graphics g, GraphPanel gp) {

		this.gp = gp;
		lp = gp.getMf().getLegenda();

		// getX spreads indexes over the plot width by size - 1; with 5 points, index 2 lands at ux
		// + 2 * lx / 4, halfway across.
		int size = getSize();
		firstPoint = 0.0;
		firstVal = 0.0;
		Iterator<Point> it = getLine().iterator();

		// An empty line draws nothing and adds nothing to the legend.
		if (it.hasNext()) {
			Point p = it.next();

			firstPoint = 0.0;
			firstVal = p.getY();

			g.setColor(ulColor);
			drawName(g, getName());
			drawConc(cName, firstC);

			// Each pass draws the marker of the current point and the segment to the next one; the
			// marker of the last point is drawn after the loop.
			while (it.hasNext()) {
				drawPoint(g, firstPoint, firstVal, size, firstC);

				p = it.next();
				double x = firstPoint + 1.0;
				double val = p.getY();
				g.setColor(ulColor);
				drawLine(g, firstPoint, firstVal, x, val, size);

				firstPoint = firstPoint + 1.0;
				firstVal = val;
			}
			drawPoint(g, firstPoint, firstVal, size, firstC);
		}
	}

	public void drawConc(String s, Boolean b) {
		lp.addConcept(s, b);

	}

	public void drawName(Graphics g, String s) {
		/**
		 * This metod adds the name of the GraphicULine to the legend
		 */

		lp.addName(g.getColor(), s);
	}

	public void drawPoint(Graphics g, double x, double y, int size,
			boolean firstC) {
		gp.drawPoint(g, gp.getX(x, size), gp.getY(y), firstC);
	}

	public void drawLine(Graphics g, double x1, double y1, double x2,
			double y2, int size) {
		gp.drawLine(g, gp.getX(x1, size), gp.getY(y1), // first point
				gp.getX(x2, size), gp.getY(y2));
	}

	public double getFirstPoint() {
		return firstPoint;
	}

	public void setFirstPoint(double firstPoint) {
		this.firstPoint = firstPoint;
	}

	public double getLastVal() {
		return firstVal;
	}

	public void setLastVal(double lastVal) {
		this.firstVal = lastVal;
	}

	public Vector<Point> getLine() {
		return line;
	}

	public void setLine(Vector<Point> line) {
		this.line = line;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public GraphPanel getGp() {
		return gp;
	}

	public void setGp(GraphPanel gp) {
		this.gp = gp;
	}

	public ULineEvent getUl() {
		return ul;
	}

	public void setUl(ULineEvent ul) {
		this.ul = ul;
	}

}
