/*
 * Flow that can produce a configured copy of itself through produce, with a static helper that
 * fills in defaults for the arguments a mask marks as omitted.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.Flow;

public interface ProducerFactory extends Flow {
   // replaces the arguments whose bits are set in mask by their defaults
   static Flow produceWithDefaults(
      ProducerFactory factory, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int mask
   ) {
      // Example: mask 5 sets bits 1 and 4, so the context and the overflow policy are replaced
      // while the given capacity is kept.
      if ((mask & 1) != 0) {
         context = EmptyCoroutineContext.INSTANCE;
      }

      if ((mask & 2) != 0) {
         // -3 is the capacity used when none is given.
         capacity = -3;
      }

      if ((mask & 4) != 0) {
         onBufferOverflow = BufferOverflow.SUSPEND;
      }

      return factory.produce(context, capacity, onBufferOverflow);
   }

   Flow produce(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);
}
