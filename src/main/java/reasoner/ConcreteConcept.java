package reasoner;

/**
 * A concrete concept: a trapezium over a concrete domain (a distance, a temperature) that
 * fuzzifies its values into the Concept of the same name.
 */
public class ConcreteConcept extends Trapezoid {

	private KnowledgeBase kb;
	private Concept concept;

	public ConcreteConcept(String name, double a, double b, double c, double d, double maxVal,
			KnowledgeBase kb) {
		super(name, a, b, c, d, maxVal);
		this.kb = kb;
		kb.addConcreteConcept(this);
	}

	/**
	 * @return the fuzzy Concept of this name; every call returns the same one
	 */
	public Concept toConcept() {
		if (concept == null) concept = new Concept(getName(), kb);
		return concept;
	}
}
