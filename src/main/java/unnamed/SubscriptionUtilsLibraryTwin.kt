package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AbstractComposeView
import java.util.concurrent.TimeUnit

/**
 * Library members that stood in SubscriptionUtils: androidx.transition's Slide gone-x calculator
 * (the smf supertype), Compose's dispose-on-lifecycle-destroyed composition strategy and Datadog's
 * time info. Moved word for word out of SubscriptionUtils; a library twin that
 * stays out of the build.
 */
abstract class SubscriptionUtilsLibraryTwin : smf {
    /**
     * Only the view's translationX is used. The group is ignored.
     */
    override fun b(group: ViewGroup, view: View): Float = view.translationX

    companion object {
        fun disposeCompositionOnDestroy(view: AbstractComposeView, lifecycle: androidx.lifecycle.Lifecycle): DispatchingLambda? =
            if (lifecycle.currentState > androidx.lifecycle.Lifecycle.State.DESTROYED) {
                LifecycleEventAdapter(2, view).let { observer ->
                    lifecycle.addObserver(observer)
                    DispatchingLambda(9, lifecycle, observer)
                }
            } else {
                syncSurfaceInfo.failWithMessage("Cannot configure ", view, " to disposeComposition at Lifecycle ON_DESTROY: ", lifecycle, "is already destroyed")
                null
            }

        fun timeLeft(clock: Clock): TimeLeft {
            val currentTimeMillis = System.currentTimeMillis()
            val millis = clock.endTimeMillis()
            // This value is negative once the end time has passed. For example, an end of 5000 ms
            // with a current time of 3000 ms gives 2000 ms, which is 2,000,000,000 ns.
            val timeDiff = millis - currentTimeMillis
            return TimeUnit.MILLISECONDS.let {
                TimeLeft(
                    currentTimeStartNanos = it.toNanos(currentTimeMillis),
                    endTimeStartNanos = it.toNanos(millis),
                    timeRemainingNanos = it.toNanos(timeDiff),
                    timeRemainingMs = timeDiff
                )
            }
        }
    }
}
