/*
 * Lazily builds fragment telemetry callbacks, with id choosing the kind. Id 0 builds
 * FragmentTelemetryCallbacks over primaryState. Any other id builds ViewTelemetryCallbacks over
 * secondaryState and the owner's dispatcher config. Both branches fetch the "rum" feature and a
 * RumContext only while owner.sdkCore is set, and otherwise report SDK_NOT_INITIALIZED. If the
 * feature or context is missing, or the config is disabled in the second branch, the result is
 * NoopCallbacks, so callers always get a usable object.
 */
package unnamed;

import com.datadog.android.api.feature.FeatureScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RumFeatureSupplier extends Lambda implements Function0 {
    public final int id;
    public final ActivityLifecycleObserver owner;

    public RumFeatureSupplier(ActivityLifecycleObserver owner, int id) {
        super(0);
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        RumContext rumContext = null;
        int i = this.id;
        ActivityLifecycleObserver owner = this.owner;
        RumFeature rumFeature = null;
        switch (i) {
            case 0:
                // When sdkCore is null, this message is reported twice per invoke, once here and
                // once for the context below.
                LogMessages message = LogMessages.SDK_NOT_INITIALIZED;
                Object sdkCore = owner.sdkCore;
                AccountType accountType = AccountType.USER;
                if (sdkCore != null) {
                    // A scope with no "rum" feature returns null, which leaves rumFeature null and
                    // leads to NoopCallbacks.
                    FeatureScope feature = owner.getScope().getFeature("rum");
                    if (feature != null) {
                        // The cast assumes the scope is a FeatureWrapper whose instance is a
                        // RumFeature; anything else throws ClassCastException.
                        rumFeature = (RumFeature) ((FeatureWrapper) feature).instance;
                    }
                } else {
                    Logger.logger.getClass();
                    LogReporter.report$default(Telemetry.INTERNAL, 3, accountType, message, null, false, 56);
                    rumFeature = null;
                }
                // sdkCore is read again rather than reused, so the context is built only if the
                // core is still set at this point.
                if (owner.sdkCore != null) {
                    rumContext = RumContextFactory.create(owner.getScope());
                } else {
                    Logger.logger.getClass();
                    LogReporter.report$default(Telemetry.INTERNAL, 3, accountType, message, null, false, 56);
                }
                // The FragmentContextSupplier argument 0 matches this branch, while the view
                // branch passes 1.
                Object result = (rumFeature == null || rumContext == null) ? new NoopCallbacks() : new FragmentTelemetryCallbacks(new FragmentContextSupplier(owner, 0), owner.primaryState, rumFeature, rumContext);
                return result;
            default:
                LogMessages message2 = LogMessages.SDK_NOT_INITIALIZED;
                Object sdkCore2 = owner.sdkCore;
                AccountType accountType2 = AccountType.USER;
                if (sdkCore2 != null) {
                    FeatureScope feature = owner.getScope().getFeature("rum");
                    if (feature != null) {
                        rumFeature = (RumFeature) ((FeatureWrapper) feature).instance;
                    }
                } else {
                    Logger.logger.getClass();
                    LogReporter.report$default(Telemetry.INTERNAL, 3, accountType2, message2, null, false, 56);
                }
                if (owner.sdkCore != null) {
                    rumContext = RumContextFactory.create(owner.getScope());
                } else {
                    Logger.logger.getClass();
                    LogReporter.report$default(Telemetry.INTERNAL, 3, accountType2, message2, null, false, 56);
                }
                // The dispatcher's enabled flag gates the view variant, so a disabled config gives
                // NoopCallbacks even when the SDK is ready.
                FeatureConfig config = owner.dispatcher;
                Object result2 = (!config.enabled || rumFeature == null || rumContext == null) ? new NoopCallbacks() : new ViewTelemetryCallbacks(new FragmentContextSupplier(owner, 1), owner.secondaryState, rumFeature, rumContext, config);
                return result2;
        }
    }
}
