/*
 * Handles only kind 8, which waits for the SessionResult of a ListenableFuture held in payload. It
 * then sends that result as a Bundle through the sessionBinder of the MediaSessionImpl in source,
 * together with controllerStub and position. A cancelled future becomes result code 1, and a
 * failed or interrupted one becomes code -1, each with a warning. Any other kind returns at once.
 * Throwables that escape the body are rethrown unchanged through sneakyThrow.
 */
package unnamed;

import com.google.gson.Gson;
import androidx.media3.common.util.Assertions;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.RemoteException;
import android.util.Pair;
import androidx.fragment.app.Fragment;
import com.google.android.material.tabs.TabLayout;
import com.google.common.util.concurrent.ListenableFuture;
import com.solvirel.api.models.UserAnnotations;
import com.solvirel.app.search.SearchFragment;
import com.solvirel.app.ui.SolvirelActionBarActivity;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Library twin, left out of the build: androidx.media3 session MediaSessionImpl (future result handling).
 * Moved word for word out of the merged switch class DispatchTask (kind 8); no app file constructs this kind.
 */
public final class MediaSessionImplFutureHandler implements Runnable {
    public final int kind;
    public final Object source;
    public final int position;
    public final Object payload;

    /**
     * The argument order differs from the field order: kind comes last.
     */
    public MediaSessionImplFutureHandler(Object source, int position, Object payload, int kind) {
        this.kind = kind;
        this.source = source;
        this.position = position;
        // position is read only to be forwarded unchanged to onSessionResult.
        this.payload = payload;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 8: {
                    final MediaSessionImpl mediaSessionImpl = (MediaSessionImpl) this.source;
                    final Future listenableFuture = (ListenableFuture) this.payload;
                    SessionResult d;
                    try {
                        // Blocks until the future completes. A null result throws out of run().
                        d = (SessionResult) listenableFuture.get();
                        Assertions.checkNotNull(d, "SessionResult must not be null");
                    } catch (CancellationException ex3) {
                        SessionLog.warnWithCause(ex3, "MCImplBase", "Session operation cancelled");
                        d = new SessionResult(1);
                    } catch (ExecutionException | InterruptedException cause) {
                        SessionLog.warnWithCause(cause, "MCImplBase", "Session operation failed");
                        // A failure inside the future's computation and an interrupted wait both
                        // map to code -1.
                        d = new SessionResult(-1);
                    }
                    final ControllerCallback bu = mediaSessionImpl.sessionBinder;
                    // Without a binder the result is dropped.
                    if (bu != null) {
                        try {
                            // A RemoteException from this call is only logged, so the result is
                            // not delivered and nothing retries it.
                            bu.onSessionResult(mediaSessionImpl.controllerStub, this.position, d.toBundle());
                        } catch (RemoteException ex4) {
                            SessionLog.warn("MCImplBase", "Error in sending");
                        }
                    }
                    return;
                }
                // The other kinds stay in DispatchTask.
                default:
                    return;
            }
        } catch (Throwable thrown) {
            // The throw keyword only satisfies the compiler, because sneakyThrow never returns.
            // The original throwable, checked or not, leaves run() without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it never fails and the throwable is thrown as
        // itself.
        throw (T) thrown;
    }
}
