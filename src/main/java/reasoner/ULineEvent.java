package reasoner;

import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeSet;

/**
 * A unary line: the events of one entity (a city, a patient, an agent) in time order, each with
 * degree 1.0, so that c.intersection(ul) restricts the concept c to the line. The line's own
 * ULineInd, at time SELF, stands for the line as a whole.
 */
public class ULineEvent extends Concept {

	private ULineInd myULine;

	public ULineEvent(String name, KnowledgeBase kb) {
		super(name, kb);
		kb.addULineEv(this);
		// Concept.toNormalStringUl drops this one-character suffix again
		myULine = new ULineInd(name + "_", this, kb);
		add(myULine, 1.0);
	}

	private NavigableMap<Individual, Double> line() {
		return (NavigableMap<Individual, Double>) getEvents();
	}

	public ULineInd getMyULine() {
		return myULine;
	}

	public Individual getFirst() {
		return line().isEmpty() ? null : line().firstKey();
	}

	public Individual getLast() {
		return line().isEmpty() ? null : line().lastKey();
	}

	/**
	 * @return the event after ind in time order, null after the last one
	 */
	public Individual getNext(Individual ind) {
		return line().higherKey(ind);
	}

	/**
	 * @return the line's event at the given time, null when it has none
	 */
	public Individual getIndividual(double time) {
		for (Individual ind : getEvKeys()) {
			if (ind.getTime() == time) return ind;
		}
		return null;
	}

	/**
	 * @return c's degree of the line's event at the given time, 0.0 when there is none
	 */
	public double get(double time, Concept c) {
		Individual ind = getIndividual(time);
		return ind == null ? 0.0 : c.get(ind);
	}

	/**
	 * @return the times of the line's individuals, SELF of its ULineInd included
	 */
	public Set<Double> getTimeSet() {
		Set<Double> times = new TreeSet<Double>();
		for (Individual ind : getEvKeys()) times.add(ind.getTime());
		for (Individual ind : getUlKeys()) times.add(ind.getTime());
		return times;
	}

	/**
	 * A copy of the line without its last event. The copy registers itself in the knowledge base
	 * under this line's name plus "WithoutLast"; callers remove it by that name.
	 */
	public ULineEvent getWithoutLast() {
		ULineEvent copy = new ULineEvent(getName() + "WithoutLast", getKb());
		if (!line().isEmpty()) copy.getEvents().putAll(line().headMap(line().lastKey(), false));
		return copy;
	}
}
