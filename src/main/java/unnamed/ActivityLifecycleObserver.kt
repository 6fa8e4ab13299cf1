/*
 * Tracks activities as they start and stop. Each start hands a DispatchLambda (code 10) to
 * execute. Each stop detaches the activity from one of two trackers, which are read from state
 * holders built with RumFeatureSupplier codes 0 and 1. Equality and hashing use only isEnabled and
 * the two filters.
 */
package unnamed

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.datadog.android.rum.tracking.TrackingStrategy

class ActivityLifecycleObserver : LifecycleCallbacksBase(), TrackingStrategy {
    val isEnabled: Boolean = true
    val primaryState: ComponentFilter = ReaderAnalytics(0)
    val secondaryState: ComponentFilter = SharedCallbacks(0)
    val dispatcher: DispatchPolicy = DispatchPolicies.DEFAULT
    val fragmentTracker = StateFlowFactory.createStateHolder(RumFeatureSupplier(0, this))
    val activityTracker = StateFlowFactory.createStateHolder(RumFeatureSupplier(1, this))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // The exact runtime class is compared, so an instance of a subclass is never equal to an
        // instance of this class.
        if (other?.javaClass != ActivityLifecycleObserver::class.java) return false

        other as ActivityLifecycleObserver

        // The dispatcher and both trackers are left out of the comparison, so two observers that
        // differ only in those still compare equal.
        if (isEnabled != other.isEnabled) return false
        if (primaryState != other.primaryState) return false
        if (secondaryState != other.secondaryState) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash uses the same three fields as equals, so equal observers hash alike: 31 * (31 *
        // h(isEnabled) + h(primary)) + h(secondary).
        var result = isEnabled.hashCode()
        result = 31 * result + primaryState.hashCode()
        result = 31 * result + secondaryState.hashCode()
        return result
    }

    override fun onActivityStarted(activity: Activity) {
        execute(DispatchLambda(10, activity, this))
    }

    override fun onActivityStopped(activity: Activity) {
        // The check is on the runtime class, so any subclass of FragmentActivity goes to
        // fragmentTracker and every other activity goes to activityTracker.
        if (FragmentActivity::class.java.isAssignableFrom(activity.javaClass)) {
            (fragmentTracker.value as ComponentTracker).detach(activity as FragmentActivity)
        } else {
            (activityTracker.value as ComponentTracker).detach(activity)
        }
    }
}
