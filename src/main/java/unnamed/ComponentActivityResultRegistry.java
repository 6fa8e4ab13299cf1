/*
 * Delivers one activity result, or one IntentSender launch failure, to a result registry as a
 * Runnable, with kind choosing which. Kind 2 hands the value in payload to the callback registered
 * for the request code in position, or keeps it as pending. Kind 3 turns the send failure in
 * payload into a result dispatched for that request code. Both kinds cast source to
 * ComponentResultRegistry; any other kind does nothing, and throwables from either path are
 * rethrown unchanged.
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
 * Library twin, left out of the build: androidx.activity ComponentActivity activity-result registry (result dispatch and IntentSender failure).
 * Moved word for word out of the merged switch class DispatchTask (kinds 2, 3); no app file constructs these kinds.
 */
public final class ComponentActivityResultRegistry implements Runnable {
    public final int kind;
    public final Object source;
    public final int position;
    public final Object payload;

    public ComponentActivityResultRegistry(Object source, int position, Object payload, int kind) {
        this.kind = kind;
        this.source = source;
        this.position = position;
        this.payload = payload;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 2: {
                    final ResultRegistry registry = (ComponentResultRegistry) this.source;
                    final Object a = ((ValueHolder6) this.payload).value;
                    // The request code is mapped back to its registration key; with no key the
                    // result is dropped.
                    final String str2 = (String) registry.requestCodeKeys.get(this.position);
                    if (str2 != null) {
                        final LaunchEntry launchEntry = (LaunchEntry) registry.callbacks.get(str2);
                        // With no live callback (no entry, or one whose callback is null), the
                        // result waits in pendingResults for a later registration. Any already
                        // parsed pending result for that key is removed so it cannot be delivered
                        // in its place.
                        if ((launchEntry != null ? launchEntry.callback : null) == null) {
                            registry.parsedPendingResults.remove(str2);
                            registry.pendingResults.put(str2, a);
                        } else {
                            final ValueCallback4 a2 = launchEntry.callback;
                            // The callback runs only while the key is in launchedKeys; removing it
                            // here means a second delivery for the same launch is ignored.
                            if (registry.launchedKeys.remove(str2)) {
                                a2.onValue(a);
                            }
                        }
                    }
                    return;
                }
                case 3: {
                    final ResultRegistry registry = (ComponentResultRegistry) this.source;
                    final IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) this.payload;
                    // Result code 0 with an intent carrying the exception under the extra key, so
                    // the request's callback receives the failure as an ordinary result.
                    registry.dispatchResult(this.position, 0,
                            new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                            .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException));
                    return;
                }
                // The other kinds stay in DispatchTask.
                default:
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave run() without being declared or
     * wrapped; the RuntimeException return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
