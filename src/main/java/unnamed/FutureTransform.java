/*
 * Future transform that applies a Function to the input value in transform and passes the output
 * to assignValue in setValue.
 */
package unnamed;

import com.google.common.base.Function;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureTransform<I, O> extends AbstractFutureTransform<I, O, Function<? super I, ? extends O>> {
   public FutureTransform(ListenableFuture<? extends I> future, Function<? super I, ? extends O> function) {
      super(future, function);
   }

   @Override
   public final void setValue(O value) {
      this.assignValue(value);
   }

   @Override
   public final O transform(Function<? super I, ? extends O> function, I input) {
      return function.apply(input);
   }
}
