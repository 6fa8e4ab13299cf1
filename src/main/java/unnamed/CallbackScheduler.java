/*
 * Queues a pending API call on the client hub's Handler. The call is wrapped in a CallbackTask
 * stamped with the hub's current request count and posted as message code 4. It is then returned
 * to the caller with only its callback flag possibly changed.
 */
package unnamed;

import android.os.Handler;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class CallbackScheduler {
    /**
     * Backed by a WeakHashMap, so an element can be dropped once nothing else refers to it.
     */
    public static final Set LIVE_RESULTS = Collections.newSetFromMap(new WeakHashMap());
    public final ApiClient api;

    public CallbackScheduler(ApiClient apiClient) {
        this.api = apiClient;
    }

    public final PendingCall enqueue(PendingCall call) {
        // A flag already true stays true; otherwise it takes the Boolean read from
        // BasePendingResult.j at enqueue time.
        call.useCallbacks = call.useCallbacks || ((Boolean) BasePendingResult.j.get()).booleanValue();
        ApiClient apiClient = this.api;
        ClientHub clientHub = apiClient.hub;
        // Throws NullPointerException here if the client has no hub, before anything is posted.
        clientHub.getClass();
        CallbackWrapper wrapper = new CallbackWrapper(call);
        AtomicInteger requestCounter = clientHub.requestCounter;
        // The counter is read once, so the task carries the count as it was when enqueued.
        CallbackTask task = new CallbackTask(wrapper, requestCounter.get(), apiClient);
        Handler handler = clientHub.handler;
        handler.sendMessage(handler.obtainMessage(4, task));
        return call;
    }
}
