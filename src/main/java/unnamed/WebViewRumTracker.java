/*
 * Forwards web-view log events to registered SDK features. onEvent looks up two features by name
 * on sdkCore. When rum is present, it is sent an event map through sendEvent. When web-rum is
 * present, withContext is called with the names rum, session-replay and tracing and an
 * EventCallback carrying this tracker and the incoming JsonObject. Each branch is skipped on its
 * own when its feature is absent.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;

public final class WebViewRumTracker implements LogEventListener {
    public final ExecutorHost sdkCore;
    public final Visitor featureScope;
    public final FeatureHelper requestMapper;
    public final PreferenceStore eventMapper;
    public final MultiTypeHolder dataWriter;

    public static final Set RUM_FEATURES = ArrayUtils.setOf(new String[]{"view", "action", "resource", "long_task", "error", "rum"});

    public WebViewRumTracker(ExecutorHost sdkCore, Visitor featureScope, FeatureHelper requestMapper, PreferenceStore eventMapper, MultiTypeHolder dataWriter) {
        this.sdkCore = sdkCore;
        this.featureScope = featureScope;
        this.requestMapper = requestMapper;
        this.eventMapper = eventMapper;
        this.dataWriter = dataWriter;
    }

    @Override
    public final void onEvent(Object event) {
        // The event must be a JsonObject; anything else fails this cast.
        JsonObject logEvent = (JsonObject) event;
        ExecutorHost executorHost = this.sdkCore;
        Feature rumFeature = executorHost.getFeature("rum");
        if (rumFeature != null) {
            Map map = com.appsflyer.internal.i.c("type", "web_view_ingested_notification");
            ((FeatureImpl) rumFeature).sendEvent(map);
        }
        Feature webRumFeature = executorHost.getFeature("web-rum");
        if (webRumFeature != null) {
            Set set = ArrayUtils.setOf(new String[]{"rum", "session-replay", "tracing"});
            EventCallback webBridgeCallback = new EventCallback(7, this, logEvent);
            ((FeatureImpl) webRumFeature).withContext(set, webBridgeCallback);
        }
    }
}
