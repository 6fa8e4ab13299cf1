/*
 * Picks one of two failure texts by kind and appends the message's what code.
 */
package unnamed;

import android.os.Message;

/**
 * Runnable that throws an {@link AssertionError} reporting an unexpected message.
 */
public final class FailingTask implements Runnable {
    public final int kind;
    public final Message message;

    public FailingTask(Message message, int kind) {
        this.kind = kind;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                throw new AssertionError("Unknown handler message received: " + this.message.what);
            default:
                // Any kind other than 0 lands here; for example kind 1 with what 5 throws
                // "Unhandled stats message.5", with no space before the number.
                throw new AssertionError("Unhandled stats message." + this.message.what);
        }
    }
}
