/*
 * Runs each runnable by handing it unchanged to the wrapped executor service, which decides the
 * thread. The callback is carried alongside for code that reads the field.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class DelegatingExecutor implements Executor {

    public final Executor delegate;

    public final ResultCallback7 callback;

    public DelegatingExecutor(ExecutorService executorService, ResultCallback7 callback) {
        this.delegate = executorService;
        this.callback = callback;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }
}
