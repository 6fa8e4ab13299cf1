/*
 * Delivers one queued event to every listener holder in a set. For kind 7, run walks the holder
 * set in source and skips released holders. For each live holder it records position in the
 * holder's flags unless position is -1, marks the holder as needing an iteration-finished event,
 * and calls invoke on payload with the holder's listener. Every other kind does nothing, and any
 * throwable leaves run unwrapped.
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
 * Library twin, left out of the build: androidx.media3 ListenerSet (queued listener event).
 * Moved word for word out of the merged switch class DispatchTask (kind 7); no app file constructs this kind.
 */
public final class ListenerSetQueuedEvent implements Runnable {
    public final int kind;
    public final Object source;
    public final int position;
    public final Object payload;

    /**
     * kind comes last here, but it decides how run reads source, position and payload.
     */
    public ListenerSetQueuedEvent(Object source, int position, Object payload, int kind) {
        this.kind = kind;
        this.source = source;
        this.position = position;
        this.payload = payload;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 7: {
                    final CopyOnWriteArraySet copyOnWriteArraySet = (CopyOnWriteArraySet) this.source;
                    final ListenerSet listenerSet = (ListenerSet) this.payload;
                    // Iterating a CopyOnWriteArraySet walks a snapshot, so holders added or
                    // removed by a listener during delivery do not disturb this loop.
                    for (Listener2 listener2 : (CopyOnWriteArraySet<Listener2>) copyOnWriteArraySet) {
                        if (!listener2.released) {
                            // -1 means no flag is recorded, yet the holder still gets the event
                            // and the mark below.
                            if (this.position != -1) {
                                listener2.flags.add(this.position);
                            }
                            listener2.needsIterationFinishedEvent = true;
                            listenerSet.invoke(listener2.listener);
                        }
                    }
                    return;
                }
                // The other kinds stay in DispatchTask.
                default:
                    return;
            }
        } catch (Throwable thrown) {
            // run cannot declare checked exceptions, so sneakyThrow rethrows the original
            // throwable as it is. The throw here only satisfies the compiler, since sneakyThrow
            // never returns.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no check or wrapping happens.
        throw (T) thrown;
    }
}
