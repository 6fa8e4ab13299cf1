/*
 * Serves as the Kotlin coroutine continuation for ShareCardViewModel's saveShareCardImage: it
 * stores the resumed result and a label, then re-enters that function through its access method.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
   public long J$0;
   public Object result;
   public int label;
   public final ShareCardViewModel this$0;

   public FlowContinuation(ShareCardViewModel owner, Continuation completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumption, so the function reads its saved state rather than
      // starting over.
      this.label |= Integer.MIN_VALUE;
      return ShareCardViewModel.access$saveShareCardImage(this.this$0, null, null, this);
   }
}
