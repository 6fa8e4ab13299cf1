package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerResumeContinuation extends ContinuationImpl {
	public Object result;
	public int state;
	public final AnnotationBlockCoordinator owner;

	public OwnerResumeContinuation(AnnotationBlockCoordinator annotationBlockCoordinator, Continuation continuationImpl) {
		super(continuationImpl);
		this.owner = annotationBlockCoordinator;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// The sign bit marks a resumption; handleRequest re-enters with this continuation and
		// the stored result.
		this.state |= Integer.MIN_VALUE;
		return this.owner.handleRequest(null, this);
	}
}
