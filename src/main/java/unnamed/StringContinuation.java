package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StringContinuation extends ContinuationImpl {
  public String name;
  public Object result;
  public int label;
  public final CaseHandler owner;

  public StringContinuation(CaseHandler handler, Continuation completion) {
    super(completion);
    owner = handler;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // The top bit of label marks a resumed call before handleRequest is entered again.
    label |= 0x80000000;
    return owner.handleRequest(null, this);
  }
}
