package reasoner;

import java.util.Map;
import java.util.TreeMap;

/**
 * A fuzzy role: the individuals it relates, each with a degree. A role registers itself in its
 * knowledge base under its name.
 */
public class Role {

	private String name;
	private Map<Individual, Double> r;
	private KnowledgeBase kb;

	public Role(String name, KnowledgeBase kb) {
		this.name = name;
		this.kb = kb;
		this.r = new TreeMap<Individual, Double>();
		kb.addRole(this);
	}

	public Role add(Individual i, double d) {
		getR().put(i, d);
		return this;
	}

	/**
	 * Chains this role with other: the individuals both relate, each with the lower of its two
	 * degrees.
	 */
	public Role concat(Role other) {
		Role chain = new Role(getName() + "." + other.getName(), kb);
		for (Map.Entry<Individual, Double> e : getR().entrySet()) {
			Double d = other.getR().get(e.getKey());
			if (d != null) chain.add(e.getKey(), Math.min(e.getValue(), d));
		}
		return chain;
	}

	public Map<Individual, Double> getR() {
		return r;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return "Role: " + getName() + "\n";
	}
}
