// Stand-in for LeakCanary (com.squareup.leakcanary, not served here): watches destroyed activities and fragments in weak references and reports those still reachable after a GC through the app's Logger; no heap dump, nothing is sent anywhere.
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Dev-only leak detection that SolvirelApp installs when the "Enable LeakCanary" dev setting is
 * on. Every activity and fragment is watched once it is destroyed; [WATCH_DELAY_MS] later, and
 * again after a GC, an object that is still reachable is reported as a probable leak.
 */
object LeakDetector {
    private const val TAG = "LeakDetector"

    /** How long a destroyed object may take to become unreachable, as LeakCanary waits. */
    private const val WATCH_DELAY_MS = 5_000L

    /** Why leak detection could not be started, or null while it runs (and before [install]). */
    @JvmStatic
    @Volatile
    var failure: Throwable? = null
        private set

    private var installed = false
    private val queue = ReferenceQueue<Any>()
    private val watched = ConcurrentHashMap<String, WatchedReference>()
    private val checker: Handler by lazy {
        Handler(HandlerThread(TAG).apply { start() }.looper)
    }

    private class WatchedReference(
        referent: Any,
        val key: String,
        val description: String,
        val watchUptimeMs: Long,
        queue: ReferenceQueue<Any>,
    ) : WeakReference<Any>(referent, queue)

    /** Starts watching the application's activities and fragments; a second call does nothing. */
    @JvmStatic
    @Synchronized
    fun install(application: Application) {
        if (installed) return
        try {
            application.registerActivityLifecycleCallbacks(activityWatcher)
            installed = true
            failure = null
            Logger.info(TAG, "Watching destroyed activities and fragments for leaks")
        } catch (e: RuntimeException) {
            failure = e
            Logger.error(TAG, "Leak detection could not start", e)
        }
    }

    private val fragmentWatcher = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            watch(f, "${f.javaClass.name} received Fragment#onDestroy() callback")
        }
    }

    private val activityWatcher = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is FragmentActivity) {
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentWatcher, true)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            watch(activity, "${activity.javaClass.name} received Activity#onDestroy() callback")
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    private fun watch(watchedObject: Any, description: String) {
        removeWeaklyReachable()
        val key = UUID.randomUUID().toString()
        watched[key] = WatchedReference(watchedObject, key, description, SystemClock.uptimeMillis(), queue)
        checker.postDelayed({ check(key) }, WATCH_DELAY_MS)
    }

    private fun check(key: String) {
        removeWeaklyReachable()
        if (!watched.containsKey(key)) return
        // Still here: give the collector a full chance before calling it a leak.
        Runtime.getRuntime().gc()
        try {
            java.lang.Thread.sleep(100)
        } catch (e: InterruptedException) {
            java.lang.Thread.currentThread().interrupt()
        }
        System.runFinalization()
        removeWeaklyReachable()
        val retained = watched.remove(key) ?: return
        if (retained.get() != null) {
            val heldMs = SystemClock.uptimeMillis() - retained.watchUptimeMs
            Logger.warn(TAG, "Probable leak: ${retained.description}, still reachable ${heldMs} ms later after a GC")
        }
    }

    private fun removeWeaklyReachable() {
        while (true) {
            val ref = queue.poll() as WatchedReference? ?: return
            watched.remove(ref.key)
        }
    }
}
