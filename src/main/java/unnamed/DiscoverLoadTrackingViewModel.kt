package unnamed

import androidx.lifecycle.ViewModel

/**
 * Times the Discover tab's load: DiscoverFragment sets [loadStartTime] when its view is created, and
 * the first draw after the modules are LOADED (ModuleDrawListener, DispatchRunnable5 kind 4) logs
 * DISCOVER_TAB_TIME_TO_LOAD through [analytics] and clears it, so each load is logged once.
 */
class DiscoverLoadTrackingViewModel(@JvmField val analytics: AnalyticsTracker5) : ViewModel() {
    /** When the current load started (ms since the epoch); 0 while nothing is being measured. */
    @JvmField
    var loadStartTime: Long = 0L
}
