/*
 * Async function that ignores the Throwable it receives and answers with the future that
 * container.createFuture builds for the stored index.
 */
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class ErrorRecoveryFunction
implements AsyncFunction {
    public final int index;
    public final DependencyContainer container;

    @Override
    public final ListenableFuture apply(Object object) {
        Throwable throwable = (Throwable) object;
        return this.container.createFuture(this.index);
    }

    public ErrorRecoveryFunction(DependencyContainer container, int index) {
        this.container = container;
        this.index = index;
    }
}
