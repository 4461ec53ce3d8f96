package reasoner;

import java.util.Map;
import java.util.TreeSet;

/**
 * A linguistic quantifier as a trapezium. A relative quantifier ("Most") is applied to a share,
 * in [0, 1]; an absolute one ("AboutThree") to a count.
 */
public class Quantifier extends Trapezoid {

	private boolean relative;

	public Quantifier(String name, double a, double b, double c, double d, double maxVal,
			KnowledgeBase kb) {
		super(name, a, b, c, d, maxVal);
		kb.addQuantifier(this);
	}

	/**
	 * The named quantifiers of subsumption, relative with max 1 and not added to the knowledge
	 * base: "All" is crisp (only a share of 1.0), "AlmostAll" is fuzzy (0.0 up to a share of 0.6,
	 * 1.0 from 0.9).
	 */
	public Quantifier(String name, KnowledgeBase kb) {
		super(name, name.equals("All") ? 1.0 : 0.6, name.equals("All") ? 1.0 : 0.9, 1.0, 1.0, 1.0);
		setRelative(true);
	}

	public boolean isRelative() {
		return relative;
	}

	public void setRelative(boolean relative) {
		this.relative = relative;
	}

	/**
	 * "Q r.c": the sigma-count of the individuals of r that are also c, sum of min(r(x), c(x)). A
	 * relative quantifier takes its share of the sigma-count of r; with an empty r the share is 0.
	 */
	public double eval(Role r, Concept c) {
		double sumR = 0.0, sumRC = 0.0;
		for (Map.Entry<Individual, Double> e : r.getR().entrySet()) {
			sumR += e.getValue();
			sumRC += Math.min(e.getValue(), c.get(e.getKey()));
		}
		if (!isRelative()) return qvalue(sumRC);
		return sumR == 0.0 ? qvalue(0.0) : qvalue(sumRC / sumR);
	}

	public void print(TreeSet<Double> lambda) {
		System.out.println(getName() + " alpha levels: " + lambda);
	}

	public String toString() {
		return super.toString().trim() + (isRelative() ? ", relative" : ", absolute") + "\n";
	}
}
