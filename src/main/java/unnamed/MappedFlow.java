package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
   public final int kind;
   public final Flow upstream;

   public MappedFlow(Flow upstream, int kind) {
      this.kind = kind;
      this.upstream = upstream;
   }

   /**
    * Kind 0 collects upstream with no collector of its own (the values are dropped) and ignores the given collector. Kind 1 wraps the
    * collector with FlowMapper mode 9; any other kind uses mode 10. The upstream's collect result
    * (COROUTINE_SUSPENDED or its value) is passed on, so a collect that finishes at once returns.
    */
   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      Object result;
      switch (this.kind) {
         case 0:
            result = kotlinx.coroutines.flow.FlowKt.collect(this.upstream, continuation);
            break;
         case 1:
            result = this.upstream.collect(new FlowMapper(collector, 9), continuation);
            break;
         default:
            result = this.upstream.collect(new FlowMapper(collector, 10), continuation);
      }

      return result;
   }
}
