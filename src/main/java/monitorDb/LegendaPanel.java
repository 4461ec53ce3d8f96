/*
 * Draws a white legend box listing concept names, each with a filled marker, then, after a blank
 * row, colored entry names, one row each, 12 pixels apart. addConcept and addName feed two maps
 * that are read on every paint.
 */
package monitorDb;

import java.awt.Color;
import java.awt.Graphics;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JPanel;

public class LegendaPanel
    extends JPanel
{
    private int x;
    /**
     * Text baseline of the next row; reset to 12 before each draw.
     */
    private int next_y;
    private int nw;
    private int nh;
    private HashMap<String,Color> names;
    private HashMap<String,Boolean> concepts;

    public LegendaPanel()
    {
	super();
	setOpaque(true);
	x = 0;
	resetY();
	names = new HashMap<String,Color>();
	concepts = new HashMap<String,Boolean>();
    }
    public void resetY()
    {
	next_y = 12;
    }
    public synchronized void update(Graphics g)
    {
	paint(g);
    }
    public void drawName(Graphics g, int x, String s)
    {
	g.drawString(s, x, next_y);
    }
    public void incY()
    {
	next_y += 12;
    }
    public void addName(Color col, String s)
    {
	names.put(s, col);
    }
    public void addConcept(String s, boolean firstC)
    {
	// A concept flagged as first starts a new list, dropping the concepts added earlier.
	if (firstC) concepts.clear();
	concepts.put(s, Boolean.valueOf(firstC));
    }
    public void paint(Graphics g)
    {
	// Size is cached here, so draw called directly uses the size from the last paint.
	nw = getWidth();
	nh = getHeight();
	draw(g);
    }
    public void draw(Graphics g)
    {
	g.setColor(Color.white);
	g.fillRect(0, 0, nw, nh);
	g.setColor(Color.gray);
	g.drawRect(0, 0, nw - 1, nh - 1);
	
	Color c;
	String name;

	resetY();
	g.setColor(Color.black);
	String conc;
	Iterator<String> it = concepts.keySet().iterator();
	while (it.hasNext())
	{
	    conc = it.next();
	    drawConc(g, conc, concepts.get(conc));
	    incY();
	}
	incY();
	it = names.keySet().iterator();
	while (it.hasNext())
	{
	    name = it.next();
	    c = names.get(name);
	    g.setColor(c);
	    drawName(g, x + 5, name);
	    incY();
	}
    }
    
    
    private void drawConc(Graphics g, String conc, Boolean first)
    {
	// First concepts get a circle, others a square; the 9-pixel marker ends at the text baseline.
	if (first.booleanValue())
	{
	    g.fillOval(x + 5, next_y - 9, 9, 9);
	    drawName(g, x + 20, conc);
	}
	else
	{
	    g.fillRect(x + 5, next_y - 9, 9, 9);
	    drawName(g, x + 20, conc);
	}
    }
}
