/*
 * Keeps one JankTracker per window and records which started activities share each window. When an
 * activity starts, the tracker's frame delivery is switched on. Once no started activity is left
 * on that window, delivery is switched off. On devices that report frame-metrics support, one
 * shared FrameMetricsCollector is attached to each newly seen window and detached when the
 * window's activity is destroyed. Otherwise, on SDK 30, the default display is fetched once. Frame
 * data that reaches dispatchFrameMetrics goes to every FrameListener in list order.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Display
import android.view.Window
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class ActivityWindowTracker(
    private val listeners: ArrayList<FrameListener>,
    private val logger: SettingsContext
) : Application.ActivityLifecycleCallbacks, WindowMonitorHost {

    /**
     * Create, pause, resume and save-state events change nothing here; only start, stop and
     * destroy touch the maps.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) = Unit

    private val clock: SharedUtilityHost = DefaultSharedUtilityHost

    private val config: DeviceInfo = DeviceInfoHolder.instance

    /**
     * WeakHashMap holds its keys weakly. A window has at most one tracker here.
     */
    private val windowMonitors = WeakHashMap<Window, JankTracker>()
    /**
     * An empty or absent list means no started activity remains on that window.
     */
    private val windowActivities = WeakHashMap<Window, MutableList<WeakReference<Activity>>>()

    private val frameStats: FrameStats = FrameStats().apply {
        refreshRate = 60.0
    }

    private var display: Display? = null
    private var frameMetricsListener: FrameMetricsCollector? = null

    override fun onActivityStarted(activity: Activity) {
        val window = activity.window

        val activities = windowActivities[window] ?: ArrayList()
        // The same activity started twice is stored only once.
        val activityRef = activities.find { it.get() == activity }
        if (activityRef == null) {
            activities.add(WeakReference(activity))
            windowActivities[window] = activities
        }

        // Read before any insertion, so the frame-metrics branch below runs only the first time a
        // window is seen. If JankTracker creation fails, the window stays absent, so the next
        // start tries again.
        val alreadyExists = windowMonitors.containsKey(window)
        val monitor = windowMonitors[window]

        if (monitor != null) {
            logger.log(2, Logger2.MAINTAINER, { "Window $window already monitored" })

            // The toggle is posted so it runs on the UI thread. isActive flips at once, so a
            // second start before the post runs does not post again.
            if (!monitor.isActive) {
                val host = monitor.host
                host.window.decorView.post { frameDataDeliver(host = host, enable = true) }
                monitor.isActive = true
            }

        } else {
            logger.log(2, Logger2.MAINTAINER, { "Starting window monitor for $window" })

            // An IllegalStateException from construction is logged, and the window is left without
            // a monitor.
            val tracker = try {
                JankTracker(window, this)
            } catch (e: IllegalStateException) {
                logger.log(5, Logger2.MAINTAINER, { "Failed to attach window monitor" }, e)
                null
            }

            if (tracker == null)
                logger.log(4, Logger2.MAINTAINER, { "Window monitor was not created" })

            else
                windowMonitors[window] = tracker

        }

        // Precondition: DeviceInfoHolder.instance must be a DefaultDeviceInfo, or this cast throws
        // ClassCastException.
        val cfg = config as DefaultDeviceInfo

        if (cfg.supportsFrameMetrics && !alreadyExists) {
            // Created lazily and shared by every window.
            if (frameMetricsListener == null) {
                frameMetricsListener = FrameMetricsCollector(this)
            }
            val handler = Handler(Looper.getMainLooper())
            // peekDecorView returns null instead of creating the decor. In that case only a log
            // entry is written.
            val decorView = window.peekDecorView()

            if (decorView == null)
                logger.log(4, Logger2.MAINTAINER, { "Decor view not available yet" })
            else
                decorView.post {
                    // Frame-metrics callbacks are delivered through a handler on the main looper.
                    frameMetricsListener?.let { window.addOnFrameMetricsAvailableListener(it, handler) }
                }

        } else if (display == null && cfg.sdkVersion == 30)
            // Reached when frame metrics are unsupported or the window was already seen. On SDK
            // 30, display id 0 (the default display) is fetched once and kept.
            display = (activity.getSystemService("display") as? DisplayManager)?.getDisplay(0)
    }

    override fun onActivityDestroyed(activity: Activity) {
        val window = activity.window

        val activities = windowActivities[window]
        // Cleanup runs only when no started activity is listed for the window. onActivityStopped
        // normally empties the list first.
        if (activities.isNullOrEmpty()) {
            windowMonitors.remove(activity.window)
            windowActivities.remove(activity.window)

            val cfg = config as DefaultDeviceInfo

            if (cfg.supportsFrameMetrics) {
                val currentWindow = activity.window
                // Removing a listener that was never added throws IllegalArgumentException, which
                // is logged and not rethrown.
                try {
                    currentWindow.removeOnFrameMetricsAvailableListener(frameMetricsListener)
                } catch (e: IllegalArgumentException) {
                    logger.log(5, Logger2.MAINTAINER, { "Failed to remove frame metrics listener" }, e)
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        val window = activity.window

        if (!windowActivities.containsKey(window))
            logger.log(4, Logger2.MAINTAINER, { "Window not tracked" })

        val activities = windowActivities[window] ?: ArrayList()
        // Matches by identity, so only this exact activity instance is removed.
        activities.removeAll { it.get() === activity }
        // The list is written back even for an untracked window, which leaves an empty entry.
        windowActivities[window] = activities

        if (activities.isEmpty()) {
            logger.log(2, Logger2.MAINTAINER, { "No activities left for window $window" })

            try {
                val tracker = windowMonitors[window]
                if (tracker != null) {
                    // An inactive tracker means delivery was already switched off, so the method
                    // returns without posting again.
                    if (!tracker.isActive) {
                        logger.log(5, Logger2.TELEMETRY, { "Window monitor already stopped" })
                        return
                    }

                    val host = tracker.host
                    // Delivery is switched off on the UI thread through post, the same way the
                    // start path switches it on.
                    host.window.decorView.post { frameDataDeliver(host = host, enable = false) }

                    tracker.isActive = false
                }
            } catch (e: IllegalArgumentException) {
                logger.log(5, Logger2.TELEMETRY, { "Illegal argument while stopping" }, e)
            } catch (e: NullPointerException) {
                logger.log(5, Logger2.TELEMETRY, { "Null pointer while stopping" }, e)
            }
        }
    }

    /**
     * Each listener receives the same FrameData synchronously, on the calling thread.
     */
    override fun dispatchFrameMetrics(
        frameData: FrameData
    ) {
        frameData.forwardTo(listeners)
    }

    private fun FrameData.forwardTo(
        listeners: List<FrameListener>
    ) {
        listeners.forEach { listener -> listener.onFrameMetrics(this) }
    }
}
