/*
 * On construction, registers a survey listener tied to this bridge by building a new listener list
 * from it and the SDK's existing list. If the SDK is not yet initialized, it only logs an error
 * and registers nothing.
 */
package unnamed;

import com.fullstory.FS;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TalsanoSdkBridge {
    public final AnalyticsTracker5 sdkConfig;

    public TalsanoSdkBridge(AnalyticsTracker5 sdkConfig) {
        this.sdkConfig = sdkConfig;
        SurveyListenerAdapter listener = new SurveyListenerAdapter(this);
        if (!TalsanoSdk.isInitialized()) {
            FS.log_e("TalsanoSDK/7.1.1", "You need to initialize the SDK before using its methods.");
        } else {
            BoundedCounter registry = (BoundedCounter)TalsanoSdk.instance.listenerRegistry;
            registry.listeners = CollectionsKt.Y(listener, (List)registry.listeners);
        }
    }
}
