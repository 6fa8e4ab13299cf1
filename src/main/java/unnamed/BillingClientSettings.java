/*
 * Holds billing client settings that are built one of two ways. The CallbackRegistry constructor
 * creates lifecycle and callback holders and registers a SettingsCallback bound to this object.
 * The Object constructor stores only the given context and leaves lifecycle and holder null.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public final class BillingClientSettings {
    public final Object context;
    public volatile Object lifecycle;
    public volatile Object holder;

    public BillingClientSettings(CallbackRegistry registry) {
        LifecycleTracker lifecycleTracker = new LifecycleTracker();
        SharedCallbacks sharedCallbacks = new SharedCallbacks(27);
        this.lifecycle = lifecycleTracker;
        this.context = new ArrayList<>();
        this.holder = sharedCallbacks;
        registry.register(new SettingsCallback(this));
    }

    public final boolean isBillingOverridesTestingEnabled() {
        try {
            // Any failure is logged and reported as false, including a context that is not a
            // Context or an app with no meta-data bundle.
            Context context = (Context) this.context;
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData
                    .getBoolean("com.google.android.play.billingclient.enableBillingOverridesTesting", false);
        } catch (Exception exception) {
            BillingLog.logWarning(exception, "BillingClient", "Unable to retrieve metadata value for enableBillingOverridesTesting.");
            return false;
        }
    }

    public BillingClientSettings(Object context) {
        this.context = context;
    }
}
