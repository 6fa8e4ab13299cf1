/*
 * Coroutine continuation frame for SharedFlowEmitter.emit. Its public fields hold locals that are
 * saved across suspension points. invokeSuspend stores the resumed result, sets the sign bit of
 * label, and calls emit again with a null value and this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class EmitContinuation32 extends ContinuationImpl {
   public Emitter iterator;
   public BrandIdentity lockState;
   public EpubSourceBase sharedFlowBuffer;
   public int savedIndex;
   public float savedProgress;
   public EpubSourceBase collectorState;
   public AccountInfoEntity ownerScope;
   public Flow slotTable;
   public int replayCount;
   /**
    * OR-ing Integer.MIN_VALUE sets only the sign bit and leaves the lower 31 bits unchanged.
    */
   public int label;
   public final SharedFlowEmitter emitter;
   public Object result;

   public EmitContinuation32(SharedFlowEmitter sharedFlowEmitter, Continuation continuation) {
      super(continuation);
      this.emitter = sharedFlowEmitter;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label = this.label | Integer.MIN_VALUE;
      return this.emitter.emit((Object)null, this);
   }
}
