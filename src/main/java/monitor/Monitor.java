/*
 * Monitors agents by polling an XML state file and grading each agent's distance to a reference
 * node with fuzzy concepts. loadMTBox reads a TBox file into a fresh KnowledgeBase and builds its
 * concrete concepts, quantifiers, roles and optional query. start opens the log and launches run,
 * which every 500 ms reads a CurrentStateType snapshot, builds ULineEvents once per loaded TBox,
 * and passes the snapshot to setState. setState adds one individual per agent, fills the role and
 * concepts, evaluates the query, and writes the results to the log and the frame. Most state is
 * static and shared, so loadMTBox must run before start.
 */
package monitor;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.NumberFormat;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

import reasoner.Concept;
import reasoner.ConcreteConcept;
import reasoner.Distance;
import reasoner.EventInd;
import reasoner.Individual;
import reasoner.KnowledgeBase;
import reasoner.OpQuery;
import reasoner.Quantifier;
import reasoner.Query;
import reasoner.Role;
import reasoner.RoleQuery;
import reasoner.Trapezoid;
import reasoner.ULineEvent;

import tbox.QuantifierType;
import tbox.QueryType;
import tbox.RoleType;
import tbox.SimpleConcept;
import tbox.TBoxType;
import tbox.TrapeziumType;

public class Monitor implements Runnable {

	private Thread thread;

	private static MonitorJFrame monitorFrame;

	/**
	 * Text for the state panel, rebuilt on each setState pass.
	 */
	private static String outStr = "";
	private static String outFile = "log.txt";
	/**
	 * Per-agent membership values plus any query result; it goes both to the log and to the
	 * evaluation panel.
	 */
	private static String evalStr = "";

	private File stateFile=null;

	private static OutputStreamWriter sw;

	private static CurrentStateType state;
	private static TBoxType mtbox;
	/**
	 * The nodes of the latest snapshot; index 0 is the reference point for distances and is not
	 * treated as an agent.
	 */
	private static List<NodeType> agents;

	/**
	 * tc and c hold the concept graded for each agent; tc2 and c2 hold an optional second concept
	 * from an operator query.
	 */
	private static ConcreteConcept tc, tc2;
	private static Concept c, c2;

	private static Quantifier tq, q;
	private static Role r;

	private static NumberFormat formatter;
	private static KnowledgeBase kb;
	private static Query qry;

	/**
	 * Stays null when the TBox has no query, so setState skips evaluation.
	 */
	private QueryType qryT; 

	/**
	 * Cleared by loadMTBox so that run builds ULineEvents again for the new knowledge base.
	 */
	private static boolean ulCreated;
	private boolean subs;

	private boolean fuzzy;
	
	/**
	 * The frame covers 5/6 of the screen and is offset by 1/8 of the space left, e.g. a width of
	 * 1920 gives 1600 and x = (1920-1600)/8 = 40.
	 */
	public Monitor() 
	{				
		monitorFrame = new MonitorJFrame(this);

		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();   
		monitorFrame.setSize(d.width*5/6, d.height*5/6);
		monitorFrame.setLocation((d.width - monitorFrame.getSize().width)/8,
				(d.height - monitorFrame.getSize().height)/8);
		monitorFrame.setVisible(true);

		formatter = NumberFormat.getNumberInstance();
		formatter.setMaximumFractionDigits(6);	
		
		setSubs(false);	
		setFuzzy(true);   
	}

	public void printMTBox()
	{
		String constr=getKb().toString();
		setMTBoxText(constr);
	}

	private void setMTBoxText(String s) {
		monitorFrame.setText1(s);
	}

	/* unmarshals the file without resolving external entities */
	private static Object unmarshalSafely(Unmarshaller um, File file) throws JAXBException,
			FileNotFoundException {
		XMLInputFactory xif = XMLInputFactory.newInstance();
		xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		// A StAX reader need not close its stream, so it is closed here.
		FileInputStream in = new FileInputStream(file);
		try (in) {
			return um.unmarshal(xif.createXMLStreamReader(in));
		} catch (XMLStreamException | IOException e) {
			throw new JAXBException(e);
		}
	}

	/**
	 * A failed read throws before state and agents are replaced, so the previous snapshot stays.
	 */
	public static void loadCurrState(File file) throws JAXBException,
			FileNotFoundException {
		JAXBContext ctx = JAXBContext.newInstance("monitor");
		Unmarshaller um = ctx.createUnmarshaller();

		@SuppressWarnings("unchecked")
		JAXBElement<CurrentStateType> stateXML = (JAXBElement<CurrentStateType>) unmarshalSafely(um, file);

		state = stateXML.getValue();
		agents = state.getNodes();
	}

	public void loadMTBox(File source) throws JAXBException,
	FileNotFoundException {

		ulCreated=false;
		setSubs(false);
		setFuzzy(true);

		JAXBContext ctx = JAXBContext.newInstance("tbox");
		Unmarshaller um = ctx.createUnmarshaller();

		@SuppressWarnings("unchecked")
		JAXBElement<TBoxType> mboxXML = (JAXBElement<TBoxType>) unmarshalSafely(um, source);

		mtbox = mboxXML.getValue();

		// Nothing of the previous TBox's query is kept.
		qry=null;
		tc2=null;
		setKb(new KnowledgeBase());

		// When there is no query, tc ends as the last simple concept built, and that concept is
		// the one graded.
		List<SimpleConcept> scList = mtbox.getSimpleConcepts();
		for (SimpleConcept sc : scList) 
		{
			TrapeziumType t=sc.getTrapezium();
			tc = new ConcreteConcept(t.getName(), t.getXA(), t.getXB(), t
					.getXC(), t.getXD(), t.getMaxVal(), getKb());
		}

		List<QuantifierType> qList = mtbox.getQuantifiers();
		for (QuantifierType qt : qList) 
		{
			TrapeziumType t=qt.getTrapezium();
			q = new Quantifier(t.getName(), t.getXA(), t.getXB(), 
					t.getXC(), t.getXD(), t.getMaxVal(), getKb());
			q.setRelative(qt.isRelative());
		}

		List<RoleType> rList = mtbox.getRoles();
		for (RoleType rt : rList) 
		{

			String name=rt.getName();
			// Only a role named "distance" becomes a Distance, the one kind that evalNode
			// measures; every other role yields 0.
			if(name.equals("distance"))
				r = new Distance(rt.getName(), getKb());
			else
				r = new Role(rt.getName(), getKb());
		}

		qryT=mtbox.getQuery();

		if(qryT!=null) {
			if(qryT.isIsRoleQuery()) {
				String tqname=qryT.getTempQuantifier();
				String qname=qryT.getQuantifier();
				String rname=qryT.getRole();
				String tcname=qryT.getConcept();

				if ((tqname!=null) && getKb().getQuantifiers().containsKey(tqname))
					tq=getKb().getQuantifiers().get(tqname);
				else tq=null;

				if ((qname!=null) && getKb().getQuantifiers().containsKey(qname))
					q=getKb().getQuantifiers().get(qname);
				else q=null;

				// An unknown role name leaves r as the last role built in the loop above.
				if (getKb().getRoles().containsKey(rname))
					r=getKb().getRoles().get(rname);

				if (getKb().getConcrConcepts().containsKey(tcname)) {
					tc=getKb().getConcrConcepts().get(tcname); 
					c=tc.toConcept();
					}

				qry=new RoleQuery(tq, q, r, tc, getKb());
			}
			else {
				String qname=qryT.getQuantifier();
				String tcname=qryT.getConcept();
				String op=qryT.getOperator();
				String tcname2=qryT.getConcept2();

				// Either spelling, in any case, sets the subs flag.
				if(op.trim().equalsIgnoreCase("subsumedNext") || op.trim().equalsIgnoreCase("SubsNext") )
					setSubs(true);

				// As in the role branch, a query without a known quantifier gets none.
				if ((qname!=null) && getKb().getQuantifiers().containsKey(qname))
					q=getKb().getQuantifiers().get(qname);
				else q=null;

				if (getKb().getConcrConcepts().containsKey(tcname)) {
					tc = getKb().getConcrConcepts().get(tcname); 
					c=tc.toConcept();
				}
				if (getKb().getConcrConcepts().containsKey(tcname2)) {
					tc2 = getKb().getConcrConcepts().get(tcname2); 
					c2=tc2.toConcept();
				}

				// The quantifier is passed only when one was found.
				if (q!=null)
					qry=new OpQuery(q, tc, op, tc2, getKb());
				else
					qry=new OpQuery(tc, op, tc2, getKb());
			}			
		} 
		// setState fills tc's concept, also when the query names an unknown concept or there is
		// no query.
		c=tc.toConcept();


	}

	public void setState() {
		XMLGregorianCalendar time = state.getTime();   
		// Epoch milliseconds: agent "A1" at 1000 ms gives the individual name "a11000".
		long tmillis = time.toGregorianCalendar().getTimeInMillis();

		outStr = "";
		outStr += " time: " + time + "\n";
		outStr += " agents number: " + (agents.size() - 1) + "\n";
		evalStr="";

		for (int i = 1; i < agents.size(); i++) {
			NodeType node = agents.get(i);
			String name = node.getName() ;
			String nametime = name.toLowerCase() + tmillis;

			// The ULineEvent is found by the agent's name, so createULines must have run for this
			// knowledge base.
			ULineEvent ul=getKb().getULineEvents().get(name);          
			Individual ind= new EventInd(nametime, ul, tmillis, getKb() );

			double x = node.getCoordX();
			double y = node.getCoordY();			
			double d = evalNode(r, node);
			
			// The role gets the individual at full degree, and the concept gets the membership of
			// the distance in tc.
			r.add(ind, 1);
			double e = evaluate(tc, d);
			c.add(ind, e);

			outStr += " name: " + name + ", x: " + formatter.format(x)
					+ ", y: " + formatter.format(y) + "\n";

			// The node named "Target" is listed with its coordinates only.
			if(!name.equals("Target")) {
				outStr += "        distance" + "   :   "
				+ formatter.format(d)+ "\n";
				outStr += "        distance." + tc.getName() + " :   "
				+ formatter.format(e)+ "\n";
				evalStr += " " + name+":  "+formatter.format(e);

				// The second concept is graded only when its name differs from the first.
				if ((tc2!=null) && !tc2.getName().equals(tc.getName())) {
					double e2 = evaluate(tc2, d);
					c2.add(ind, e2);
					outStr += "        distance." + tc2.getName() + " :   "
					+ formatter.format(e2)+ "\n";
					evalStr += ",  " + formatter.format(e2);
				}

				evalStr +="\n" ;
			}			
		}


		/* EVALUATE QUERY */
		if(qry!=null) {
			// qryT decides which query type qry was built as.
			if (qryT.isIsRoleQuery()) { //ROLEQUERY
				String s=((RoleQuery)qry).evaluateString();    
				evalStr+= "Query evaluation: \n"+s;
			}
			else { //OPQUERY
				String s=((OpQuery)qry).evaluateString(true,isFuzzy());  
				evalStr+= "Query evaluation: \n"+s;
			}			
		}

		outStr += "\n";				
		outLog(evalStr);
		setStateText(outStr);       
		printEvaluation();
	}


	/**
	 * Membership of d in the trapezoid t.
	 */
	private static double evaluate(Trapezoid t, double d) {
		return t.qvalue(d);
	}
	
	private static double evalNode(Role r, NodeType n) {

		// Measures from node 0 to n. Any non-Distance role returns 0, so the concept is graded at
		// distance 0.
		if (r instanceof Distance) {
			double xtarg = agents.get(0).getCoordX();
			double ytarg = agents.get(0).getCoordY();
			return ((Distance) r).getValue(xtarg, n.getCoordX(), ytarg, n
					.getCoordY());
		} else
			return 0;
	}

	/**
	 * Each pass is followed by a line of asterisks. A write error is printed and the pass
	 * continues.
	 */
	private static void outLog(String s) {
		try {
			
			sw.write(s+"************************************\n");
			
		} catch (IOException e1) {
			e1.printStackTrace();
		}
			
		
	}

	/**
	 * Builds one ULineEvent per agent, starting from index 1. For an operator query it also sets
	 * each agent's last value to 0.0.
	 */
	public synchronized void createULines() {
		for (int i = 1; i < agents.size(); i++) {
			NodeType node = agents.get(i);
			String name = node.getName(); 			
			new ULineEvent(name,getKb());
			
			if(qryT!=null && !qryT.isIsRoleQuery())
				((OpQuery)qry).getLastvalues().put(name, 0.0);
			
		}
	}
	
	public static synchronized void setStateText(String s) {
		monitorFrame.setText2(s);
	}
	
	/**
	 * Only builds the frame. Loading and start are left to the frame's caller.
	 */
	public static void main(String[] argv) throws FileNotFoundException, JAXBException {	
		new Monitor();
		
	}

	public void run() {
		Thread me = Thread.currentThread();
		// The loop ends once stop() clears thread. If loading fails, the previous snapshot is
		// evaluated again; with none read yet, the pass waits for the next one.
		while (thread == me) {
			try {
				loadCurrState(stateFile);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (JAXBException e1) {
				e1.printStackTrace();
			}
			
			// agents remains null until the first snapshot loads.
			if (agents != null) {
				if(!ulCreated) 
				{
					createULines();
					// The flag is set only after the lines exist, so they are built once per TBox
					// load.
					ulCreated=true;
					
					printMTBox();
				}
				
				setState();
			}

			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
		
	private static void printEvaluation() {
		monitorFrame.setEvalText(evalStr);
	}

	/**
	 * FileOutputStream truncates log.txt, and the writer is opened before the thread starts so
	 * outLog has a target.
	 */
	public void start() {
		try {
			sw = new OutputStreamWriter(new FileOutputStream(outFile));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}		
		thread = new Thread(this);
		thread.start();
	}

	/**
	 * Clearing thread ends run's loop once its current pass and sleep finish.
	 */
	public void stop() {
		try {
			sw.flush();
			sw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		thread = null;
	}

	public static KnowledgeBase getKb() {
		return kb;
	}

	public static void setKb(KnowledgeBase kb) {
		Monitor.kb = kb;
	}

	public File getStateFile() {
		return stateFile;
	}

	public void setStateFile(File stateFile) {
		this.stateFile = stateFile;
	}

	public boolean isSubs() {
		return subs;
	}

	public void setSubs(boolean subs) {
		this.subs = subs;
	}

	/**
	 * Passed to OpQuery.evaluateString on every pass.
	 */
	public boolean isFuzzy() {
		return fuzzy;
	}

	public void setFuzzy(boolean fuzzy) {
		this.fuzzy = fuzzy;
	}

}
