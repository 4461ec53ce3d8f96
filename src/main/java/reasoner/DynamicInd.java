package reasoner;

/**
 * An individual that belongs to a unary line (ULineEvent): one of its events, or the individual
 * that stands for the whole line.
 */
public abstract class DynamicInd extends Individual {

	private ULineEvent ul;

	public DynamicInd(String name, ULineEvent ul, KnowledgeBase kb) {
		super(name, kb);
		this.ul = ul;
	}

	public ULineEvent getULineEvent() {
		return ul;
	}

	/**
	 * @return the degree of this individual in c, 0.0 when c does not hold it
	 */
	public double degree(Concept c) {
		return c.get(this);
	}
}
