/*
 * Already-completed future holding d. isDone is true, cancel fails and isCancelled is false, and
 * both get forms return d at once; the timed form only checks that unit is non-null.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

public final class mpi implements ListenableFuture2 {
    public static final LazyLogWorker e = new LazyLogWorker(2, mpi.class);
    public final Object d;

    public mpi(Object d) {
        this.d = d;
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        if (executor != null) {
            try {
                // The listener runs right away on the given executor. An Exception from execute is
                // logged at SEVERE and not rethrown.
                executor.execute(runnable);
            } catch (Exception ex) {
                mpi.e.getLoggerLocked().logp(Level.SEVERE, "com.google.common.util.concurrent.ImmediateFuture", "addListener",
                        StringConcat.concat("RuntimeException while executing runnable ", runnable.toString(), " with executor ",
                                String.valueOf(executor)), ex);
            }
        } else {
            ErrorReporter.throwNull("Executor was null.");
        }
    }

    @Override
    public final boolean cancel(boolean mayInterrupt) {
        return false;
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) {
        unit.getClass();
        return this.d;
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final boolean isDone() {
        return true;
    }

    @Override
    public final String toString() {
        // For d = 5 this ends "[status=SUCCESS, result=[5]]"; a null d throws NullPointerException
        // here.
        return super.toString() + "[status=SUCCESS, result=[" + this.d.toString() + "]]";
    }

    @Override
    public final Object get() {
        return this.d;
    }
}
