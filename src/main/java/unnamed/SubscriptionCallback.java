/*
 * Callback that drops its owner reference on dispose and rethrows any error it receives unchanged,
 * even a checked one, without wrapping it.
 */
package unnamed;

public final class SubscriptionCallback extends BaseCallback {
    public OwnerProducer owner;

    @Override
    public final void dispose() {
        this.owner = null;
    }

    @Override
    public final void onError(Throwable th) {
        try {
            throw th;
        } catch (Throwable th2) {
            // rethrow never returns normally. Its RuntimeException return type only lets the call
            // sit in a throw statement that the compiler accepts.
            throw rethrow(th2);
        }
    }

    // Rethrows the throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
