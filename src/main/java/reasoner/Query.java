package reasoner;

/**
 * A query over the knowledge base: RoleQuery and OpQuery. The knowledge base keeps one, and the
 * MT-Box file and the editor name it by its meaning.
 */
public interface Query {

	double evaluate();

	String getMeaning();
}
