package reasoner;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * This class represents a query on a specific concept or rolemap.
 * Example: (q1_t q2_t q3_t q2 q1 r.c)
 * This query is represented as follows:
 * <p>
 * ( tq1 q1 r c (q2 q2 r c (q3 q3 r c r c)))
 *
 * This represents a temporal quantification on the composite meaning of
 * the query (in this case - values of a quantification).
 * Each of the intermediate queries exists as an independent
 * query that is responsible for the composition.
 * This is done to enable the external resolution of the solution
 * to the query - value. The focus on the composite solution is temporal.
 *                                          ---------------------
 * For a computation of linguistic quantifier based solution of
 * value of a temporal variable,
 * a quantifier is evaluated at each time point, applied to the rolemap (at this time point),
 * which gives rise to a set of values that are used to compose a rolemap out of
 * the members of the temporal template event Unary Line.
 * Once this is done, a "virtual" time series is reconstructed from given UnaryLines or
 * the computed data, and quantified by the top temporal quantifier.
 */
public class RoleQuery implements Query {

  private Quantifier q;
  private Quantifier tempq;
  private Role r;
  private KnowledgeBase kb;
  private ConcreteConcept tc;
  private Concept c;
  private String str;
  private NumberFormat formatter;
  private NumberFormat timeFormatter;


  public RoleQuery(Quantifier q, Role r, ConcreteConcept c, KnowledgeBase ekb) {
    setTempq(null);
    setQ(q);
    setR(r);
    setKb(ekb);
    setTc(c);
    // c must not be null, because its Concept form is what every evaluate branch quantifies
    // against.
    setC(trap2Concept(c));
    // This registers the query with the knowledge base, so setKb has to run before this line.
    getKb().setQuery(this);
    setFormatter(3);
    setTimeFormatter(0);
  }

  /**
   * This is the temporal form: tempq quantifies over time the values that q yields at each time
   * point. q may be null for plain temporal membership.
   */
  public RoleQuery(Quantifier tempq, Quantifier q, Role r, ConcreteConcept c, KnowledgeBase ekb) {
    setTempq(tempq);
    setQ(q);
    setR(r);
    setKb(ekb);
    setTc(c);
    setC(trap2Concept(c));
    getKb().setQuery(this);
    setFormatter(3);
    setTimeFormatter(0);
  }

  /**
   * This returns the computed degree and rebuilds str, the report that evaluateString returns. The
   * branch depends on which quantifiers are present and relative. In the branch where tempq is set
   * and q is null, the per-line values appear only in str.
   */
  public double evaluate() {
    double v = 0.0;
    if (getTempq() == null) { // ordinary query
      str = toString() + ": ";
      // A non-relative quantifier is not evaluated here, and the result stays 0.0.
      if (q.isRelative()) {
        System.out.println("quantifier isRelative: " + true + "; ");
        v = q.eval(r, c);
      } else {
        System.out.println("quantifier isRelative: " + false + "; ");
        v = 0.0;
      }
      str = str + formatter.format(v) + "\n";
    } else  // it has a temporal quantifier

      // An important distinction must be made at this point: the level down computation is essentially temporal
      // but the bottom level may belong to a group of elements that are single-observations, or belong to the
      // time series defined as a temporal annotation.
      // This matters because the structure of the computation that follows looks the same.
      //
      // single processes: define a single UnaryLine on presently relevant instances, then
      // compute and populate their degrees of membership into the range of the UnaryLine.
      // annotated processes: instances and degrees of membership are already provided in respective concepts.
      // Generate the corresponding rolemap.
    if (getTempq().isRelative() && getQ() == null) { // simple temporal process membership
      str = getMeaning() + ": {";
      Role event = new Role("event", getKb());
      TreeSet<Double> tset = (TreeSet<Double>) getKb().getTimeSet();
      HashMap<String, ULineEvent> uls = getKb().getULineEvents();
      TreeSet<String> ulnames = new TreeSet<String>(uls.keySet());
      for (Iterator<String> it = ulnames.iterator(); it.hasNext(); ) {
        String ulname = it.next();
        ULineEvent ul = uls.get(ulname);
        // The same role is reused for every UnaryLine, so it is emptied first. Otherwise
        // individuals from earlier lines would be quantified too.
        event.getR().clear();
        for (Iterator<Double> it2 = tset.iterator(); it2.hasNext(); ) {
          double time = it2.next();
          // The time set also holds the SELF marker. It is not a point of the line, so it is
          // skipped.
          if (time != getKb().getSELF()) { // if this is not SELF
            Individual indd = ul.getIndividual(time);
            event.add(indd, 1);
          }
        }
        // The event line, chained with r, is quantified against c, and each line reports its own
        // value.
        double val = getTempq().eval(event.concat(getR()), c);
        str = str + "<" + ul.getName() + " : " +
            formatter.format(val) + ">, ";
      }
      // This cuts the separator after the last entry, so "{<a : 0.5>, <b : 1>, " becomes "{<a :
      // 0.5>, <b : 1>". With no lines there is nothing to cut.
      if (str.contains(",")) {
        str = str.substring(0, str.lastIndexOf(","));
      }
      str = str + "}\n";
    } else if (getTempq().isRelative() && getQ().isRelative()) {

      // (A) compute the rolemap at each time point for the query not temporal parts
      // (B) quantify
      // (C) temporal quantify
      // (D) Construct the appropriate data objects and compute.

//(A) compute the rolemap at each time point for the query not temporal parts
      str = "(" + getQ().getName() + ")" + getR().getName() + "." + getTc().getName() + ": {";
      ULineEvent ull = new ULineEvent("ull", getKb());
      Concept ct = new Concept("c_t", getKb());
      Role rt = new Role("r_t", getKb());
      Concept cc = new Concept("cc", getKb());
      Role rr = new Role("rr", getKb());

      TreeSet<Double> tset = (TreeSet<Double>) getKb().getTimeSet();
      HashMap<String, ULineEvent> uls = getKb().getULineEvents();
      TreeSet<String> ulnames = new TreeSet<String>(uls.keySet());
      for (Iterator<String> it = ulnames.iterator(); it.hasNext(); ) {
        String ulname = it.next();
        // The entry named "ull" is skipped, matching the helper ULineEvent created above, so it
        // never enters rt or ct.
        if (!ulname.equals("ull")) {
          ULineEvent ul = uls.get(ulname);
          // rt holds every UnaryLine with degree 1, the same at all time points.
          rt.add(ul.getMyULine(), 1);
        }
      }
      for (Iterator<Double> it = tset.iterator(); it.hasNext(); ) {
        double time = it.next();
        if (time != getKb().getSELF()) { // if time is not self
          // ct is refilled at each time point with every line's degree in c at that time.
          ct.getEvents().clear();
          for (Iterator<String> it2 = ulnames.iterator(); it2.hasNext(); ) {
            String ulname = it2.next();
            if (!ulname.equals("ull")) {
              ULineEvent ul = uls.get(ulname);
              double val = ul.get(time, c);
              ct.add(ul.getMyULine(), val);
            }
          }
          // (B) quantify
          double qv = getQ().eval(rt, ct);

          // Time is printed with no decimals, so 2.0 shows as "2", and degrees are printed with up
          // to three.
          str += timeFormatter.format(time) + ": " + formatter.format(qv) + "; ";

          // (C) temporal quantify
          // (D) Construct the appropriate data objects and compute temporal quantifier.
          Individual indd = new EventInd(ull.getName() + time, ull, time, getKb());
          cc.add(indd, qv);
          rr.add(indd, 1);

        }
      }
      str = str + "}\n";
      // The temporal quantifier runs once over the whole reconstructed series.
      v = getTempq().eval(rr, cc);
      str = str + this.toString() + "          : " + formatter.format(v) + "\n";
    }
    return v;
  }


  public String evaluateString() {
    // str is only set by evaluate, so evaluate must run before str is read.
    this.evaluate();
    return str;
  }


  private Concept trap2Concept(ConcreteConcept c) {
    return c.toConcept();
  }

  /**
   * retrieve the concrete concept
   */
  public ConcreteConcept getTc() {
    return this.tc;
  }

  /**
   * set the concrete concept
   */
  public void setTc(ConcreteConcept tc) {
    this.tc = tc;
  }

  public KnowledgeBase getKb() {
    return kb;
  }

  public void setKb(KnowledgeBase kb) {
    this.kb = kb;
  }

  public Quantifier getQ() {
    return q;
  }

  public void setQ(Quantifier q) {
    this.q = q;
  }

  public Role getR() {
    return r;
  }

  public void setR(Role r) {
    this.r = r;
  }

  public String toString() {
    String s = "Query:  " + getMeaning() + " \n";
    return s;
  }


  /**
   * With tempq T, q Q, role r and concept c, the result is "(Temp_T)(Q)r.c". Absent parts are left
   * out.
   */
  public String getMeaning() {
    String s = "";
    if (getTempq() != null) {
      s += "(Temp_" + getTempq().getName() + ")";
    }
    if (getQ() != null) {
      s += "(" + getQ().getName() + ")";
    }
    if ((getR() != null) && (getTc() != null)) {
      s += getR().getName() + "." + getTc().getName();
    }
    return s;
  }

  /**
   * retrieve the Concept
   */
  public Concept getC() {
    return c;
  }

  /**
   * set the Concept
   */
  public void setC(Concept c) {
    this.c = c;
  }

  public Quantifier getTempq() {
    return tempq;
  }

  public void setTempq(Quantifier tempq) {
    this.tempq = tempq;
  }

  /**
   * Output follows the default locale, and with i = 3 the value 0.12345 prints as "0.123".
   */
  private void setFormatter(int i) {
    // Create a formatter to be used
    formatter = NumberFormat.getNumberInstance();
    formatter.setMaximumFractionDigits(i);
  }

  private void setTimeFormatter(int i) {
    // Create a time formatter to be used
    timeFormatter = NumberFormat.getNumberInstance();
    timeFormatter.setMaximumFractionDigits(i);
  }
}
