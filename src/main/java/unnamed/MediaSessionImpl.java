/*
 * Handles the outcome of a future that yields a SubscriptionEvent, using the n2b session in
 * secondary, the r3b controller in primary and a boolean in flag. On success the event is
 * dispatched to the session's t member, and BundleUtils.handle then runs on it. On failure the
 * throwable is logged instead, as a warning for UnsupportedOperationException and as an error
 * otherwise, and the same handle call follows. In both paths, when the flag is set, the session's
 * A is called with the controller as the last step.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Trace;
import android.view.Surface;
import android.view.ViewGroup;
import com.google.android.gms.tasks.Task;
import com.google.gson.reflect.TypeToken;
import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.app.reader0.R;
import com.solvirel.dataia.api.model.CollectionApi;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Library twin: these members were moved word for word out of the union class
 * TypedHolder3. They copy Media3's androidx.media3.session.MediaSessionImpl playback-resumption FutureCallback.
 * The library is on the class path; this file stays out of the build.
 */
public class MediaSessionImpl implements Listener3 {
    // The state fields of the union class TypedHolder3 that these members read (copied; they stay there too)
    public int tag;
    public Object primary;
    public Object secondary;
    public boolean flag;

    @Override
    public void onComplete(Object result) {
        // The result must be a SubscriptionEvent; any other type throws ClassCastException before
        // anything is dispatched.
        SubscriptionEvent subscriber = (SubscriptionEvent) result;
        n2b mediaSession = (n2b) secondary;
        r3b controller = (r3b) primary;
        boolean resumeCallStarted = flag;
        SubscriptionEvent subscriber2 = subscriber;
        // Dispatch comes before handle, so handle runs after the event has been delivered to t.
        ResultDispatcher.dispatch(mediaSession.t, subscriber2);
        BundleUtils.handle(mediaSession.t);
        if (resumeCallStarted) {
            mediaSession.A(controller);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        n2b mediaSession = (n2b) secondary;
        r3b controller = (r3b) primary;
        boolean resumeCallStarted = flag;
        // Only UnsupportedOperationException gets the warning with setup advice; every other
        // throwable is logged as an error that carries its message.
        if (t instanceof UnsupportedOperationException) {
            CtaButtonAction.warn(t, "MediaSessionImpl", "UnsupportedOperationException: Make sure to"
                    + " implement MediaSession.Callback.onPlaybackResumption() if you add a media"
                    + " button receiver to your manifest or if you implement the recent media item"
                    + " contract with your MediaLibraryService.");
        } else {
            CtaButtonAction.error(t, "MediaSessionImpl", "Failure calling"
                    + " MediaSession.Callback.onPlaybackResumption(): "
                    + t.getMessage());
        }

        // This runs whatever the failure was, so a failed call reaches the same handle and A steps
        // as a completed one, only without the dispatch.
        BundleUtils.handle(mediaSession.t);

        if (resumeCallStarted) {
            mediaSession.A(controller);
        }
    }

    /**
     * Stores the session in secondary and the controller in primary, the slots both callbacks cast
     * back from; swapping them makes both callbacks throw ClassCastException.
     */
    public MediaSessionImpl(n2b mediaSession, r3b controller, boolean resumeCallStarted, MergeMarker marker) {
        tag = 9;
        this.secondary = mediaSession;
        this.primary = controller;
        this.flag = resumeCallStarted;
    }
}
