package reasoner;

/**
 * The individual that stands for a whole unary line; its time is the knowledge base's SELF.
 */
public class ULineInd extends DynamicInd {

	public ULineInd(String name, ULineEvent ul, KnowledgeBase kb) {
		super(name, ul, kb);
		setTime(kb.getSELF());
	}
}
