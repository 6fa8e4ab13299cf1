/*
 * Produces a ListenableFuture on call, and may throw a checked ExecutionException.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

public interface FutureCallable {
    ListenableFuture call() throws ExecutionException;
}
