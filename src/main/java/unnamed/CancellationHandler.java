/*
 * Turns a CancellationSignal cancel callback into an action chosen by kind: kind 0 cancels a
 * PlaybackJob, and any other kind reports CANCELLED to a CancellableSession's listener, first
 * through onStateChanged and then through onStateSettled.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancellationHandler implements CancellationSignal.OnCancelListener {
    public final int kind;
    public final Object target;

    public CancellationHandler(int i, Object callback) {
        this.kind = i;
        this.target = callback;
    }

    @Override
    public final void onCancel() {
        switch (this.kind) {
            case 0:
                ((PlaybackJob) this.target).cancel(null);
                break;
            default: {
                CancellableSession session = (CancellableSession) this.target;
                if (session != null) {
                    SessionListener listener = session.listener;
                    if (listener != null) {
                        listener.onStateChanged(SessionState.CANCELLED);
                    }
                    // listener is read again after onStateChanged, so if that callback clears or
                    // replaces it, onStateSettled goes to the new listener or is skipped.
                    SessionListener currentListener = session.listener;
                    if (currentListener != null) {
                        currentListener.onStateSettled(SessionState.CANCELLED);
                    }
                }
            }
        }
    }
}
