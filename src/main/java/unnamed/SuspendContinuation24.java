/*
 * Continuation state for SearchResultsLoader.loadContentTypes. On resume it stores the result,
 * sets label's sign bit and calls loadContentTypes again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Created from SearchResultsLoader.
public final class SuspendContinuation24 extends ContinuationImpl {
  public int label;
  public Object result;
  public final SearchResultsLoader owner;

  public SuspendContinuation24(SearchResultsLoader receiver, Continuation uc) {
    super(uc);
    owner = receiver;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The set top bit lets Kotlin's suspend state machine tell a resumed call from a fresh one.
    label = label | Integer.MIN_VALUE;
    return owner.loadContentTypes(this);
  }
}
