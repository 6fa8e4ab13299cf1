/*
 * Supplies the shared DefaultState.NULL_FUTURE on every run call and never creates a new future.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class EmptyFutureSupplier implements FutureSupplier {
   @Override
   public final ListenableFuture run() {
      return DefaultState.NULL_FUTURE;
   }
}
