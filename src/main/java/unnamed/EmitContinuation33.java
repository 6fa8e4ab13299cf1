/*
 * Holds the suspended state of EmittingCollector.emit; on resume it stores the result and calls
 * emit again, passing itself, so execution continues where it stopped.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation33 extends ContinuationImpl {
  public Object result;
  public int label;

  public final EmittingCollector owner;

  public EmitContinuation33(EmittingCollector owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Setting the top bit tells emit that this is a resumed call, not a fresh one.
    this.label |= 0x80000000;
    return this.owner.emit(null, this);
  }
}
