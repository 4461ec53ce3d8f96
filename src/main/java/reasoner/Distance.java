package reasoner;

/**
 * The role that relates an agent to its euclidean distance from a target.
 */
public class Distance extends Role {

	public Distance(KnowledgeBase kb) {
		this("distance", kb);
	}

	public Distance(String name, KnowledgeBase kb) {
		super(name, kb);
	}

	/**
	 * @return the distance between (x1, y1) and (x2, y2)
	 */
	public double getValue(double x1, double x2, double y1, double y2) {
		return Math.hypot(x2 - x1, y2 - y1);
	}
}
