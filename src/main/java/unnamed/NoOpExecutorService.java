/*
 * ExecutorService that never runs anything. execute and shutdown do nothing, every submit and
 * invokeAny returns null, and the bulk calls return new empty lists. It always reports itself shut
 * down and terminated, and awaitTermination returns true at once. Callers must not count on
 * submitted work running or on getting a non-null Future.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class NoOpExecutorService implements ExecutorService, AutoCloseable {
    @Override
    public final void execute(Runnable runnable) {
    }

    @Override
    public final List invokeAll(Collection collection) {
        // A fresh empty list rather than one Future per task, so a caller that indexes results by
        // task position finds nothing.
        return new ArrayList();
    }

    @Override
    public final Object invokeAny(Collection collection) {
        return null;
    }

    @Override
    public final boolean isShutdown() {
        return true;
    }

    @Override
    public final boolean isTerminated() {
        return true;
    }

    @Override
    public final void shutdown() {
    }

    @Override
    public final List shutdownNow() {
        return new ArrayList();
    }

    @Override
    public final Future submit(Callable callable) {
        return null;
    }

    @Override
    public final void close() {
        ForkJoinPool.commonPool();
    }

    @Override
    public final Object invokeAny(Collection collection, long timeout, TimeUnit timeUnit) {
        return null;
    }

    @Override
    public final Future submit(Runnable runnable, Object obj) {
        return null;
    }

    @Override
    public final Future submit(Runnable runnable) {
        return null;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) {
        return true;
    }

    @Override
    public final List invokeAll(Collection collection, long timeout, TimeUnit timeUnit) {
        return new ArrayList();
    }
}
