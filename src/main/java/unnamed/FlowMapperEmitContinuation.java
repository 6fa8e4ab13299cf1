/*
 * Keeps the suspended state of a FlowMapper.emit call, the resumed result and the state label, and
 * re-enters emit with itself when resumed.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FlowMapperEmitContinuation extends ContinuationImpl {
   public final FlowMapper mapper;
   public Object result;
   public int label;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label marks this continuation as resumed, following the Kotlin
      // suspend state-machine convention.
      this.label |= Integer.MIN_VALUE;
      return this.mapper.emit(null, this);
   }

   public FlowMapperEmitContinuation(FlowMapper mapper, Continuation completion) {
      super(completion);
      this.mapper = mapper;
   }
}
