/*
 * Creates a Kotlin Lazy for a given thread-safety mode. createStateHolder uses Kotlin's default
 * lazy, which is the synchronized mode.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.UnsafeLazyImpl;
import kotlin.LazyThreadSafetyMode;

public class StateFlowFactory {
   public static Lazy create(LazyThreadSafetyMode mode, Function0 initializer) {
      // The ordinals follow Kotlin's enum order. SYNCHRONIZED and PUBLICATION are passed on to
      // LazyKt.lazy, while NONE builds an UnsafeLazyImpl directly.
      int ordinal = mode.ordinal();
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal != 2) {
               ErrorReporter.unreachable();
               return null;
            } else {
               return new UnsafeLazyImpl(initializer);
            }
         } else {
            return LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, initializer);
         }
      } else {
         return LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer);
      }
   }

   public static Lazy createStateHolder(Function0 initializer) {
      return LazyKt.lazy(initializer);
   }
}
