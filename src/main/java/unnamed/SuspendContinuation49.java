package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation49 extends ContinuationImpl {
  public DocumentCta state;
  public Object result;
  public int label;
  public final AnnotationBlockCoordinator owner;

  public SuspendContinuation49(
    AnnotationBlockCoordinator owner,
    Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit of label marks this call as a resumption, so handleRequest
    // continues from its saved state instead of starting over.
    this.label |= Integer.MIN_VALUE;
    return this.owner.handleRequest(null, this);
  }
}
