/*
 * Adapts a Kotlin one-argument function to Java's DoubleUnaryOperator. The input is boxed, the
 * function is invoked, and the result is unboxed from a Number.
 */
package unnamed;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

public final class DoubleFunctionAdapter implements DoubleUnaryOperator {
   public final int kind;
   public final Function1 function;

   public DoubleFunctionAdapter(Function1 function, int kind) {
      this.kind = kind;
      this.function = function;
   }

   @Override
   public final double applyAsDouble(double value) {
      int kind = this.kind;
      Function1 function = this.function;
      // Both branches run the same code, so any kind value, expected or not, gives the same
      // result. A function that returns something other than a Number fails here with
      // ClassCastException.
      switch (kind) {
         case 0:
            return ((Number)function.invoke(value)).doubleValue();
         default:
            return ((Number)function.invoke(value)).doubleValue();
      }
   }
}
