/*
 * Runs an asynchronous step, chosen by kind, that turns an input object into a ListenableFuture
 * using the stored argument. Kinds 0 to 4 cast both the argument and the input to fixed types, and
 * any other kind merges two IOExceptions and throws. Every throwable escapes unchanged through
 * sneakyThrow, so checked exceptions reach callers even though apply declares none.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;

public final class ChainedFunction implements FutureFunction {
    public final int kind;
    public final Object arg;

    public ChainedFunction(int i, Object obj) {
        this.kind = i;
        this.arg = obj;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        try {
            boolean shouldReset;
            switch (this.kind) {
                case 0:
                    CachedConfigLoader cachedConfigLoader = (CachedConfigLoader) this.arg;
                    int i = ((RemoteFailure) obj).code;
                    // Resets only for code 29501 or 29537 through 29544, and only while the
                    // loader's status is unset; code 29540 with status unset resets, but 29502
                    // never does.
                    if (!(i == 29501 || i == 29537 || i == 29538 || i == 29539 || i == 29540 || i == 29541 || i == 29542 || i == 29543 || i == 29544) || cachedConfigLoader.status.isSet()) {
                        shouldReset = false;
                    } else {
                        shouldReset = true;
                    }
                    if (shouldReset) {
                        cachedConfigLoader.reset();
                    }
                    // A completed null future comes back whether or not a reset happened.
                    return ImmediateFuture2.NULL_FUTURE;
                case 1:
                    ClientSettingsHandler handler = (ClientSettingsHandler) this.arg;
                    ClientSettings clientSettings = (ClientSettings) obj;
                    // Throws NullPointerException here if the handler is null.
                    handler.getClass();
                    // The returned future completes when the task, run on the hub's current
                    // executor, finishes.
                    TaskCallable callable = new TaskCallable(4, handler, clientSettings);
                    SerialExecutor executor = ((ComponentHub) handler.componentHub).getCurrent();
                    AsyncCallableFuture asyncCallableFuture = new AsyncCallableFuture(callable);
                    executor.execute(asyncCallableFuture);
                    return asyncCallableFuture;
                case 2:
                    DeferredTask deferredTask = (DeferredTask) this.arg;
                    Void voidR = (Void) obj;
                    // The input is ignored; the future comes from the task's provider.
                    return Responses.propagate((ListenableFuture) deferredTask.futureProvider.get());
                case 3:
                    SyncFunction syncFunction = (SyncFunction) this.arg;
                    // Applies the function synchronously and wraps its result in an already
                    // completed future.
                    return Responses.immediateFuture(syncFunction.apply(obj));
                case 4:
                    Updater updater = (Updater) this.arg;
                    UpdateRequest request = (UpdateRequest) obj;
                    // The request is ignored; the setup's start supplies the future.
                    return updater.lazySetup.start();
                default:
                    IOException iOException = (IOException) this.arg;
                    // The input exception is attached as suppressed, and then the stored one is
                    // thrown.
                    iOException.addSuppressed((IOException) obj);
                    throw iOException;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so it does nothing at runtime and the original throwable
        // propagates; the return type lets callers write throw.
        throw (T) thrown;
    }
}
