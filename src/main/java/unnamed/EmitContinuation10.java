/*
 * Resumption frame for ValueEmitter.emit: it keeps the collector, a state label and the last
 * result, and re-enters emit with itself when resumed.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation10 extends ContinuationImpl {
  public final ValueEmitter collector;
  public int label;
  public Object result;

  public EmitContinuation10(ValueEmitter flowCollector, Continuation completion) {
    super(completion);
    this.collector = flowCollector;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Sets the sign bit of label while keeping its low bits.
    this.label |= Integer.MIN_VALUE;
    return this.collector.emit(null, this);
  }
}
