/*
 * Evaluates a binary temporal operator between two concrete concepts over every ULineEvent in the
 * knowledge base and returns the result as a text report. The constructor converts both concrete
 * concepts to concepts and registers the query with the knowledge base. evaluateString rebuilds
 * the role is and the result concept d and puts one degree per line into d. If a relative
 * quantifier is set, it is then evaluated over is and d. The until branch can reuse per-line
 * results kept in lastvalues between calls, while the subsumed-next branch gathers four numbers
 * per line for subsNext2String to format.
 */
package reasoner;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import util.Point;

public class OpQuery implements Query {
    private ConcreteConcept tc1;
	private ConcreteConcept tc2;
	private Concept c1;
	private Concept c2;
	private Quantifier q;
	private String operator;
	private KnowledgeBase kb;
	private Map<String,Double> lastvalues;
    private Role is;
    private Concept d;
    
    // used for fomatting numeric values
    private NumberFormat formatter;
 


	public OpQuery(ConcreteConcept tc1, String operator, ConcreteConcept tc2, KnowledgeBase kb) {
		this.setTc1(tc1);
	    this.setTc2(tc2);
		this.setC1(trap2Concept(tc1));
		this.setC2(trap2Concept(tc2));
		this.setOperator(operator);
		setKb(kb);
		getKb().setQuery(this);
		// lastvalues outlives single evaluations and stores, per line name, the last until degree
		// that the incremental mode feeds back in.
		this.setLastvalues(new TreeMap<String,Double>());
	    formatter = NumberFormat.getNumberInstance();
	    // Degrees print with at most six fraction digits, so 0.1234567 appears as 0.123457, with
	    // separators taken from the default locale.
	    formatter.setMaximumFractionDigits(6);
	}
	public OpQuery(Quantifier q, ConcreteConcept tc1,
			String operator, ConcreteConcept tc2, KnowledgeBase kb) {
		// The quantifier is assigned only after delegation, so q is still null when the other
		// constructor calls kb.setQuery.
		this(tc1,operator,tc2,kb);
		this.setQ(q);
	}
	private Concept trap2Concept(ConcreteConcept tc) {
		return tc.toConcept();
	}

	@Override
	public double evaluate() {
		// Results are produced only as text by evaluateString.
		return 0.0;
	}

	/**
	 * incremental affects only the until branch and fuzzy only the subsumption degrees;
	 * synchronized because each call replaces the shared fields is and d and updates lastvalues.
	 */
	public synchronized String evaluateString(boolean incremental, boolean fuzzy) {
		String s = "";
		is = new Role("is",getKb());
		String n = "("+getC1().getName() +")" +getOperator() +"(" + getC2().getName()+")"; 
		d = new Concept(n,getKb()); 
		if (getOperator().trim().equalsIgnoreCase("until")) {
            s += "      ("+getC1().getName()+")Until("+getC2().getName()+"): {";
			HashMap<String,ULineEvent> uLines = this.getKb().getULineEvents();
			Set<String> ulNames = uLines.keySet();
			Iterator<String> it= ulNames.iterator();
			while (it.hasNext()) {
                String name = it.next();
                ULineEvent ul = uLines.get(name);
				Individual xlast = ul.getLast();
				Individual xo= ul.getMyULine();
				double newVal;
				if (incremental) {
					// A line seen for the first time starts from 0.0, and its new degree then
					// replaces the stored one.
					double lastVal = (getLastvalues().get(name)!=null)?getLastvalues().get(name):0.0;
					newVal = getC1().until(getC2(), xlast,lastVal);
		            getLastvalues().remove(name);
	   		        getLastvalues().put(name, newVal);
				} else {
					newVal = getC1().until(getC2(),xlast);
				} 
                // Every line enters is with degree 1.0 and d with its computed degree, even when a
                // zero degree is left out of the printed set.
                is.add(xo,1.0);
                d.add(xo,newVal);				 
	            if(newVal>0.0) {          
	               s+= " <"+name+":" +formatter.format(newVal)+ "> ";
	            }
			}  
            s += "}\n";
		
		} else if (getOperator().trim().equalsIgnoreCase("subsumedNext") || 
				   getOperator().trim().equalsIgnoreCase("SubsNext")) {
			// per line: subsumed next, subsumed prev, interpolation slope, interpolation intercept
			HashMap<String,ArrayList<Double>> map = new HashMap<String,ArrayList<Double>>();
			String c1name = getC1().getName();
			
			HashMap<String,ULineEvent> uLines = this.getKb().getULineEvents();
			// Keys are copied because entries are removed from the same map inside the loop, and
			// iterating its live key set would fail on the next step.
			Set<String> ulNames = new HashSet<String>();
			ulNames.addAll(uLines.keySet()); 

			Iterator<String> it= ulNames.iterator();
			while (it.hasNext()) {
                String name = it.next();
				ArrayList<Double> valList = new ArrayList<Double>();				
                ULineEvent ul = uLines.get(name);
				Individual xlast = ul.getLast();
				Individual xo= ul.getMyULine();
				// inter leaves out the last individual and interfull includes it, so the
				// subsumption compares the earlier history with the next step, while the
				// interpolation uses the full line.
				Concept nextC = getC1().getNextConcept(xlast);
				ULineEvent ul1 = ul.getWithoutLast();
				Concept inter = getC1().intersection(ul1);
				Concept interfull = getC1().intersection(ul);
				Point linInterpol = interfull.interpole();
				double newVal = inter.subsumed(nextC,fuzzy);
                is.add(xo,1.0);
                d.add(xo,newVal);

				valList.add(newVal);
                // The reverse direction gives the SubsPrev degree.
                double inverseVal = nextC.subsumed(inter,fuzzy);
				valList.add(inverseVal);
				// Once both degrees are computed, the entry under the truncated event's name is
				// dropped from the knowledge base's line map.
				this.getKb().getULineEvents().remove(ul1.getName());
				valList.add(linInterpol.getX());
		        valList.add(linInterpol.getY());
				// The list order is fixed: 0 next, 1 prev, 2 slope, 3 intercept, which is the
				// order subsNext2String reads.
				map.put(name, valList);
			}
			 
			s+=subsNext2String(c1name,map);
		}
		if(getQ()!=null){
			double qval;
			if (getQ().isRelative()) {
	            qval = getQ().eval(is,d);				
			} else {
				// Quantifiers that are not relative always report 0.0.
				qval = 0.0;
			}
			s+="\n      " + getMeaning()+ ": " + formatter.format(qval) + "\n";
		}
		return s;
	}


	/**
	 * Each line is compared by its next and prev degrees. For next 0.8 and prev 0.5, the line is
	 * listed in SubsNext, in SubsPrev and in Incr with 0.8. Decr shows the prev value. Const uses
	 * Double.compareTo, so 0.0 and -0.0 count as different.
	 */
	public String subsNext2String(String concept,HashMap<String,ArrayList<Double>> map){
		String nextStr = "";
		String prevStr = "";
		String intStr = "";
		String incrStr = "";
		String decrStr = "";
		String constStr = "";

        nextStr += "      SubsNext("+concept+"): {";
		prevStr += "      SubsPrev("+concept+"): {";
		intStr  += "      linear interpolation: {";
		incrStr += "      Incr("+concept+"): {";
		decrStr += "      Decr("+concept+"): {";
		constStr+= "      Const("+concept+"): {";

		Set<String> names = map.keySet();
		for (String n:names) {
			ArrayList<Double> values = map.get(n);
			if (values.get(0) > 0.0) {
				nextStr += " <"+n+":"+formatter.format(values.get(0)) + "> ";
			}

			if (values.get(1) > 0.0) {
				prevStr += " <"+n+":"+formatter.format(values.get(1)) + "> ";
			}
		
			if(values.get(0)>values.get(1)) {
				incrStr += " <"+n+":"+formatter.format(values.get(0))+"> ";
			}
		
			if(values.get(0)<values.get(1)) {
				decrStr += " <"+n+":"+formatter.format(values.get(1))+"> ";
			}
		
			if(values.get(0).compareTo(values.get(1))==0) {
				constStr += " <"+n+":"+formatter.format(values.get(0))+"> ";
			}
			intStr += " <"+n+": angCoeff="+formatter.format(values.get(2))+", q= "+formatter.format(values.get(3))+"> ";
		}
        prevStr+= "}\n";
		incrStr+= "}\n";
		decrStr+= "}\n";
		constStr+= "}\n";
		intStr+= "}\n";
        // The sections are output in this order: SubsNext, SubsPrev, Incr, Decr, Const and then
        // the interpolation.
        nextStr+= "}\n" + prevStr+incrStr+decrStr+constStr+intStr;
		
		return nextStr;
	}
	
	public String getOperator() {
		return operator;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	public ConcreteConcept getTc1() {
		return tc1;
	}
	public void setTc1(ConcreteConcept tc1) {
		this.tc1 = tc1;
	}
	public ConcreteConcept getTc2() {
		return tc2;
	}
	public void setTc2(ConcreteConcept tc2) {
		this.tc2 = tc2;
	}
	@Override
	public String toString() {
		String s = "Query:  " + getMeaning() + "\n";
		return s;
	}
	
	@Override
	public String getMeaning() {
		String s = "";
		if (getQ()!=null){
		  s += "(" + getQ().getName()+ ")";
		}			
		// Only the exact word subsumedNext takes this short form; the abbreviation SubsNext falls
		// through to the general two-operand form.
		if (getOperator().trim().equalsIgnoreCase("subsumedNext"))  {
			s += "SubsNext("+getTc1().getName()+")"; 
		} else if (getTc1() == null || getOperator() == null || getTc2() == null) {
			return s;
		} else {
		     s += "("+getTc1().getName()+")"; 
		     s += getOperator();
		     s += "("+getTc2().getName()+")"; 
		   
		}
		return s;
	}

	public KnowledgeBase getKb() {
		return kb;
	}
	public void setKb(KnowledgeBase kb) {
		this.kb = kb;
	}
	public Concept getC1() {
		return c1;
	}
	public void setC1(Concept c1) {
		this.c1 = c1;
	}
	public Concept getC2() {
		return c2;
	}
	public void setC2(Concept c2) {
		this.c2 = c2;
	}
	public Map<String,Double> getLastvalues() {
		return lastvalues;
	}
	public void setLastvalues(Map<String,Double> lastvalues) {
		this.lastvalues = lastvalues;
	}
	public Quantifier getQ() {
		return q;
	}
	public void setQ(Quantifier q) {
		this.q = q;
	}
	public Concept getD() {
		return d;
	}
	public void setD(Concept d) {
		this.d = d;
	}
	public Role getIs() {
		return is;
	}
	public void setIs(Role r) {
		this.is = r;
	}
 
}
