/*
 * Coroutine continuation frame for EpubStateMapper.emit. invokeSuspend stores the resumed result,
 * sets the sign bit of label, and calls emit again with a null value and this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CollectContinuation10 extends ContinuationImpl {
   public Object result;
   public int label;
   public final EpubStateMapper emitter;

   public CollectContinuation10(EpubStateMapper emitter, Continuation continuation) {
      super(continuation);
      this.emitter = emitter;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.label |= Integer.MIN_VALUE;
      return this.emitter.emit((Object)null, this);
   }
}
