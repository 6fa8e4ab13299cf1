/*
 * Runnable whose kind field selects one of several unrelated jobs over an untyped source, payload
 * and integer position. Kind 0 serializes a UserAnnotations page with Gson into a "page<N>" file
 * in a CacheFileStore's directory, clearing the store first for page 1; kind 1 reads that file
 * back, parses it and posts the result with the page number and its callback through
 * MainThreadPoster. Kinds 4 and 5 forward an event or page data to a listener, kind 6 starts a
 * subscription query, and every other kind checks a TabLayout tab at the given position. Callers
 * must pair source and payload types with the kind, or the casts in run() throw
 * ClassCastException.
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
 * Kinds 2, 3, 7, 8 and 9 (library code: androidx.activity result registry, media3) were moved to the library
 * twins ComponentActivityResultRegistry, ListenerSetQueuedEvent, MediaSessionImplFutureHandler and
 * MediaSourceEventDispatcher.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object source;
    public final int position;
    public final Object payload;

    /**
     * Always builds the kind-0 page-write job, with the page number as position.
     */
    public DispatchTask(int position, MultiCallbackHolder source, UserAnnotations payload) {
        this.kind = 0;
        this.position = position;
        this.source = source;
        this.payload = payload;
    }

    /**
     * The two general constructors differ only in argument order; both store kind as given.
     */
    public DispatchTask(Object source, int position, Object payload, int kind) {
        this.kind = kind;
        this.source = source;
        this.position = position;
        this.payload = payload;
    }

    public DispatchTask(Object source, Object payload, int position, int kind) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0: {
                    final MultiCallbackHolder multiCallbackHolder2 = (MultiCallbackHolder) this.source;
                    final UserAnnotations userAnnotations7 = (UserAnnotations) this.payload;
                    final CacheFileStore cacheFileStore2 = (CacheFileStore) multiCallbackHolder2.delegate;
                    // Only page 1 calls clear() on the store before writing; other page numbers
                    // skip it.
                    if (this.position == 1) {
                        cacheFileStore2.clear();
                    }
                    // A null payload fails here, before any file is opened.
                    Objects.requireNonNull(userAnnotations7);
                    // The name is "page" plus the position, e.g. position 3 gives "page3"; kind 1
                    // reads the same name.
                    final String string2 = "page" + this.position;
                    final File file2 = new File((File) cacheFileStore2.cacheDir.getValue(), string2);
                    final String json = ((Gson) cacheFileStore2.serializer.delegate).toJson(userAnnotations7);
                    // Failure to open the file propagates. Failures while writing are logged and the
                    // partial file is removed, with out-of-space downgraded to a warning.
                    final Writer writer = new FileWriter(file2);
                    try {
                        writer.write(json);
                        writer.flush();
                    } catch (IOException ex6) {
                        file2.delete();
                        if (StorageErrors.isOutOfSpace(ex6)) {
                            Logger.warning("SerializedFileCache", "cannot write log because no storage space remaining");
                        } else {
                            Logger.error("SerializedFileCache", "Couldn't write response to file: " + ex6.getMessage());
                        }
                    } finally {
                        // close runs even after a write failure, and an IOException from close
                        // itself propagates out of run().
                        writer.close();
                    }
                    return;
                }
                case 1: {
                    final MultiCallbackHolder multiCallbackHolder = (MultiCallbackHolder) this.source;
                    final ActionLambda actionLambda = (ActionLambda) this.payload;
                    final CacheFileStore cacheFileStore = (CacheFileStore) multiCallbackHolder.delegate;
                    final String string = "page" + this.position;
                    final File file = new File((File) cacheFileStore.cacheDir.getValue(), string);
                    String s;
                    // A missing file gives null text and so a null result, not an error.
                    if (!file.exists()) {
                        s = null;
                    } else {
                        final StringBuilder sb = new StringBuilder();
                        final BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
                        try {
                            // Lines are joined without their terminators, which the JSON tolerates
                            // since whitespace between tokens is optional.
                            for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                                sb.append(line);
                            }
                        } catch (IOException ex5) {
                            Logger.error("SerializedFileCache", "Couldn't read response from file: " + ex5.getMessage());
                        } finally {
                            bufferedReader.close();
                        }
                        s = sb.toString();
                    }
                    UserAnnotations userAnnotations = null;
                    // Missing or empty text gives a null UserAnnotations; non-empty text that Gson
                    // maps to null fails requireNonNull.
                    if (s != null && s.length() != 0) {
                        final Object d2 = ((Gson) cacheFileStore.serializer.delegate).fromJson(s, UserAnnotations.class);
                        Objects.requireNonNull(d2);
                        userAnnotations = (UserAnnotations) d2;
                    }
                    // The result is handed on through MainThreadPoster.post in an
                    // AnnotationsPageTask rather than passed to the callback directly.
                    MainThreadPoster.post(new AnnotationsPageTask(userAnnotations, this.position, actionLambda));
                    return;
                }
                case 4: {
                    ((EventSink) ((ListenerHolder2) this.source).delegate).onEvent(this.position, this.payload);
                    return;
                }
                case 5: {
                    final PageData2 src2 = (PageData2) this.source;
                    ((PageListener) this.payload).onPage(src2.first, src2.second, this.position);
                    return;
                }
                case 6: {
                    final ValueHolder4 valueHolder4 = (ValueHolder4) this.source;
                    final Context context = (Context) this.payload;
                    // The job is skipped while CrashShieldHandler marks SubscriptionFeature as
                    // crashing; any throwable inside goes to handleThrowable and does not leave
                    // run().
                    if (!CrashShieldHandler.isObjectCrashing(SubscriptionFeature.class)) {
                        try {
                            // A zero value fails here and is reported like any other failure below
                            if (this.position == 0) {
                                throw null;
                            }
                            final SubscriptionManager subscriptionManager = (SubscriptionManager) valueHolder4.value;
                            // Queries subscription products, giving the callback the position and
                            // context.
                            subscriptionManager.query(BillingProductType.SUBS, new SubscriptionQueryCallback(this.position, context, 1));
                        } catch (Throwable t) {
                            CrashShieldHandler.handleThrowable(t, SubscriptionFeature.class);
                        }
                    }
                    return;
                }
                default: {
                    // Does nothing if the fragment has no activity attached.
                    final Fragment searchFragment = (SearchFragment) this.source;
                    final com.google.android.material.tabs.c c = (com.google.android.material.tabs.c) this.payload;
                    final DelegatedProperty[] view_MODEL_PROPERTIES = SearchFragment.VIEW_MODEL_PROPERTIES;
                    final SolvirelActionBarActivity activity = (SolvirelActionBarActivity) searchFragment.getActivity();
                    if (activity != null) {
                        final TabLayout tabLayout = activity.getTabLayout();
                        // The count check guards getTabAt, and the identity test acts only while
                        // the payload is still the tab at that index; e.g. position 2 with two
                        // tabs does nothing.
                        if (tabLayout != null && tabLayout.getTabCount() > this.position && tabLayout.getTabAt(this.position) == c) {
                            c.a();
                        }
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // IOExceptions from kinds 0 and 1 reach the caller of run() as they are, though
            // Runnable.run declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from run() unchanged and unwrapped.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
