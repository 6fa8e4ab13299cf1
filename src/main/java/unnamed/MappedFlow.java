package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class MappedFlow implements Flow {
   public final int kind;
   public final sxf upstream;

   public MappedFlow(sxf upstream, int kind) {
      this.kind = kind;
      this.upstream = upstream;
   }

   /**
    * Kind 0 collects upstream into a new tub and ignores the given collector. Kind 1 wraps the
    * collector with FlowMapper mode 9; any other kind uses mode 10.
    */
   @Override
   public final Object collect(av7 collector, Continuation continuation) {
      Object result;
      switch (this.kind) {
         case 0:
            this.upstream.collect(new tub(), continuation);
            result = CoroutineSingletons.COROUTINE_SUSPENDED;
            break;
         case 1:
            this.upstream.collect(new FlowMapper(collector, 9), continuation);
            result = CoroutineSingletons.COROUTINE_SUSPENDED;
            break;
         default:
            this.upstream.collect(new FlowMapper(collector, 10), continuation);
            result = CoroutineSingletons.COROUTINE_SUSPENDED;
      }

      return result;
   }
}
