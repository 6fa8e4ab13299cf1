/*
 * FloatProducer that returns 0 for every kind value, so the kind chosen in either constructor
 * never changes the result.
 */
package unnamed;

import androidx.compose.material3.internal.FloatProducer;

public final class ZeroFloatSupplier implements FloatProducer {
   public final int kind;

   public ZeroFloatSupplier() {
      this.kind = 1;
   }

   @Override
   public final float invoke() {
      switch(this.kind) {
      case 0:
         return 0.0F;
      case 1:
         return 0.0F;
      default:
         return 0.0F;
      }
   }

   /**
    * The argument is ignored, and only kind is stored.
    */
   public ZeroFloatSupplier(int kind, Object argument) {
      this.kind = kind;
   }
}
