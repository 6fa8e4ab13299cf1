/*
 * Each constructor fixes a type code and fills the three untyped slots source, target and owner
 * with objects whose meaning depends on that code. The methods then cast those slots back, so each
 * method works only on an instance built by the matching constructor: request needs type 17,
 * getListForKey needs type 25, and onClose and onDismiss need type 26. Calling a method on an
 * instance of another type fails with a ClassCastException or a NullPointerException. Apart from
 * request's atomic counter and the state of the objects placed in the slots, instances hold no
 * shared state.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import kotlin.collections.EmptyList;

import kotlinx.coroutines.CoroutineScope;

import android.content.ContentValues;
import android.content.Context;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.ui.PlayerControlView;
import androidx.viewbinding.ViewBinding;
import rx.Producer;

import com.datadog.android.trace.TracingHeaderType;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.encoders.EncodingException;
import com.solvirel.api.models.Document;
import com.solvirel.app.reader0.R;

import component.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Library twin, kept out of the build: the members of the union class
 * unnamed/LibrarySyncHelper.java that copy bundled library internals, moved here word for word:
 * Tink's primitive set (type 25, getListForKey), RxJava's producer arbiter (type 17,
 * request), Media3's playlist snapshot (type 5), track format (the label constructor's case 20, as
 * its own constructor below) and loudness listeners, a connection scope (type 22), Compose text's
 * span host (type 16), a pending request (type 6), Datadog's upload scheduler (type 26,
 * onClose/onDismiss) and tracer (type 18), and a long index (type 23). The app uses the real libraries.
 */
public class LibrarySyncHelperLibraryTwin implements rx.Producer {

    /**
     * Set once by the chosen constructor. For the int and String constructors it is whatever code
     * the caller passes, even when no case matches.
     */
    public final int type;
    /**
     * The three slots hold no fixed role. Each constructor's assignments define what a slot means
     * for its type, and a slot that a constructor never assigns stays null.
     */
    public Object source;
    public Object target;
    public Object owner;

    /**
     * The map goes to target, where getListForKey reads it. byteArrayClass is not stored.
     */
    public LibrarySyncHelperLibraryTwin(ConcurrentMap map, KeyWrapper keyWrapper, KeyWrapperFactory keyWrapperFactory, Class byteArrayClass) {
        this.type = 25;
        target = map;
        this.owner = keyWrapper;
        source = keyWrapperFactory;
    }

    /**
     * The counter starts at 0 and counts demand already forwarded to the producer in owner.
     */
    public LibrarySyncHelperLibraryTwin(Subscription subscription, Producer producer) {
        type = 17;
        source = subscription;
        owner = producer;
        target = new AtomicLong(0L);
    }

    /**
     * source must hold the WeakReference set by the type 26 constructor. If the context has been
     * collected, nothing happens. A delegated WorkManagerHelper is preferred over the default one,
     * and with neither present the call returns without scheduling.
     */
    public void onClose() {
        final Context context = ((WeakReference<Context>) source).get();
        if (context != null) {
            WorkManagerHelper workManager;
            synchronized (WorkManagerHelper.LOCK) {
                workManager = WorkManagerHelper.delegatedInstance;
                if (workManager == null) {
                    workManager = WorkManagerHelper.defaultInstance;
                }
            }
            if (workManager == null) {
                return;
            }
            String tagUUID = (String) target;
            SettingsContext settings = (SettingsContext) owner;
            UploadWorkScheduler.schedule(context, tagUUID, settings);
        }
    }

    /**
     * Follows the same context and WorkManagerHelper checks as onClose, then cancels all work
     * tagged with the prefix plus target. For example, scope "abc" cancels the tag
     * "DatadogBackgroundUpload/abc". An IllegalStateException from the cancel is logged to the
     * maintainer and telemetry targets rather than thrown.
     */
    public void onDismiss() {
        final Context context = ((WeakReference<Context>) source).get();
        if (context != null) {
            WorkManagerHelper workManager;
            synchronized (WorkManagerHelper.LOCK) {
                workManager = WorkManagerHelper.delegatedInstance;
                if (workManager == null) {
                    workManager = WorkManagerHelper.defaultInstance;
                }
            }
            if (workManager == null) {
                return;
            }
            String scope = (String) target;
            SettingsContext settings = (SettingsContext) owner;

            try {
                WorkManagerHelper.getInstance(context).cancelAllWorkByTag("DatadogBackgroundUpload/".concat(scope));
            } catch (IllegalStateException e) {
                LoggerExtensions.log(settings, 5, CollectionUtils.listOf(new AccountType[]{AccountType.MAINTAINER, AccountType.TELEMETRY}),
                        LogMessage.CANCEL_UPLOAD_ERROR, e, 48);
            }
        }
    }

    /**
     * Builds two lists with the same size and order as the input: for item i, target gets an
     * ItemList over that item's media-source items and owner gets its controller's snapshot. An
     * empty input gives two empty lists.
     */
    public LibrarySyncHelperLibraryTwin(List audioTrack) {

        this.type = 5;
        this.source = audioTrack;
        this.target =  new ArrayList(audioTrack.size());
        this.owner =  new ArrayList(audioTrack.size());
        for (int i = 0; i < audioTrack.size(); i++) {
            ((ArrayList) target).add( new ItemList((List)((PlaybackItem) audioTrack.get(i)).mediaSource.items));
            TrackController controller =( (PlaybackItem) audioTrack.get(i)).controller;
            ((ArrayList) owner).add( controller.snapshot() );
        }
    }

    /**
     * Calling getClass on scope and list throws a NullPointerException on a null argument before
     * any field is set. parent is stored without such a check.
     */
    public LibrarySyncHelperLibraryTwin(ConnectionScope scope, List   list, LibrarySyncHelper parent) {
        this.type = 22;
        scope.getClass();
        list.getClass();
        this.target = scope;
        this.owner = list;
        this.source = parent;
    }


    /**
     * The SpanClickListener receives this instance while it is still being built, after target and
     * owner have been assigned.
     */
    public LibrarySyncHelperLibraryTwin(SpanHost spanHost) {
        this.type = 16;
        target = new StateHolder(0);
        owner = new ItemBuffer(6);
        this.source = new SpanClickListener(12, this, spanHost);
    }


    public LibrarySyncHelperLibraryTwin(PendingRequest request) {
        this.type = 6;
        this.source = request;
        target = new RequestCallback(this);
    }


    /**
     * Any null argument throws before a field is set. The context is held only weakly, so this
     * instance does not keep it alive; onClose and onDismiss do nothing once it has been
     * collected.
     */
    public LibrarySyncHelperLibraryTwin(Context context, String tagUUID, SettingsContext settings) {
        this.type = 26;
        context.getClass();
        tagUUID.getClass();
        settings.getClass();
        target = tagUUID;
        owner = settings;
        source = new WeakReference(context);
    }

    @Override
    public void request(long n) {
        AtomicLong r = (AtomicLong) target;
        Subscription s = (Subscription) source;
        // Zero or negative demand, or a cancelled subscription, is ignored.
        if (n > 0 && !s.cancelled) {
            for (;;) { // fail and retry
                long requestCount = r.get();
                // Caps the total forwarded demand at one. Starting from 0 with n = 5, extra is 1,
                // the CAS moves the counter to 1, and the producer is asked for 1. Any later call
                // sees 1, so extra is 0 and the call returns.
                long extra = Math.min(n, 1 - requestCount);
                if (extra == 0) {
                    return;
                }
                // If another thread changed the counter since it was read, the CAS fails and the
                // loop re-reads the counter and recomputes extra.
                if (r.compareAndSet(requestCount, requestCount + extra)) {
                    ((Producer) owner).request(extra);
                    return;
                }
            }
        }

    }
    public List getListForKey(byte[] bytes) {
        // Java arrays compare by identity, so the bytes are wrapped in HashUtils2 to form the map
        // key.
        List serversForKey = (List) ((ConcurrentMap) target).get(new HashUtils2(bytes));
        if (serversForKey != null) {
            return serversForKey;
        }

        // A key that is missing from the map gives an empty list instead of null.
        return Collections.<byte[]>emptyList();
    }

    public LibrarySyncHelperLibraryTwin(int dummy) {
        type = dummy;
        switch (dummy) {
            case 18: {
                CoreSpanTracer coreTracer = null;
                // For type 18, target holds the core and owner holds a tracer built with both
                // tracing header types. When the tracer is a CoreSpanTracer, its ID generation
                // strategy is set to SECURE_RANDOM.
                SdkCore sdkCore = (SdkCore) SdkCoreRegistry.getCore(null);
                target = sdkCore;
                SpanTracer tracer = Analytics.newTracerBuilder(sdkCore).withDefaults()
                        .withTracingHeaderTypes(ArrayUtils.toSet(new TracingHeaderType[]{TracingHeaderType.DATADOG, TracingHeaderType.TRACECONTEXT}));
                DefaultsHolder defaults = TracingDefaults.DEFAULT;
                if (tracer instanceof CoreSpanTracer) {
                    coreTracer = (CoreSpanTracer) tracer;
                }
                if (coreTracer != null) {
                    IdStrategy strategy = IdStrategy.fromName("SECURE_RANDOM", true);
                    coreTracer.config.idGenerationStrategy = strategy;
                }
                owner = tracer;
                source = "";
                return;
            }
            case 23: {
                long[] values = LongArrays.DEFAULT;
                target = new LongIndex();
                return;
            }
            // Every code other than 18 and 23 takes this branch and gets an empty HashSet in
            // target and the default loudness listener in owner.
            default: {
                LoudnessUpdateListener listener = LoudnessUpdateListener.DEFAULT;
                target = new HashSet<>();
                owner = listener;
                return;
            }
        }
    }


    public LibrarySyncHelperLibraryTwin(String label, int dummy, boolean mediaFormat) {
        this.type = dummy;
        // Only code 20 fills target, with an AudioTrackInfo whose container MIME type is
        // "video/mp2t" and whose sample MIME type is the normalized label. Any other code leaves
        // all three slots null.
        switch (dummy) {
                case 20:
                    FormatBuilder  builder = new FormatBuilder();
                    builder.containerMimeType = MimeTypeUtils.normalize("video/mp2t");
                    builder.sampleMimeType = MimeTypeUtils.normalize(label);
                     target = new AudioTrackInfo(builder);
                    return ;
                default:
                    return;
        }
    }
}
