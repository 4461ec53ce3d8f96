package reasoner;

/**
 * An individual of the knowledge base: a name and a time. Individuals are ordered by time, then
 * by name, so the maps of a Concept read them in time order.
 */
public abstract class Individual implements Comparable<Individual> {

	private String name;
	private double time;
	private KnowledgeBase kb;

	public Individual(String name, KnowledgeBase kb) {
		this.name = name;
		this.kb = kb;
		kb.addIndividual(this);
	}

	public String getName() {
		return name;
	}

	public double getTime() {
		return time;
	}

	public void setTime(double time) {
		this.time = time;
	}

	/**
	 * @return the NOW label of the individual's knowledge base
	 */
	public double getNOW() {
		return kb.getNOW();
	}

	/**
	 * @return the degree of this individual in c
	 */
	public abstract double degree(Concept c);

	public int compareTo(Individual other) {
		int byTime = Double.compare(getTime(), other.getTime());
		return byTime != 0 ? byTime : getName().compareTo(other.getName());
	}
}
