package monitorDb;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.text.NumberFormat;

import javax.swing.JPanel;

import reasoner.KnowledgeBase;

public class GraphPanel extends JPanel {
        
        /** Draws the value grid and the graphic lines of the monitor.
         */
	MonitorJFrame mf;
	KnowledgeBase kb;
	/**
	 * maxval is drawn on the top grid line and minval on the bottom one; the two must differ or
	 * getY divides by zero.
	 */
	double maxval = 1, minval = 0; // the max and the min y value shown.
	int nw, nh; // the width and the height of the panel.
	int nhor, nvert; // number of grid columns and rows.
	int ux, uy; // width and height of a grid cell.
	int lx, ly; // width and height of the plotting area.
	private static NumberFormat formatter;
	private boolean show = false;
	Image img;

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public GraphPanel(MonitorJFrame mf) {
		this.mf = mf;
		setOpaque(true);
		setShow(false);
		// The formatter is static, so each new panel resets the one instance all panels share.
		formatter = NumberFormat.getNumberInstance();
		formatter.setMaximumFractionDigits(1);

	}

	@Override
	public synchronized void update(Graphics g) {
		// paint is called without clearing first; drawGrid repaints the whole background white
		// anyway.
		paint(g);
	}

	@Override
	public void paint(Graphics g) {
		nw = getWidth();
		nh = getHeight();

		drawGrid(g);
		if (isShow())
			getMf().getMonitor().getGraphicULineSet().draw(g, this);

	}

	public void drawPoint(Graphics g, int x, int y, boolean firstC) {
		// Circles mark first-concept lines and squares the others, both 9 px and centred on the
		// point.
		if (firstC)
			g.fillOval(x - 4, y - 4, 9, 9);
		else
			g.fillRect(x - 4, y - 4, 9, 9);
	}

	// used by GraphicULine.drawLine
	public void drawLine(Graphics g, int x1, int y1, int x2, int y2) {
		g.drawLine(x1, y1, x2, y2);
	}

	public void drawChars(Graphics g, char[] c, int offset, int length, int x,
			int y) {
		g.drawChars(c, offset, length, x + 5, y - 1);
	}

	public void drawGrid(Graphics g) {
		g.setColor(Color.white);
		g.fillRect(0, 0, nw, nh);
		g.setColor(Color.gray);
		g.drawRect(0, 0, nw - 1, nh - 1);

		// grid size
		nhor = 21;
		nvert = 11;

		ux = nw / nhor;
		uy = nh / nvert;
		ly = uy * (nvert - 1);
		lx = ux * (nhor - 1);

		// vertical lines
		for (int i = 1; i <= nhor; i++)
			g.drawLine(ux * i, uy, ux * i, uy * nvert);

		for (int i = 1; i <= nvert; i++) {
			// value label

			double y = uy * i;
			double v = getYval(y);

			g.setColor(Color.blue);
			g.drawString("" + formatter.format(v), 4, (int) y);

			// horizontal line

			g.setColor(Color.gray);
			g.drawLine(ux, (int) y, ux * nhor, (int) y);
		}
	}

	public int getX(double i, int size) {
		// Index 0 maps to ux and index size-1 to ux+lx. With size 1 the quotient is NaN and the
		// cast yields 0.
		return (int) (ux + i * lx / (size - 1));
	}

	public int getY(double v) {
		// With uy=30 and the range 0..1, v=0.5 gives 30+300*0.5=180.
		return (int) (uy + ly * (maxval - v) / (maxval - minval));
	}

	public double getYval(double y) {
		// This is the inverse of getY, used for the grid labels: with the range 0..1 the rows read
		// 1, 0.9, … 0.
		return maxval - (maxval - minval) * (y - uy) / ly;
	}

	public MonitorJFrame getMf() {
		return mf;
	}

	public void setMf(MonitorJFrame mf) {
		this.mf = mf;
	}

	public KnowledgeBase getKb() {
		return kb;
	}

	public void setKb(KnowledgeBase kb) {
		this.kb = kb;
	}

}
