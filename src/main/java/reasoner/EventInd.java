package reasoner;

/**
 * One observation of a unary line at a time. It joins its line as it is made.
 */
public class EventInd extends DynamicInd {

	public EventInd(String name, ULineEvent ul, double time, KnowledgeBase kb) {
		super(name, ul, kb);
		// the time orders the individual in the line's map, so it is set before joining
		setTime(time);
		ul.add(this, 1.0);
	}
}
