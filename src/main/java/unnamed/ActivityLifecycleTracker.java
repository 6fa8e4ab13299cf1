/*
 * Scales a distribution plan's interval by a configured sample rate until the first activity
 * starts, then puts the interval back. start registers this object for activity lifecycle
 * callbacks and applies the scaled interval. The first onActivityStarted calls stop, which
 * unregisters it and applies the schedule's interval without scaling. Both methods reach the plan
 * through the owner's weak target, and they release the owner instead when that target is gone.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final WebAuthLogout owner;
    /**
     * Read once in the constructor from the config extras; a value of exactly 1.0 makes start and
     * stop do nothing.
     */
    public final double sampleRate;

    public final void start(Context context) {
        // Scaling by 1.0 would change nothing, so a rate of 1.0 skips both the callback
        // registration and the interval update.
        if (this.sampleRate != 1.0d) {
            Application application = (Application) context.getApplicationContext();
            application.getClass();
            application.registerActivityLifecycleCallbacks(this);
            WebAuthLogout webAuthLogout = this.owner;
            LazyHolder3 lazyHolder3 = (LazyHolder3) ((WeakReference) webAuthLogout.targetRef).get();
            if (lazyHolder3 == null) {
                webAuthLogout.release();
                return;
            }
            DistributionPlan distributionPlan = (DistributionPlan) lazyHolder3.getDistributionPlan();
            if (distributionPlan != null) {
                long intervalMs;
                // The base interval is read under the plan's lock, and applyInterval is called
                // after the lock is released.
                synchronized (distributionPlan.lock) {
                    intervalMs = distributionPlan.schedule.intervalMs;
                }
                // For example, a rate of 0.25 and an interval of 8000 apply 2000; the cast drops
                // any fraction, so 0.3 times 1001 gives 300.
                distributionPlan.applyInterval((long) (this.sampleRate * intervalMs));
            }
        }
    }

    public final void stop(Context context) {
        if (this.sampleRate != 1.0d) {
            Application application = (Application) context.getApplicationContext();
            application.getClass();
            application.unregisterActivityLifecycleCallbacks(this);
            WebAuthLogout webAuthLogout = this.owner;
            LazyHolder3 lazyHolder3 = (LazyHolder3) ((WeakReference) webAuthLogout.targetRef).get();
            if (lazyHolder3 == null) {
                webAuthLogout.release();
                return;
            }
            DistributionPlan distributionPlan = (DistributionPlan) lazyHolder3.getDistributionPlan();
            if (distributionPlan != null) {
                long intervalMs;
                synchronized (distributionPlan.lock) {
                    intervalMs = distributionPlan.schedule.intervalMs;
                }
                distributionPlan.applyInterval(intervalMs);
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Because stop unregisters this callback, only the first activity start after start ends
        // the scaled period.
        stop(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    public ActivityLifecycleTracker(WebAuthLogout webAuthLogout, LazyHolder3 lazyHolder3) {
        this.owner = webAuthLogout;
        Object baseKey = DefaultValues.baseKey;
        Object value = lazyHolder3.config.options.extras.values.get(DefaultValues.defaultDouble);
        // falls back to 1.0 when no value is configured
        this.sampleRate = ((Number) (value == null ? Double.valueOf(1.0d) : value)).doubleValue();
    }
}
