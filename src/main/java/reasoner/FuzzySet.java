package reasoner;

/**
 * A fuzzy set of individuals, each with a membership degree in [0, 1]. Concept is the fuzzy set
 * of the reasoner.
 */
public interface FuzzySet {
}
