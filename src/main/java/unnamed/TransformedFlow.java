/*
 * A Flow that, when collected, collects its source flow through a CollectorAdapter built from the
 * downstream collector, transform and a mode flag. Nothing runs until collect is called. mode 0
 * passes 0 to the adapter, and any other mode passes 1.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

public final class TransformedFlow implements Flow {
   public final int mode;
   public final Flow source;
   /** A suspend function of each value (compiled form: (value, continuation)); its results go downstream. */
   public final Object transform;

   public TransformedFlow(Flow flow, Object transform, int mode) {
      this.mode = mode;
      this.source = flow;
      this.transform = transform;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      int mode = this.mode;
      Object transform = this.transform;
      Flow source = this.source;
      switch (mode) {
         case 0:
            Object collect = source.collect(new CollectorAdapter(collector, transform, 0), continuation);
            // If the source suspends, the COROUTINE_SUSPENDED marker is returned so the caller
            // suspends too; once collection completes, Unit is returned.
            return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
         default:
            Object collect2 = source.collect(new CollectorAdapter(collector, transform, 1), continuation);
            return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
      }
   }
}
