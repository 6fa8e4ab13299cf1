package unnamed;

public final class OwnerResumeContinuation extends dq4 {
	public Object result;
	public int state;
	public final AnnotationBlockCoordinator owner;

	public OwnerResumeContinuation(AnnotationBlockCoordinator annotationBlockCoordinator, dq4 continuationImpl) {
		super(continuationImpl);
		this.owner = annotationBlockCoordinator;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// The sign bit marks a resumption; sendAnalyticsEvent re-enters with this continuation and
		// the stored result.
		this.state |= Integer.MIN_VALUE;
		return this.owner.sendAnalyticsEvent(null, this);
	}
}
