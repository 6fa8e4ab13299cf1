/*
 * Buffers app events for one identity and label, and turns them into the body and parameters of an
 * event request. Events enter pending through addEvent. prepareRequest moves all pending events
 * into inFlight and serializes them. The caller later calls clearInFlight, passing true to put
 * those events back into pending or false to drop them. Every method does nothing when
 * SingletonRegistry.disabled contains this buffer, and caught throwables go to
 * SingletonRegistry.handle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CustomEventBuffer {

    /**
     * Not final because takePending swaps in a fresh list and hands the old one to the caller.
     */
    public ArrayList pending;
    /**
     * Events already serialized into a request, held until clearInFlight decides whether to retry
     * or drop them.
     */
    public final ArrayList inFlight;
    /**
     * Events dropped by addEvent for lack of room since the last clearInFlight; sent as
     * num_skipped_events.
     */
    public int skippedCount = 0;

    public final CacheEntry3 identity;
    public final String label;

    public CustomEventBuffer(CacheEntry3 cacheEntry3, String str) {
        this.identity = cacheEntry3;
        this.label = str;
        this.pending = new ArrayList();
        this.inFlight = new ArrayList();
    }

    public final synchronized void addEvent(AppEvent event) {
        if (SingletonRegistry.disabled.contains(this)) {
            return;
        }
        try {
            // The buffer holds at most 1000 events; the rest are only counted.
            if (this.pending.size() + this.inFlight.size() >= 1000) {
                // With 600 pending and 400 in flight the sum is 1000, so this event is dropped and
                // only counted.
                this.skippedCount++;
            } else {
                this.pending.add(event);
            }
        } catch (Throwable th) {
            SingletonRegistry.handle(this, th);
        }
    }

    /**
     * Ends an in-flight send: true puts the sent events back into pending for a later retry, false
     * discards them. The skip count resets either way.
     */
    public final synchronized void clearInFlight(boolean moveBackToPending) {
        if (SingletonRegistry.disabled.contains(this)) {
            return;
        }
        try {
            if (moveBackToPending) {
                this.pending.addAll(this.inFlight);
            }
            this.inFlight.clear();
            this.skippedCount = 0;
        } catch (Throwable th) {
            SingletonRegistry.handle(this, th);
        }
    }

    /**
     * Hands back the current pending list and starts a new empty one; returns null when disabled
     * or on a caught error.
     */
    public final synchronized List takePending() {
        if (SingletonRegistry.disabled.contains(this)) {
            return null;
        }
        try {
            ArrayList events = this.pending;
            this.pending = new ArrayList();
            return events;
        } catch (Throwable th) {
            SingletonRegistry.handle(this, th);
            return null;
        }
    }

    /**
     * Returns how many events were written into the request, or 0 when no event qualified, when
     * disabled, or on a caught error.
     */
    public final int prepareRequest(EventRequest request, Context context, boolean includeImplicit, boolean limitUsage) {
        if (SingletonRegistry.disabled.contains(this)) {
            return 0;
        }
        try {
            int skipped;
            JSONArray events;
            JSONArray operational;
            synchronized (this) {
                skipped = this.skippedCount;
                EventFilter.filter(this.pending);
                // inFlight is appended to, not replaced, so a request also resends events left in
                // flight by an earlier call that was never cleared.
                this.inFlight.addAll(this.pending);
                this.pending.clear();
                events = new JSONArray();
                operational = new JSONArray();
                for (AppEvent event : (ArrayList<AppEvent>) this.inFlight) {
                    // With includeImplicit false, implicit events stay in inFlight but are left
                    // out of this request.
                    if (!includeImplicit && event.implicit) {
                        continue;
                    }
                    events.put(event.json);
                    // The two arrays stay index-aligned, with one entry per included event.
                    operational.put(event.operationalJson);
                }
                // Returns before building any payload when there were no events or all were
                // excluded; those events still sit in inFlight.
                if (events.length() == 0) {
                    return 0;
                }
            }
            // fillRequest runs after the lock is released, using the skip count captured inside
            // it.
            fillRequest(request, context, skipped, events, operational, limitUsage);
            return events.length();
        } catch (Throwable th) {
            SingletonRegistry.handle(this, th);
            return 0;
        }
    }

    /**
     * Builds the request body from EventPayloads with the custom-events type, and puts the
     * serialized events into both the parameters and the payload.
     */
    public final void fillRequest(EventRequest request, Context context, int skipped, JSONArray events, JSONArray operational, boolean limitUsage) {
        if (!SingletonRegistry.disabled.contains(this)) {
            try {
                JSONObject body;
                try {
                    body = EventPayloads.build(EventType.CUSTOM_APP_EVENTS, this.identity, this.label, limitUsage, context);
                    if (skipped > 0) {
                        body.put("num_skipped_events", skipped);
                    }
                } catch (JSONException unused) {
                    // If building the body fails with a JSONException, an empty object is used
                    // instead of abandoning the request.
                    body = new JSONObject();
                }
                request.body = body;
                Bundle bundle = request.parameters;
                String jSONArray = events.toString();
                bundle.putString("custom_events", jSONArray);
                // Operational parameters are attached only while the IapLoggingLib5To7 feature is
                // enabled.
                if (FeatureFlags.isEnabled(Feature.IapLoggingLib5To7)) {
                    bundle.putString("operational_parameters", operational.toString());
                }
                // The payload carries the same events string as the custom_events parameter.
                request.payload = jSONArray;
                request.parameters = bundle;
            } catch (Throwable th) {
                SingletonRegistry.handle(this, th);
            }
        }
    }
}
