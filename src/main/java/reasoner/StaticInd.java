package reasoner;

/**
 * A concrete static individual, has a name, links to representation.
 * Takes no role, no successors.
 * A representative for an individual that is either a standardized point
 * that can be compared to any other point in the environment of a KB
 * or an external individual.
 */
public class StaticInd extends Individual {

	/**
	 * @param name            identity
	 * @param kb              link to representation
	 */
	public StaticInd(String name, KnowledgeBase kb) {
		super(name, kb);
    // Every static individual is stamped with NOW.
    setTime(getNOW());
	}

	/**
	 * @param name            identity
	 * @param time            timestamp, ignored
	 * @param kb              link to representation
	 */
	public StaticInd(String name, double time, KnowledgeBase kb) {
		// time is not stored, so the individual still gets NOW.
		this(name, kb);
	}

	/**
	 * retrieve the degree of satisfaction of a static concept
	 * given the individual.
	 * @return                degree of satisfaction
	 */
	public double degree(Concept c) {
		System.out.print(c.getName() + "(" + getName() + "): ");
		// An individual missing from the concept's static map has degree 0.0. Each lookup is also
		// printed to standard output.
		if (c.getStaticMap().containsKey(this)) {
			System.out.println(c.getStaticMap().get(this));
			return c.getStaticMap().get(this);
		} else {
			System.out.println(0.0);
			return 0.0;
		}
	}
}
