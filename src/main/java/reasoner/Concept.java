/*
 * Represents a fuzzy concept as maps from individuals to membership degrees, kept apart by
 * individual kind into event, interval (ULineInd) and static entries, and derives new concepts
 * from them. Temporal operators walk an interval's individuals in time order through
 * ULineEvent.getFirst and getNext. sometime and always keep a running maximum or minimum cached
 * per interval, and until and since fold those values with a second concept's degrees. Set
 * operations, quantifier-based subsumption over the alpha levels from getLambda, and the one-step
 * shift from getNextConcept combine into the SubsNext, SubsPrev and tendency concepts, with one
 * value per interval of the knowledge base. Every constructed concept registers itself with the
 * knowledge base, which is held statically together with its NOW and SELF times and shared by all
 * instances.
 */
package reasoner;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import util.LinearInterpolation;
import util.Point;

public class Concept implements FuzzySet {
    /**
     * Degrees of non-ULineInd individuals, filled by add; toString, getLambda, interpole and card
     * in modes any and now read only this map.
     */
    protected Map<Individual, Double> events;
    /**
     * Degrees of ULineInd individuals, which the interval-level operators such as until, since and
     * subsNext use as keys, one per interval.
     */
    protected Map<Individual, Double> uLineMap;
    /**
     * Third lookup tier: get falls back to it after events and uLineMap, and containsKey uses it
     * for StaticInd keys.
     */
    protected Map<Individual, Double> staticMap;
    /**
     * Cache for sometime: per interval, the individual reached by the last evaluation and the
     * running maximum up to it, so a later call at a later time resumes from there instead of from
     * the first individual.
     */
    private Map<Individual, Double> sometimeMap;
    /**
     * Same cache for always, holding the running minimum.
     */
    private Map<Individual, Double> alwaysMap;

    private String name;
    /**
     * Static, so every Concept shares the knowledge base last passed to a constructor or to setKb.
     */
    protected static KnowledgeBase kb;
    /**
     * Copies of the knowledge base's NOW and SELF times, taken in setKb and used by card to pick
     * the time for its mode.
     */
    protected static double NOW;
    protected static double SELF;
    /**
     * Formats degrees for printing with at most three fraction digits; both constructors set it
     * through setFormatter.
     */
    protected NumberFormat formatter;

    /**
     * setKb must run first because addConcept at the end reaches the knowledge base through the
     * static getter.
     */
    public Concept(String name, KnowledgeBase kb) {
        setKb(kb);
        setName(name);
        setEvents(new TreeMap<Individual, Double>());
        setULineMap(new TreeMap<Individual, Double>());
        setStaticMap(new TreeMap<Individual, Double>());
        setSometimeMap(new TreeMap<Individual, Double>());
        setAlwaysMap(new TreeMap<Individual, Double>());
        getKb().addConcept(this);
        setFormatter(3);
    }

    /**
     * Uses ev itself as the event map, without copying it, so later changes to ev show in this
     * concept; the other maps start empty.
     */
    public Concept(Map<Individual, Double> ev, String name, KnowledgeBase kb) {
        setKb(kb);
        setEvents(ev);
        setULineMap(new TreeMap<Individual, Double>());
        setStaticMap(new TreeMap<Individual, Double>());
        setSometimeMap(new TreeMap<Individual, Double>());
        setAlwaysMap(new TreeMap<Individual, Double>());
        setName(name);
        getKb().addConcept(this);
        setFormatter(3);

    }

    /**
     * Uses the default locale's number format, so 0.12345 prints as 0.123 with that locale's
     * decimal mark.
     */
    private void setFormatter(int number) {
        this.formatter = NumberFormat.getNumberInstance();
        this.formatter.setMaximumFractionDigits(number);

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the maximum degree over the interval's individuals, from the first one up to ind's
     * time, or 0.0 when no individual of the interval has exactly that time. For example, degrees
     * 0.2, 0.7 and 0.4 at times 1, 2 and 3 give 0.7 at time 3. A later call at time 2 then
     * restarts from the first individual, because the cached position lies past it.
     */
    public double sometime(Individual ind) {
        // ind must be a DynamicInd; its interval supplies the time-ordered sequence walked below.
        ULineEvent ul = ((DynamicInd) ind).getULineEvent();
        double max = 0.0;
        double t1 = ind.getTime();
        Individual old = this.getLastSometime(ul);
        Individual ind2;
        double val;
        double t2;

        // For a ULineInd, the target becomes the time of the interval's last individual, so the
        // maximum covers the whole interval.
        if (ind instanceof ULineInd) {
            t1 = ul.getLast().getTime();
        }

        // Without a cached entry for this interval, the walk starts from the first individual and
        // its own degree.
        if (old == null) {
            ind2 = ul.getFirst();
            val = ind2.degree(this);
        } else {
            ind2 = old;
            val = this.getSometimeMap().get(ind2);
        }
        t2 = ind2.getTime();
        // The cached position lies after the target time, so its running maximum may include later
        // degrees; start over from the first individual.
        if (t1 < t2) {
            ind2 = ul.getFirst();
            val = ind2.degree(this);
            t2 = ind2.getTime();
        }

        // Advances one individual at a time, widening the maximum, until the walk's time reaches
        // or passes the target.
        while (t2 < t1) {
            ind2 = ul.getNext(ind2);

            if (ind2 != null) {
                val = Math.max(val, ind2.degree(this));
                t2 = ind2.getTime();
            }
        }
        // Only an exact time match produces a result. The old cache entry is swapped for the new
        // position, and an unchanged position leaves the map as it is.
        if (t2 == t1) {
            max = val;
            if (old != null && !old.equals(ind2)) {
                this.getSometimeMap().remove(old);
                this.getSometimeMap().put(ind2, val);
            } else if (old == null) this.getSometimeMap().put(ind2, val);
            return max;
        } else return 0.0;
    }

    /**
     * Mirror of sometime that keeps the running minimum in alwaysMap. For example, degrees 0.6,
     * 0.3 and 0.8 at times 1, 2 and 3 give 0.3 at time 3, and a target time matching no individual
     * returns 0.0.
     */
    public double always(Individual ind) {
        ULineEvent ul = ((DynamicInd) ind).getULineEvent();
        double min = 1.0;
        double t1 = ind.getTime();
        Individual old = this.getLastAlways(ul);
        Individual ind2;
        double val;
        double t2;

        // A ULineInd is evaluated at the interval's last time, so the minimum spans the whole
        // interval.
        if (ind instanceof ULineInd) {
            t1 = ul.getLast().getTime();
        }

        if (old == null) {
            ind2 = ul.getFirst();
            val = ind2.degree(this);
        } else {
            ind2 = old;
            val = this.getAlwaysMap().get(ind2);
        }
        t2 = ind2.getTime();
        // A cache positioned past the target may hold a minimum lowered by later degrees, so
        // restart from the first individual.
        if (t1 < t2) {
            ind2 = ul.getFirst();
            val = ind2.degree(this);
            t2 = ind2.getTime();
        }
        while (t2 < t1) {
            ind2 = ul.getNext(ind2);
            if (ind2 != null) {
                val = Math.min(val, ind2.degree(this));
                t2 = ind2.getTime();
            }
        }
        // The cache is updated only on an exact time match, as in sometime.
        if (t2 == t1) {
            min = val;
            if (old != null && !old.equals(ind2)) {
                this.getAlwaysMap().remove(old);
                this.getAlwaysMap().put(ind2, val);
            } else if (old == null) this.getAlwaysMap().put(ind2, val);
            return min;
        } else return 0.0;
    }

    /**
     * Linear scan that returns the first key, in the map's iteration order, whose interval equals
     * ul, or null when the interval has no cached entry.
     */
    private Individual getLastSometime(ULineEvent ul) {
        Set<Individual> keys = this.getSometimeMap().keySet();
        Iterator<Individual> it = keys.iterator();
        Individual ind;
        while (it.hasNext()) {
            ind = it.next();
            if (((DynamicInd) ind).getULineEvent().equals(ul)) {
                return ind;
            }
        }
        return null;
    }

    /**
     * Same lookup over alwaysMap.
     */
    private Individual getLastAlways(ULineEvent ul) {
        Set<Individual> keys = this.getAlwaysMap().keySet();
        Iterator<Individual> it = keys.iterator();
        Individual ind;
        while (it.hasNext()) {
            ind = it.next();
            if (((DynamicInd) ind).getULineEvent().equals(ul)) {
                return ind;
            }
        }
        return null;
    }

    //valuto a.until(b,ind) nell'istante ind col valore lastUntil; restituisco il new valore
    public double until(Concept b, Individual ind, double lastUntil) {
        System.out.println(this.getName() + "Until" + b.getName() +
                "(" + ind.getName() + "), with lastUntil: " + formatter.format(lastUntil));
        double some = this.sometime(ind);
        double  bval = b.get(ind);
        System.out.println("sometime" + this.getName() + "(" + ind.getName() + "): " + formatter.format(some));
        System.out.println(b.getName() + "(" + ind.getName() + "): " + formatter.format(bval));
        double newUntil = Math.max(lastUntil, Math.min(bval, some));
        System.out.println("new Until: " + formatter.format(newUntil));
        return newUntil;

    }

    //calcolo fuzzy until per tutti gli xo allora faccio until(xo);
    public double until(Concept b, Individual ind) {
        System.out.println(this.getName() + "Until" + b.getName() +
                "(" + ind.getName() + "):...");
        double until = 0.0;
        System.out.println("until: " + formatter.format(until));
        double time = ind.getTime();
        System.out.println("time: " + time);
        ULineEvent ul = ((DynamicInd) ind).getULineEvent();
        Individual xo = ul.getFirst();
        System.out.println("first_xo: " + xo.getName());
        double time0 = xo.getTime();
        System.out.println("time0: " + time0);

        // For a ULineInd target, the second test keeps the walk going while the current time
        // differs from the last individual's time, so the target's own time does not end the fold
        // early.
        while (time0 <= time ||
                (ind instanceof ULineInd && time0 != ul.getLast().getTime())) {
            if (!(xo instanceof ULineInd)) {
                until = this.until(b, xo, until);
                System.out.println("until: " + formatter.format(until));
            }

            xo = ul.getNext(xo);
            // A null successor ends the walk even while the loop test still holds.
            if (xo == null) break;
            System.out.println("xo: " + xo.getName());
            time0 = xo.getTime();
            System.out.println("time0: " + time0);
        }
        return until;
    }

    /**
     * Same walk as the two-argument until, folding the stepwise since from 0.0.
     */
    public double since(Concept b, Individual ind) {
        System.out.println(this.getName() + "Since" + b.getName() + "(" + ind.getName() + "):...");
        double since = 0.0;
        System.out.println("since: " + formatter.format(since));
        double time = ind.getTime();
        System.out.println("time: " + time);
        ULineEvent ul = ((DynamicInd) ind).getULineEvent();
        Individual xo = ul.getFirst();
        System.out.println("first_xo: " + xo.getName());
        double time0 = xo.getTime();
        System.out.println("time0: " + time0);

        while (time0 <= time ||
                (ind instanceof ULineInd && time0 != ul.getLast().getTime())) {
            if (!(xo instanceof ULineInd)) {
                // Seeds sometimeMap with xo's own degree before each step. When sometime then
                // finds this entry for the interval, the step uses that degree instead of a
                // maximum over earlier individuals.
                this.getSometimeMap().put(xo, xo.degree(this));
                since = this.since(b, xo, since);
                System.out.println("since: " + formatter.format(since));
            }
            xo = ul.getNext(xo);
            if (xo == null) break;
            System.out.println("xo: " + xo.getName());
            time0 = xo.getTime();
            System.out.println("time0: " + time0);
        }
        return since;

    }

    /**
     * Computes max(lastSince, min(b's degree at ind, sometime at ind)), so the folded value never
     * decreases from one step to the next.
     */
    public double since(Concept b, Individual ind, double lastSince) {
        System.out.println(this.getName() + "Since" + b.getName() +
                "(" + ind.getName() + "), with lastSince: " + formatter.format(lastSince));
        double some = this.sometime(ind);
        double bval = b.get(ind);
        System.out.println("sometime" + this.getName() + "(" + ind.getName() + "): " + formatter.format(some));
        System.out.println(b.getName() + "(" + ind.getName() + "): " + formatter.format(bval));
        double newSince = Math.max(lastSince, Math.min(bval, some));
        System.out.println("new Since: " + formatter.format(newSince));
        return newSince;

    }

    /**
     * ULineInd keys go to uLineMap and every other key to events, replacing any earlier degree;
     * the method returns this so calls can be chained.
     */
    public Concept add(Individual i, Double d) {
        if (i instanceof ULineInd) getULineMap().put(i, d);
        else getEvents().put(i, d);

        return this;
    }

    /**
     * Counts individuals whose degree is positive and at least alpha. Mode any scans all event
     * keys, now keeps event keys timed at NOW, and ul keeps uLineMap keys timed at SELF; any other
     * mode prints an error and yields 0. For example, degrees 0.2, 0.5 and 0.9 with alpha 0.5
     * count 2, and alpha 0 still skips zero degrees.
     */
    public Integer card(Double alpha, String mode) {
        Set<Individual> keys = null;
        Double time = null;
        int card = 0;
        if (mode.equals("any")) {
            time = null;
        } else if (mode.equals("now")) time = NOW;
        else if (mode.equals("ul")) time = SELF;
        else {
            System.out.println("error: set mode = \"any\" or \"now\" or \"ul\"");
            return 0;
        }

        // time.equals(NOW) is tested before SELF, so when SELF holds the same value as NOW, mode
        // ul reads the event keys instead of uLineMap.
        if (time == null || time.equals(NOW)) {
            keys = getEvKeys();
        } else if (time.equals(SELF)) {
            keys = getULineMap().keySet();
        }
        Iterator<Individual> iter = keys.iterator();
        while (iter.hasNext()) {
            Individual key = iter.next();
            // Boxes the key's time so it can be compared by exact equality with the Double chosen
            // above; null means no time filter.
            if (time == null || (Double.valueOf(key.getTime())).equals(time)) {
                Double value = this.get(key);

                if (value > 0 && value >= alpha) card++;
            }
        }
        return card;
    }

    //interpolazione di tutti gli elementi di a scegliendoli come punti di valori di alpha
    public Point interpole() {
        Set<Individual> keys = getEvents().keySet();
        Iterator<Individual> iter = keys.iterator();
        ArrayList<Point> al = new ArrayList<Point>();

        Double totaltime = 20.0;
        double size = keys.size();
        // With no events the unit becomes infinite, but in that case no point is added.
        double unit = totaltime / size;
        Double time = 0.0;

        while (iter.hasNext()) {
            Individual key = iter.next();
            Double value = getEvents().get(key);
            Point p = new Point(time, value);
            al.add(p);
            time = time + unit;
        }

        LinearInterpolation li = new LinearInterpolation(al);
        li.interpole();
        Double angCoeff = li.getM();
        Double q = li.getQ();

        return new Point(angCoeff, q);
    }

    public Set<Individual> getEvKeys() {
        return getEvents().keySet();
    }

    public Set<Individual> getUlKeys() {
        return getULineMap().keySet();
    }

    /**
     * Sorted distinct event degrees plus 1.0, which serve as the alpha levels for subsumed; for
     * example, degrees 0.3, 0.7 and 0.3 give {0.3, 0.7, 1.0}.
     */
    public TreeSet<Double> getLambda() {
        TreeSet<Double> l = new TreeSet<Double>(getEvents().values());
        l.add(1.0);
        return l;
    }

    /**
     * Union of this concept's levels with c's; a null c yields only this concept's levels.
     */
    public TreeSet<Double> totalLambda(Concept c) {
        TreeSet<Double> l = getLambda();
        if (c != null) l.addAll(c.getLambda());
        return l;
    }

    /**
     * Same as getLambda, over the uLineMap degrees.
     */
    public TreeSet<Double> getUlLambda() {
        TreeSet<Double> l = new TreeSet<Double>(uLineMap.values());
        l.add(1.0);
        return l;
    }

    public TreeSet<Double> totalUlLambda(Concept c) {
        TreeSet<Double> l = getUlLambda();
        if (c != null) l.addAll(c.getUlLambda());
        return l;
    }

    /**
     * Builds a new concept, registered with the knowledge base, that holds the minimum degree for
     * each event key of this concept that c also contains; keys found in only one of the two are
     * dropped. For example, 0.6 and 0.4 for the same key give 0.4. Passing an interval keeps only
     * the keys that interval also contains.
     */
    public Concept intersection(Concept c) {
        Concept inter = new Concept(this.getName() + "Inter" + c.getName(), getKb());
        inter.print();
        // Iterates a sorted copy of the keys, so the scan follows the individuals' natural
        // ordering.
        TreeSet<Individual> keys = new TreeSet<Individual>(this.getEvKeys());
        Iterator<Individual> it = keys.iterator();
        while (it.hasNext()) {
            Individual key = it.next();
            System.out.println(key.getName());
            // containsKey answers false for a key that is neither an EventInd, a ULineInd nor a
            // StaticInd, so such keys never reach the result.
            if (c.containsKey(key) && this.containsKey(key)) {
                Double aVal = this.get(key);
                Double cVal = c.get(key);
                Double minVal = Math.min(aVal, cVal);
                inter.add(key, minVal);
                inter.getEvents().put(key, minVal);
            }
        }
        inter.print();
        inter.printUlines();
        return inter;
    }

    /**
     * Same scan as intersection, but takes the maximum degree, so 0.6 and 0.4 give 0.6; only keys
     * present in both concepts appear in the result.
     */
    public Concept union(Concept c) {
        Concept union = new Concept(this.getName() + "Union" + c.getName(), getKb());
        union.print();
        TreeSet<Individual> keys = new TreeSet<Individual>(this.getEvKeys());
        Iterator<Individual> it = keys.iterator();
        while (it.hasNext()) {
            Individual key = it.next();
            System.out.println(key.getName());
            if (c.containsKey(key) && this.containsKey(key)) {
                Double aVal = this.get(key);
                Double cVal = c.get(key);
                Double maxVal = Math.max(aVal, cVal);
                union.add(key, maxVal);
                union.getEvents().put(key, maxVal);
            }
        }
        union.print();
        union.printUlines();
        return union;
    }

    //calculate the degree of the until concept (w.r.t. a, b) for all the intervals in the kb
    public Concept until(Concept b) {
        Concept until = new Concept(this.getName() + "Until" + b.getName(), getKb());
        HashMap<String, ULineEvent> uLines = getKb().getULineEvents();
        Set<String> ulNames = uLines.keySet();
        for (String name : ulNames) {
            ULineEvent ul = uLines.get(name);
            Individual xLast = ul.getLast();
            ULineInd xo = ul.getMyULine();
            Double val = this.until(b, xLast);
            until.add(xo, val);
        }
        until.print();
        until.printUlines();
        return until;
    }

    /**
     * Same per-interval construction, using since.
     */
    public Concept since(Concept b) {
        Concept since = new Concept(this.getName() + "Since" + b.getName(), getKb());
        HashMap<String, ULineEvent> uLines = getKb().getULineEvents();
        Set<String> ulNames = uLines.keySet();
        for (String name : ulNames) {
            ULineEvent ul = uLines.get(name);
            Individual xLast = ul.getLast();
            ULineInd xo = ul.getMyULine();
            Double val = this.since(b, xLast);
            since.add(xo, val);
        }
        since.print();
        since.printUlines();
        return since;
    }

    /**
     * For each interval, evaluates q against a Role that links every event key of this concept
     * with degree 1.0 and against this concept restricted to the interval. Each result is stored
     * under the interval's ULineInd.
     */
    public Concept tempQ(Quantifier q) {
        Concept tqC = new Concept("Temp_" + q.getName() + this.getName(), getKb());
        HashMap<String, ULineEvent> uLines = getKb().getULineEvents();
        Set<String> ulNames = uLines.keySet();


        // Built once per call and shared by the evaluations of all intervals.
        Role event = new Role("event", getKb());
        Set<Individual> evInds = this.getEvKeys();
        for (Individual evInd : evInds) {
            event.add(evInd, 1.0);
        }
        for (String name : ulNames) {
            ULineEvent ul = uLines.get(name);
            ULineInd xo = ul.getMyULine();
            Double val = q.eval(event, this.intersection(ul));
            tqC.add(xo, val);

        }

        tqC.print();
        tqC.printUlines();
        return tqC;
    }

    //calculate the degree of the subsNext[a] concept (w.r.t. a) for all the intervals in the kb
    public Concept subsNext(boolean fuzzy) {
        HashMap<String, ULineEvent> uLines = getKb().getULineEvents();
        // Iterating a copy of the names lets the body remove entries from the knowledge base's
        // interval map without a ConcurrentModificationException from iterating that map's own key
        // set.
        HashSet<String> ulNames = new HashSet<String>();
        Double newVal = 0.0;
        Concept subsNext = new Concept("SubsNext" + this.getName(), getKb());
        ulNames.addAll(uLines.keySet());
        for (String ulName : ulNames) {
            ULineEvent ul = uLines.get(ulName);
            Individual xlast = ul.getLast();
            ULineInd xo = ul.getMyULine();
            // next maps each individual to this concept's degree at its successor and covers every
            // individual of the interval except the last.
            Concept next = this.getNextConcept(xlast);
            ULineEvent ul1 = ul.getWithoutLast();
            Concept inter = this.intersection(ul1);
            newVal = inter.subsumed(next, fuzzy);
            getKb().getULineEvents().remove(ul1.getName());

            subsNext.add(xo, newVal);
        }

        return subsNext;
    }

    /**
     * Reverse direction of subsNext: measures how far the shifted concept is subsumed by this
     * concept restricted to the interval returned by getWithoutLast.
     */
    public Concept subsPrev(boolean fuzzy) {
        HashMap<String, ULineEvent> uLines = getKb().getULineEvents();
        HashSet<String> ulNames = new HashSet<String>();
        Double inverseVal = 0.0;
        Concept subsPrev = new Concept("SubsPrev" + this.getName(), getKb());
        ulNames.addAll(uLines.keySet());
        for (String ulName : ulNames) {
            ULineEvent ul = uLines.get(ulName);
            Individual xlast = ul.getLast();
            ULineInd xo = ul.getMyULine();
            Concept next = this.getNextConcept(xlast);
            ULineEvent ul1 = ul.getWithoutLast();
            Concept inter = this.intersection(ul1);
            inverseVal = next.subsumed(inter, fuzzy);
            getKb().getULineEvents().remove(ul1.getName());
            subsPrev.add(xo, inverseVal);
        }

        return subsPrev;
    }

    //calculate the degree of the subsNext[a] and subsPrev[a] concept (w.r.t. a) for all the intervals in the kb
    public ArrayList<Concept> subsNextPrev(boolean fuzzy) {

        ArrayList<Concept> snp = new ArrayList<Concept>();
        HashMap<String, ULineEvent> uLines = getKb().getULineEvents();
        HashSet<String> ulNames = new HashSet<String>();
        Double newVal = 0.0;
        Double inverseVal = 0.0;
        Concept subsNext = new Concept("SubsNext(" + this.getName() + ")", getKb());
        Concept subsPrev = new Concept("SubsPrev(" + this.getName() + ")", getKb());
        ulNames.addAll(uLines.keySet());
        for (String ulName : ulNames) {
            ULineEvent ul = uLines.get(ulName);
            Individual xlast = ul.getLast();
            ULineInd xo = ul.getMyULine();
            Concept next = this.getNextConcept(xlast);
            ULineEvent ul1 = ul.getWithoutLast();
            Concept inter = this.intersection(ul1);
            newVal = inter.subsumed(next, fuzzy);
            inverseVal = next.subsumed(inter, fuzzy);
            getKb().getULineEvents().remove(ul1.getName());
            subsNext.add(xo, newVal);
            subsPrev.add(xo, inverseVal);
        }
        snp.add(subsNext);
        snp.add(subsPrev);
        return snp;
    }

    /**
     * For each interval, splits the gap between SubsNext and SubsPrev into three concepts. Incr
     * gets next minus prev when next is larger, Decr gets prev minus next when prev is larger, and
     * Const gets the shared value otherwise; next 0.8 and prev 0.5, for example, give Incr 0.3.
     * The method returns nothing, so the three concepts are reached through the knowledge base,
     * where each constructor registers them.
     */
    public void createTendencyConcepts(boolean fuzzy) {
        ArrayList<Concept> ar = subsNextPrev(fuzzy);

        HashMap<String, ULineEvent> uls = getKb().getULineEvents();
        Set<String> ulNames = uls.keySet();

        Concept next = ar.get(0);
        Concept prev = ar.get(1);
        Concept incr = new Concept("Incr(" + this.getName() + ")", getKb());
        Concept decr = new Concept("Decr(" + this.getName() + ")", getKb());
        Concept constant = new Concept("Const(" + this.getName() + ")", getKb());
        for (String name : ulNames) {
            ULineEvent ul = uls.get(name);
            ULineInd xo = ul.getMyULine();
            // get yields 0 for an interval missing from a concept, so such an interval compares as
            // 0.
            double nextval = next.get(xo);
            double prevval = prev.get(xo);

            if (nextval > prevval) incr.add(xo, nextval - prevval);
            else if (nextval < prevval) decr.add(xo, prevval - nextval);
            else if (nextval == prevval) constant.add(xo, nextval);

        }


    }

    /**
     * Builds a summary line with the fitted slope of this concept restricted to each interval, in
     * the unspecified order of a HashSet. The trailing separator is cut at the last semicolon;
     * with no intervals, only empty braces follow the label.
     */
    public String linearInterpolation2String() {
        HashMap<String, ULineEvent> uLines = getKb().getULineEvents();
        Set<String> ulNames = new HashSet<String>();
        ulNames.addAll(uLines.keySet());
        String s = "  linear interpolation: {";
        for (String name : ulNames) {
            ULineEvent ul = uLines.get(name);
            Concept inter = this.intersection(ul);
            Point linInterpol = inter.interpole();
            s += name + ": angCoeff = " + formatter.format(linInterpol.getX()) + "; ";
        }
        if (s.contains(";")) s = s.substring(0, s.lastIndexOf(";"));
        s += "}\n";
        return s;
    }

    /**
     * Unlike get, which searches all three maps, this checks only the map that matches the key's
     * runtime type and answers false for any other type.
     */
    public boolean containsKey(Individual key) {
        if (key instanceof EventInd) return getEvents().containsKey(key);
        else if (key instanceof ULineInd) return getULineMap().containsKey(key);
        else if (key instanceof StaticInd) return getStaticMap().containsKey(key);
        else return false;
    }

    /**
     * Matches by name against event keys only, ignoring interval and static entries.
     */
    public boolean containsIndivName(String name) {
        Iterator<Individual> it = this.getEvKeys().iterator();
        while (it.hasNext()) {
            if (it.next().getName().equals(name)) return true;
        }
        return false;
    }

    /**
     * Searches events, then uLineMap, then staticMap, and returns 0 for a missing key, so an
     * absent individual reads the same as one with degree 0.
     */
    public double get(Individual key) {
        if (getEvents().containsKey(key)) {
            return getEvents().get(key);
        } else if (getULineMap().containsKey(key)) return getULineMap().get(key);
        else if (getStaticMap().containsKey(key)) return getStaticMap().get(key);
        else return 0;
    }

    //subsumed (w.r.t. a, b) for all the intervals in the kb
    public double subsumed(Concept c, boolean fuzzy) {
        // fuzzy selects the AlmostAll quantifier and otherwise All; both are built fresh by name
        // with the knowledge base.
        if (fuzzy) return this.subsumed(new Quantifier("AlmostAll", getKb()), c);
        else return this.subsumed(new Quantifier("All", getKb()), c);
    }

    /**
     * Computes sigma as a sum over the alpha levels, from high to low, of (alpha minus the next
     * lower level) times q applied to the intersection's count over this concept's count at that
     * level, with 0 standing below the lowest level. For example, levels {0.4, 1.0} give 0.6 *
     * q(ratio at 1.0) + 0.4 * q(ratio at 0.4). A quantifier whose getMaxval exceeds 1 yields 0.0.
     */
    public double subsumed(Quantifier q, Concept c) {
        double sigma = 0.0;

        if (q.getMaxval() <= 1) {

            Concept ac = this.intersection(c);
            System.out.println("ac: ");
            ac.print();
            ac.printUlines();
            // The levels come from this concept and from the intersection; 1.0 is always among
            // them, so the list is never empty.
            TreeSet<Double> lambda = this.totalLambda(ac);
            System.out.println("lambda: ");
            q.print(lambda);

            Vector<Double> v = new Vector<Double>(lambda);
            // Starts the iterator past the end. The TreeSet holds no duplicates, so the index of
            // the last element plus one equals the size, and previous yields the levels in
            // descending order.
            ListIterator<Double> iter = v.listIterator(v.indexOf(v.lastElement()) + 1);
            while (iter.hasPrevious()) {
                Double alfa1 = iter.previous();
                Integer cardAcAlfa = ac.card(alfa1, "any");
                System.out.println("card di " + ac.getName() + " (con alfa= " +
                        alfa1 + "): " + cardAcAlfa);
                Integer cardAalfa = this.card(alfa1, "any");
                System.out.println("card di " + this.getName() + " (con alfa= " +
                        alfa1 + "): " + cardAalfa);


                Double ratio;
                // Every key counted for the intersection has a minimum degree of at least alpha,
                // so this concept's own degree passes too. cardAcAlfa therefore never exceeds
                // cardAalfa, which keeps the ratio within 0 to 1, and two zero counts are taken as
                // full inclusion.
                if (cardAcAlfa == 0 && cardAalfa == 0) ratio = 1.0;
                else ratio = ((double) cardAcAlfa / (double) cardAalfa);
                System.out.printf("rapporto (con alfa= %.2f): %.2f \n", alfa1, ratio);
                Double qvalue = q.qvalue(ratio);
                System.out.printf("qvalue : %.2f \n", qvalue);
                Double alfa2;
                // Peeks at the next lower level and steps back so the outer previous still visits
                // it; at the lowest level, the lower bound is 0.0.
                if (iter.hasPrevious()) {    //ora c'è il prossimo
                    alfa2 = iter.previous();
                    iter.next();            //lo riporto avanti
                } else alfa2 = 0.0;
                System.out.printf("alfa1 : %.2f \n", alfa1);
                System.out.printf("alfa2 : %.2f \n", alfa2);
                Double diff = alfa1 - alfa2;
                System.out.printf("diff : %.2f \n", diff);
                sigma += diff * qvalue;
                System.out.printf("sigma : %.2f \n", sigma);
            }
            return sigma;

        }
        return sigma;
    }

    /**
     * Lists only event entries as <name, value> pairs. Cutting at the last comma removes the final
     * separator, and with no entries the braces stay empty.
     */
    public String toString() {
        String s = "";
        Set<Individual> keys = getEvKeys();
        Iterator<Individual> iter = keys.iterator();
        s += "Concept: " + this.getName() + ": {";
        while (iter.hasNext()) {
            Individual key = iter.next();
            Double value = this.get(key);
            s += "<" + key.getName() + ", " + formatter.format(value) + ">, ";
        }
        if (s.contains(",")) s = s.substring(0, s.lastIndexOf(","));
        s += "}\n";

        return s;
    }

    public void print() {
        System.out.println(this.toString());
    }

    public void printUlines() {
        System.out.println(this.toStringUl());
    }

    /**
     * Same format as toString, over the uLineMap entries.
     */
    public String toStringUl() {
        String s = "";
        Set<Individual> keys = getULineMap().keySet();
        Iterator<Individual> iter = keys.iterator();
        s += "Concept: " + this.getName() + ". ULineInds: {";
        while (iter.hasNext()) {
            Individual key = iter.next();
            Double value = this.get(key);
            s += "<" + key.getName() + ", " + formatter.format(value) + ">, ";
        }
        if (s.contains(",")) s = s.substring(0, s.lastIndexOf(","));
        s += "}\n";

        return s;
    }

    /**
     * Same as toStringUl, but without the Concept prefix and with the last character of each key
     * name dropped.
     */
    public String toNormalStringUl() {
        String s = "";
        Set<Individual> keys = getULineMap().keySet();
        Iterator<Individual> iter = keys.iterator();
        s += "  " + this.getName() + ": {";
        while (iter.hasNext()) {
            Individual key = iter.next();
            Double value = this.get(key);
            String name = key.getName();
            name = name.substring(0, name.length() - 1);
            s += "<" + name + ", " + formatter.format(value) + ">, ";
        }
        if (s.contains(",")) s = s.substring(0, s.lastIndexOf(","));
        s += "}\n";

        return s;
    }

    /**
     * Builds a new registered concept that maps each individual of ind's interval to this
     * concept's degree at its successor. For example, degrees 0.2, 0.5 and 0.9 at times 1, 2 and 3
     * give 0.5 for the first and 0.9 for the second. The last individual, which has no successor,
     * gets no entry.
     */
    public Concept getNextConcept(Individual ind) {
        ULineEvent ul = ((DynamicInd) ind).getULineEvent();
        double time;
        // A ULineInd lifts the time bound to Double.MAX_VALUE so the whole interval is covered;
        // otherwise the walk stops once it passes ind's time.
        if (ind instanceof ULineInd) time = Double.MAX_VALUE;
        else time = ind.getTime();
        Individual xo = ul.getFirst();
        double to = xo.getTime();
        Individual x1 = ul.getNext(xo);
        Concept next = new Concept("next" + this.getName(), getKb());

        // to is the time of xo, the individual about to receive an entry, and the x1 test keeps
        // the interval's last individual out.
        while (x1 != null && to <= time) {
            next.add(xo, this.get(x1));
            xo = x1;
            to = xo.getTime();
            x1 = ul.getNext(xo);
        }
        return next;
    }

    public Map<Individual, Double> getEvents() {
        return events;
    }

    public void setEvents(Map<Individual, Double> ev) {
        this.events = ev;
    }

    public Map<Individual, Double> getULineMap() {
        return uLineMap;
    }

    public void setULineMap(Map<Individual, Double> lineMap) {
        this.uLineMap = lineMap;
    }

    public static KnowledgeBase getKb() {
        return kb;
    }

    /**
     * Replaces the shared knowledge base for every Concept and refreshes NOW and SELF from it;
     * later changes to the knowledge base's times are not seen until setKb runs again.
     */
    public static void setKb(KnowledgeBase kkb) {
        kb = kkb;
        setNOW(kb.getNOW());
        setSELF(kb.getSELF());
    }

    public static double getNOW() {
        return NOW;
    }

    public static void setNOW(double now) {
        NOW = now;
    }

    public static double getSELF() {
        return SELF;
    }

    public static void setSELF(double self) {
        SELF = self;
    }

    public Map<Individual, Double> getSometimeMap() {
        return sometimeMap;
    }

    public void setSometimeMap(Map<Individual, Double> sometimeMap) {
        this.sometimeMap = sometimeMap;
    }

    public Map<Individual, Double> getAlwaysMap() {
        return alwaysMap;
    }

    public void setAlwaysMap(Map<Individual, Double> alwaysMap) {
        this.alwaysMap = alwaysMap;
    }

    public Map<Individual, Double> getStaticMap() {
        return staticMap;
    }

    public void setStaticMap(Map<Individual, Double> staticMap) {
        this.staticMap = staticMap;
    }

}
