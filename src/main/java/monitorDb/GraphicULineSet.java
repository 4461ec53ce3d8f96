/*
 * Builds plottable lines for a role or operator query: each concept the query names is intersected
 * with every ULineEvent in the knowledge base, and each result becomes a colored GraphicULine of
 * (individual time, value) points. Event colors are remembered across calls, and a shared flag
 * alternates between successive concepts. Lines accumulate in one vector that draw paints once
 * create has run.
 */
package monitorDb;

import java.awt.Color;
import java.awt.Graphics;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import reasoner.Concept;
import reasoner.Individual;
import reasoner.KnowledgeBase;
import reasoner.OpQuery;
import reasoner.Query;
import reasoner.RoleQuery;
import reasoner.ULineEvent;

import util.Point;

public class GraphicULineSet
{
    private Vector<GraphicULine> lines;
    private Vector<Color> lColors;
    private boolean created;
    /**
     * Count of colors handed out so far; it only grows and is taken modulo the palette size, so
     * the twelfth new event gets the second color.
     */
    private int lc = 0;
    private HashMap<ULineEvent,Color> lCs;
    /**
     * Given to every line of one concept call and flipped afterwards, so a fresh set hands out
     * true, false, true to three successive calls.
     */
    private boolean first;

    public GraphicULineSet()
    {
	created = false;
	first = true;
	lines = new Vector<GraphicULine>();
	lColors = new Vector<Color>();
	lCs = new HashMap<ULineEvent,Color>();
	lColors.add(Color.blue);
	lColors.add(Color.green);
	lColors.add(Color.magenta);
	lColors.add(Color.orange);
	lColors.add(Color.red);
	lColors.add(Color.cyan);
	lColors.add(Color.blue);
	lColors.add(Color.darkGray);
	lColors.add(Color.pink);
	lColors.add(Color.lightGray);
    }
    public void create(Query qry, KnowledgeBase kb)
    {
	Concept c;
	// Matches the exact runtime class name, so subclasses and any other query type add no lines.
	if (qry.getClass().getName().equals("reasoner.RoleQuery"))
	{
	    System.out.println("is RoleQuery: "+qry.toString());
	    c = ((RoleQuery)qry).getC();
	    create(c, kb);
	}
	else if (qry.getClass().getName().equals("reasoner.OpQuery"))
	{
	    System.out.println("is OpQuery: "+qry.toString());
	    c = ((OpQuery)qry).getC1();
	    create(c, kb);
	    Concept c2 = ((OpQuery)qry).getC2();
	    // The second concept is skipped when absent or equal to the first, so it is not plotted
	    // twice and the flag flips only once.
	    if(c2 != null)
	    {
		if (!c2.equals(c))
		{
		    create(c2, kb);
		}
	    }
	}
    }
    public synchronized void create(Concept c, KnowledgeBase kb)
    {
	Set<String> keys = kb.getULineEvents().keySet();
	Iterator<String> it = keys.iterator();
	GraphicULine cl;
	ULineEvent ul;
	while (it.hasNext())
	{
	    ul = kb.getULineEvents().get(it.next());
	    Color ulColor;
	    // Each event keeps the color it got first, so its lines match across later calls. An
	    // unseen event takes the next of the ten palette entries, from the first again after the
	    // tenth.
	    if (lCs.containsKey(ul))
	    {
		ulColor = lCs.get(ul);
	    }
	    else
	    {
		ulColor = lColors.get(lc++ % lColors.size());
		lCs.put(ul, ulColor);
	    }
	    cl = new GraphicULine(ul.getName(), c.getName(),
				  first, ulColor);
	    // Each individual in the intersection becomes one point, in the set's iteration order.
	    Concept inter = c.intersection(ul);
	    // uzyskaj wszystkie indywidua spelniajace konceptu
	    Set<Individual> ckeys = inter.getEvKeys();
	    Iterator<Individual> cit = ckeys.iterator();
	    double val, x = 0;
	    while(cit.hasNext())
	    {
		Individual ind = cit.next();
		val = inter.get(ind);
		x = ind.getTime();
		cl.addPoint(new Point(x, val));
	    }
	    addLine(cl);
	}
	// wyzeruj pierwszosc dla nastepnych
	first = !first;
	setCreated(true);
    }
    public void addAll(Vector<GraphicULine> v)
    {
	getLines().addAll(v);
    }
    /**
     * Paints nothing until a create call has finished; the legend is repainted after the lines.
     */
    public void draw(Graphics g, GraphPanel gp)
    {
	if (isCreated())
	{
	    GraphicULine cl;
	    Iterator<GraphicULine> it = getLines().iterator();
	    while (it.hasNext())
	    {
		cl = it.next();
		cl.draw(g, gp);
	    }
	    gp.getMf().getLegenda().repaint();
	}
    }
    /**
     * Lines are only ever appended, so earlier queries' lines stay until setLines replaces the
     * vector.
     */
    public void addLine(GraphicULine cl)
    {
	getLines().add(cl);
    }
    public Vector<GraphicULine> getLines()
    {
	return lines;
    }
    public void setLines(Vector<GraphicULine> lines)
    {
	this.lines = lines;
    }
    public boolean isCreated()
    {
	return created;
    }
    public void setCreated(boolean created)
    {
	this.created = created;
    }
}
