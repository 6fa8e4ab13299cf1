/*
 * Function1 callback that, given an ItemMatcher, writes a span for a web view event and then
 * writes the event itself. It maps the view id from event.view.id through the tracker's request
 * mapper, falling back to 0, reads an optional sample rate from the context's "tracing" entry and
 * passes both to the event mapper. Any of four exception types raised on the way is logged at
 * level 5 to the maintainer and telemetry targets, and the event write still follows.
 */
package unnamed;

import com.google.gson.JsonElement;

import com.google.gson.JsonObject;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OkHttpTracingCallback extends Lambda implements Function1 {
    public final WebViewRumTracker tracker;
    public final JsonObject event;
    public final mf5 context;
    public final f9e rumContext;
    public final boolean sampled;

    public OkHttpTracingCallback(WebViewRumTracker webviewTracking, JsonObject event, mf5 datadogContext, f9e rumContext, boolean z) {
        super(1);
        this.tracker = webviewTracking;
        this.event = event;
        this.context = datadogContext;
        this.rumContext = rumContext;
        this.sampled = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ItemMatcher itemMatcher = (ItemMatcher) obj;
        // Null check on the matcher before any work.
        itemMatcher.getClass();
        JsonObject bundle2 = this.event;
        f9e rumContext = this.rumContext;
        boolean z = this.sampled;
        AccountType telemetry = AccountType.TELEMETRY;
        AccountType maintainer = AccountType.MAINTAINER;
        WebViewRumTracker webViewRumTracker = this.tracker;
        ExecutorHost executorHost = webViewRumTracker.sdkCore;
        try {
            JsonElement view = bundle2.get("view");
            mf5 datadogContext = this.context;
            JsonElement id;
            String viewId;
            long a1;
            // getAsJsonObject throws IllegalStateException when view is not an object, which the
            // catch below logs; example: {"view":{"id":"abc"}} maps "abc", while an event without
            // view gives 0.
            if (view != null && (id = view.getAsJsonObject().get("id")) != null && (viewId = id.asString()) != null) {
                a1 = webViewRumTracker.requestMapper.mapViewId(datadogContext, viewId);
            } else {
                a1 = 0L;
            }
            // A "tracing" value that is not a Map throws ClassCastException, caught below.
            Map map = (Map) datadogContext.q.get("tracing");
            Object obj2 = map != null ? map.get("okhttp_interceptor_sample_rate") : null;
            // Only numeric values count: an Integer 20 becomes 20.0f, while a string "20" gives a
            // null rate.
            Number number = obj2 instanceof Number ? (Number) obj2 : null;
            Float valueOf = number != null ? Float.valueOf(number.floatValue()) : null;
            // The rate may be null here, when the entry or key is absent or not a number.
            webViewRumTracker.eventMapper.writeSpan(bundle2, rumContext, a1, z, datadogContext.n.a, valueOf);
        } catch (ClassCastException e) {
            // Each handler differs only in its message; the exception is passed along to the log.
            ComposeDirtier.logToTargets(executorHost.getClock(), 5, CollectionUtils2.setOf(new AccountType[]{maintainer, telemetry}), LogMessage.CLASS_CAST_MESSAGE, e, 48);
        } catch (IllegalStateException e2) {
            ComposeDirtier.logToTargets(executorHost.getClock(), 5, CollectionUtils2.setOf(new AccountType[]{maintainer, telemetry}), LogMessage.ILLEGAL_STATE_MESSAGE, e2, 48);
        } catch (NumberFormatException e3) {
            ComposeDirtier.logToTargets(executorHost.getClock(), 5, CollectionUtils2.setOf(new AccountType[]{maintainer, telemetry}), LogMessage.NUMBER_FORMAT_MESSAGE, e3, 48);
        } catch (UnsupportedOperationException e4) {
            ComposeDirtier.logToTargets(executorHost.getClock(), 5, CollectionUtils2.setOf(new AccountType[]{maintainer, telemetry}), LogMessage.UNSUPPORTED_MESSAGE, e4, 48);
        }
        // Runs after both a clean span write and a caught exception; exceptions of other types
        // skip it and propagate.
        webViewRumTracker.featureScope.writeEvent(itemMatcher, bundle2, 1);
        return Unit.INSTANCE;
    }
}
