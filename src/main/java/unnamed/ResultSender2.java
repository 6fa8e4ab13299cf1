/*
 * Sends a resolved media-session snapshot to a controller callback under the session token and
 * sequence number; mode 0 uses the flagged result call with flag true, and every other mode uses
 * the plain result call.
 */
package unnamed;

import android.os.RemoteException;

public final class ResultSender2 implements ResultReceiver2 {
    public final int mode;
    public final MediaSessionImpl request;
    public final MediaItem2 resolver;

    public ResultSender2(MediaSessionImpl request, MediaItem2 resolver, int mode) {
        this.mode = mode;
        this.request = request;
        this.resolver = resolver;
    }

    @Override
    public final void run(ControllerCallback callback, int seq) throws RemoteException {
        switch (this.mode) {
            case 0:
                callback.onResultWithFlag(this.request.token, seq, this.resolver.resolve(this.request.getSnapshot(), true), true);
                break;

            default:
                // The snapshot is fetched and resolved on every run, so each call reflects the
                // session's current state.
                callback.onResult(this.request.token, seq, this.resolver.resolve(this.request.getSnapshot(), true));
        }
    }
}
