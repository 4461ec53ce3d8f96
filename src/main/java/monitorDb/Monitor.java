/*
 * Runs a desktop monitor that loads a fuzzy terminology from an XML file into a KnowledgeBase,
 * fills its assertions from a database table, draws them and shows the query result as text.
 * loadMTBox must run first: it rebuilds the kb, creates concepts, quantifiers and roles, and
 * builds the query from the file's query element. setABox and evaluate then read the stored query
 * element to choose between the role-query path and the operator-query path. Concepts,
 * quantifiers, role, query and frame are static fields, so every Monitor instance shares them.
 */
package monitorDb;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import reasoner.Concept;
import reasoner.ConcreteConcept;
import reasoner.Distance;
import reasoner.KnowledgeBase;
import reasoner.OpQuery;
import reasoner.Quantifier;
import reasoner.Query;
import reasoner.Role;
import reasoner.RoleQuery;

import tbox.QuantifierType;
import tbox.QueryType;
import tbox.RoleType;
import tbox.SimpleConcept;
import tbox.TBoxType;
import tbox.TrapeziumType;

public class Monitor {
	//main JFrame
	private static MonitorJFrame monitorFrame;
	//link to the DATABASE
	private DatabaseToKb db;
	/**
	 * Default properties file and table; main replaces them with its first two arguments.
	 */
	private String propFile = "monitorDb.properties";
	private String tableName = "CityTemperature";
	//link to the MTBOX
	private static TBoxType mtbox;
	//CONCEPTS
	private static ConcreteConcept tc, tc2;
	private static Concept c, c2;
	//QUANTIFIERS
	private static Quantifier tq, q;
	//ROLES
	private static Role r;
	//QUERY
	private static Query qry;
	/**
	 * Query element from the last loaded file; its role-query flag picks the path in setABox and
	 * evaluate.
	 */
	private QueryType qryT;
	//ABOX
	private static boolean ulCreated;
	//FOR the MTBOX
	private KnowledgeBase kb;
	//for the QUERY
	private String evalStr;
	private GraphicULineSet graphULs;
	private static NumberFormat formatter;
	/**
	 * True only when the query operator is subsumedNext or SubsNext, ignoring case and surrounding
	 * spaces.
	 */
	private boolean subs;
	
	
	
	/**Monitor constructor
	 * 
	 */
	public Monitor(){
		//initialize frame
		monitorFrame = new MonitorJFrame(this);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		monitorFrame.setSize(5*d.width/6, 5*d.height/6);
		// Offsets by an eighth of the spare space rather than half, so the frame sits toward the
		// top-left: a 1920-wide screen gives a 1600-wide frame at x = (1920-1600)/8 = 40.
		monitorFrame.setLocation((d.width-monitorFrame.getSize().width)/8, (d.height-monitorFrame.getSize().height)/8);
		monitorFrame.setVisible(true);
		formatter = NumberFormat.getNumberInstance();
		formatter.setMaximumFractionDigits(6);
		this.setSubs(false);
		
	}
	
	public Monitor(String tableName) {
		this();
		monitorFrame.getTitleLbl().setText(tableName + " MONITOR");
		this.setTableName(tableName);
	}
	
	
	/**
	 * With no arguments nothing is created; args[0] is the table name and args[1] the properties
	 * file, which setABox reads only later.
	 */
	public static void main(String[] args) {
		if (args != null && args.length > 0) {
			Monitor monitor = new Monitor(args[0]);
			if (args.length > 1) {
				monitor.setPropFile(args[1]);
			}
		}
	}
	
	/**
	 * PRINTS the MTbox as a STRING (all the components of the MTbox)
	 * 
	 */
	public void printMTBox() {
		//the structures created from the database, they are 
		//in the analogic KnowledgeBase type
		String constr = this.getKb().toString();
		setMTBoxText(constr);		
	}
	
	private void setMTBoxText(String s) {
		//put the string in the text area of MF
		monitorFrame.setText1(s);
	}
	
	/**
	 * SETS the ABOX from the Multi-Temporal BOX
	 */
	public void setABox() throws Exception {
		// A new DatabaseToKb is made on each call and bound to the current kb, so a reload from
		// file must come before it.
		db = new DatabaseToKb(propFile, this.getKb());
		//overwrite the relations of the MTBOX
		String sql = "SELECT * FROM " + this.getTableName();
		// Role queries load rows into role r with concept tc; operator queries load them into tc
		// and tc2. If a needed element is null no rows are loaded, yet the graphic set below is
		// still built.
		if (qryT.isIsRoleQuery()) {
			if (r != null && tc != null)
				db.setABox(sql, r, tc);
		}
		if (!qryT.isIsRoleQuery()) {
			if (tc != null && tc2 != null)
				db.setABox(sql, tc, tc2);
		}
		
		graphULs = new GraphicULineSet();
		graphULs.create(qry, this.getKb());
		
	}

	
	/**
	 * LOAD a MTBOX in the Java XML format, from source.
	 * 
	 * @throws JAXBException
	 * @throws FileNotFoundException
	 */
	public void loadMTBox(File source) throws JAXBException, FileNotFoundException {
		// Clears the flags left by any earlier file before reading the new one.
		ulCreated = false;
		this.setSubs(false);
		//load the mtBox from the specified file
		JAXBContext ctx = JAXBContext.newInstance("tbox");
		Unmarshaller um = ctx.createUnmarshaller();
		// The unmarshalled root must be a JAXBElement wrapping a TBoxType, or the cast fails.
		JAXBElement<TBoxType> mboxXML =(JAXBElement<TBoxType>) um.unmarshal(new FileInputStream(source));
		mtbox = mboxXML.getValue();	
		// A fresh kb replaces the old one; each constructor below is handed it, and the query
		// section looks elements up by name in its maps.
		this.setKb(new KnowledgeBase());
		//CONCEPTS
		List<SimpleConcept> scList = mtbox.getSimpleConcepts();
		for (Iterator<SimpleConcept> i = scList.iterator(); i.hasNext();) {
			SimpleConcept sc = i.next();
			TrapeziumType t = sc.getTrapezium();
			tc = new ConcreteConcept(t.getName(), t.getXA(), t.getXB(), t.getXC(), t.getXD(), t.getMaxVal(), this.getKb());
		}
		//QUANTIFIER
		List<QuantifierType> qList = mtbox.getQuantifiers();
		for (Iterator<QuantifierType> i = qList.iterator(); i.hasNext();) {
			QuantifierType qt = i.next();
			TrapeziumType t = qt.getTrapezium();
			q = new Quantifier(t.getName(), t.getXA(), t.getXB(), t.getXC(), t.getXD(), t.getMaxVal(), this.getKb());
			q.setRelative(qt.isRelative());
		}
		//ROLE
		List<RoleType> rList = mtbox.getRoles();
		for (Iterator<RoleType> i = rList.iterator(); i.hasNext();) {
			RoleType rt = i.next();
			String name = rt.getName();
			// Only a role named exactly "distance" becomes a Distance; any other name is a plain
			// Role.
			if (name.equals("distance"))
				r = new Distance(rt.getName(), this.getKb());
			else
				r = new Role(rt.getName(), this.getKb());
		}
		
		//QUERY
		
		qryT = mtbox.getQuery();
		if (qryT != null) {
			if (qryT.isIsRoleQuery()) {
				String tqname = qryT.getTempQuantifier();
				String qname = qryT.getQuantifier();
				String rname = qryT.getRole();
				String tcname = qryT.getConcept();
				// A missing or unknown quantifier name leaves tq or q null, and RoleQuery receives
				// that null.
				if (tqname != null && this.getKb().getQuantifiers().containsKey(tqname))
					tq = this.getKb().getQuantifiers().get(tqname);
				else 
					tq = null;
				if (qname != null && this.getKb().getQuantifiers().containsKey(qname))
					q = this.getKb().getQuantifiers().get(qname);
				else
					q = null;
				// If the role or concept name is not found, r and tc keep the last role or concept
				// read from the file.
				if (this.getKb().getRoles().containsKey(rname))
					r = this.getKb().getRoles().get(rname);
				if (this.getKb().getConcrConcepts().containsKey(tcname)) {
					tc = this.getKb().getConcrConcepts().get(tcname);
					c = tc.toConcept();
				}
				//now create the QUERY
				qry = new RoleQuery(tq, q, r, tc, this.getKb());
			}
			else {
				//NOT ROLE QUERY
				String qname = qryT.getQuantifier();
				String tcname = qryT.getConcept();
				String op = qryT.getOperator();
				String tcname2 = qryT.getConcept2();
				
				// Calls trim on the operator, so a non-role query element must carry an operator.
				if (op.trim().equalsIgnoreCase("subsumedNext") || op.trim().equalsIgnoreCase("SubsNext"))
					this.setSubs(true);
				
				if (qname != null && this.getKb().getQuantifiers().containsKey(qname))
					q = this.getKb().getQuantifiers().get(qname);
				else
					q = null;
				//tc
				if (this.getKb().getConcrConcepts().containsKey(tcname)) {
					tc = this.getKb().getConcrConcepts().get(tcname);
					c = tc.toConcept();
				}
				//tc2
				if (this.getKb().getConcrConcepts().containsKey(tcname2)) {
					tc2 = this.getKb().getConcrConcepts().get(tcname2);
					c2 = tc2.toConcept();
				}
				// The quantifier is optional: without one the three-argument OpQuery form is used.
				if (q != null)
					qry = new OpQuery (q, tc, op, tc2, this.getKb());
				else
					qry = new OpQuery (tc, op, tc2, this.getKb());
			}
		}
		//GRAPHULS...
		if (this.getGraphicULineSet() != null) {
			// The existing graphic set was built from the previous kb, so its created flag is
			// cleared.
			this.getGraphicULineSet().setCreated(false);
		}
	}
	
	
	
	/**
	 * Meant to follow setABox: turns on drawing, then repaints the panel and its legend.
	 */
	public void showABox() {
		//shows the GraphicPanel
		this.getMF().getGp().setShow(true);
		this.getMF().getGp().repaint();
		this.getMF().getLegenda().repaint();
	}
	
	/**
	 * EVALUATES the query and prints the result
	 * 
	 */
	public void evaluate(boolean fuzzy) {
			// Reset first, so with no query the evaluation area is cleared.
			evalStr = "";
			String s = "";
		if (qry != null) {
			try {
				//CHECK IF IT COMES FROM A ROLE QUERY
				if (qryT.isIsRoleQuery())
					s += ((RoleQuery)qry).evaluateString();
				else
					s += ((OpQuery)qry).evaluateString(false, fuzzy);
			}
			catch(Exception ex) {
				// On failure s stays empty, so the area shows only the heading.
				ex.printStackTrace();
			}
			evalStr += "Query evaluation: \n" + s;
		}
		printEvaluation();
			
	}
	
	
	private void printEvaluation() {
		monitorFrame.setEvalText(evalStr);
	}
	
	//get/set
	public KnowledgeBase getKb() {
		return kb;
	}

	public void setKb(KnowledgeBase kb) {
		this.kb = kb;
	}
	/**
	 * Static, so the query is shared by all instances and the graphic code can reach it without a
	 * Monitor.
	 */
	public static Query getQry() {
		return qry;
	}

	public static void setQry(Query qry) {
		Monitor.qry = qry;
	}

	public static Concept getC() {
		return c;
	}

	public static void setC(Concept c) {
		Monitor.c = c;
	}

	public static MonitorJFrame getMF() {
		return monitorFrame;
	}
	
	public static void setMF( MonitorJFrame monitorFrame) {
		Monitor.monitorFrame = monitorFrame;
	}

	/**
	 * @return the graphULs
	 */
	public GraphicULineSet getGraphicULineSet() {
		return graphULs;
	}

	/**
	 * @param graphULs the graphULs to set
	 */
	public void setGraphicULineSet(GraphicULineSet graphULs) {
		this.graphULs = graphULs;
	}


	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getPropFile() {
		return propFile;
	}

	public void setPropFile(String propFile) {
		this.propFile = propFile;
	}

	public boolean isSubs() {
		return subs;
	}

	public void setSubs(boolean subs) {
		this.subs = subs;
	}
	
	
	
}
