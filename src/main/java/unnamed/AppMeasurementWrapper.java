/*
 * Wraps a measurement SDK so that events reach it only after validation, and so that each origin
 * gets at most one registered listener. logEventSafely runs three MeasurementValidator checks
 * before forwarding an event to the SDK. registerListener builds a listener for the two origins it
 * knows, registers it with the SDK and records it in the listeners map, and that map is the shared
 * state that blocks a second registration for the same origin.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public final class AppMeasurementWrapper implements MeasurementHook {
    /**
     * Static and volatile, but nothing in this class reads or assigns it.
     */
    public static volatile AppMeasurementWrapper instance;
    public final AppMeasurementSdk sdk;
    /**
     * Raw-typed map from an origin to the listener registered for it; being a ConcurrentHashMap,
     * it rejects null keys and values.
     */
    public final ConcurrentHashMap listeners;

    public AppMeasurementWrapper(AppMeasurementSdk sdk) {
        LayoutResult.requireNonNull(sdk);
        this.sdk = sdk;
        this.listeners = new ConcurrentHashMap<>();
    }

    public final void logEventSafely(String origin, String name, Bundle params) {
        // The checks short-circuit from left to right, so params are examined only once the origin
        // passes, and the event check runs only if both earlier checks pass; any failure drops the
        // event without a signal.
        if (MeasurementValidator.isValidOrigin(origin) && MeasurementValidator.isValidParams(params, name) && MeasurementValidator.isValidEvent(origin, name, params)) {
            // For origin "clx" with event "_ae", the caller's Bundle is changed in place: it gets
            // "_r" = 1 before logging and keeps that entry afterwards.
            if ("clx".equals(origin) && "_ae".equals(name)) {
                params.putLong("_r", 1L);
            }

            this.sdk.logEvent(origin, name, params);
        }
    }

    public final ArticleMetadataSizeCompanion registerListener(String origin, ChannelPair channel) {
        if (MeasurementValidator.isValidOrigin(origin)) {
            boolean empty = origin.isEmpty();
            ConcurrentHashMap listeners = this.listeners;
            // only one listener per origin
            if (empty || !listeners.containsKey(origin) || listeners.get(origin) == null) {
                boolean isFiam = "fiam".equals(origin);
                AppMeasurementSdk sdk = this.sdk;
                Object listener;
                if (isFiam) {
                    Controller controller = new Controller();
                    listener = controller;
                    controller.channel = channel;
                    // The listener is registered with the SDK under kind 0 before its subscribers
                    // set is created.
                    sdk.a(new ListenerRegistration(0, listener));
                    controller.subscribers = new HashSet<>();
                } else if ("clx".equals(origin)) {
                    PreferenceStore store = new PreferenceStore(0);
                    listener = store;
                    store.channel = channel;
                    sdk.a(new ListenerRegistration(1, listener));
                } else {
                    // Any origin other than "fiam" and "clx" gets no listener, so the method falls
                    // through to null.
                    listener = null;
                }

                if (listener != null) {
                    listeners.put(origin, listener);
                    // Each success returns a new companion object; null means a failed origin
                    // check, an existing registration or an unknown origin.
                    return new ArticleMetadataSizeCompanion();
                }
            }
        }

        return null;
    }
}
