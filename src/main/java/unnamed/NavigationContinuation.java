/*
 * Coroutine state for a suspend function of DeeplinkNavigationCoroutine, keeping the label, the
 * last result and a saved timestamp between suspensions. On resume it stores the result, sets the
 * label's sign bit and calls the coroutine's invokeSuspend again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class NavigationContinuation extends ContinuationImpl {
   public long timestamp;
   public Object result;
   public int label;
   public final DeeplinkNavigationCoroutine outer;

   public NavigationContinuation(DeeplinkNavigationCoroutine coroutine, Continuation completion) {
      super(completion);
      this.outer = coroutine;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.outer.invokeSuspend(this);
   }
}
