package unnamed

import android.os.SystemClock

/**
 * Times the app's start: [initAnalytics] marks when SolvirelApp begins setting up analytics and
 * [onAppCreated] logs how long the rest of onCreate took from there.
 */
class StartupCoordinator private constructor() {
    fun onAppCreated() {
        val started = analyticsStartedAt
        if (started < 0L) return
        Logger.info("StartupCoordinator", "Application created " + (SystemClock.elapsedRealtime() - started) + "ms after analytics setup")
    }

    companion object {
        private val instance = StartupCoordinator()

        @Volatile
        private var analyticsStartedAt = -1L

        @JvmStatic
        fun getInstance(): StartupCoordinator = instance

        @JvmStatic
        fun initAnalytics() {
            analyticsStartedAt = SystemClock.elapsedRealtime()
        }
    }
}
