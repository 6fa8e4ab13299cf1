/*
 * Reports fragment view telemetry for a FragmentActivity through fragment lifecycle callbacks.
 * attach stores the SDK core and registers recursively, so child fragments are tracked too; detach
 * unregisters. A resumed fragment is recorded with attributes from viewHandler. A stopped fragment
 * schedules a delayed task on a lazily created executor. A dialog fragment's window is handed to
 * the window tracking provider once its view exists.
 */
package unnamed

import com.datadog.android.api.InternalLogger
import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import java.util.concurrent.ScheduledExecutorService

class FragmentTelemetryCallbacks(
    val viewHandler: ViewHandlerAttr,
    val viewTracker: ViewTrackerAttr,
    val windowConfig: WindowTrackingConfig,
    val viewRecorder: ViewRecorder,
) : FragmentManager.FragmentLifecycleCallbacks(),
    ActivityLifecycleHook {
    lateinit var sdkCore: ExecutorHost

    /**
     * Supplies the scheduled executor for onFragmentStopped on first use.
     */
    val executorLazy = lazy(IndexedSupplier(6, this))

    override fun attach(activity: Activity, sdkCore: ExecutorHost) {
        val fragmentActivity = activity as FragmentActivity
        this.sdkCore = sdkCore
        fragmentActivity.supportFragmentManager
            .registerFragmentLifecycleCallbacks(this, true)
    }

    override fun detach(activity: Activity) {
        (activity as FragmentActivity).supportFragmentManager
            .unregisterFragmentLifecycleCallbacks(this)
    }

    override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
        super.onFragmentResumed(fm, fragment)
        // Falls back to the unbound logger when attach has not yet stored a core.
        val internalLogger = if (::sdkCore.isInitialized) sdkCore.internalLogger() else InternalLogger.UNBOUND
        viewTracker.accept(fragment)
        try {
            viewTracker.resolveViewName(fragment)
            val key = SupportUtils.describeClass(fragment)
            @Suppress("UNCHECKED_CAST")
            viewRecorder.recordView(key, fragment, viewHandler.invoke(fragment) as Map<String, Any?>)
        } catch (e: Exception) {
            // Naming or recording failures are logged to maintainers and telemetry instead of
            // being rethrown, so the fragment's resume continues.
            internalLogger.log(InternalLogger.Level.ERROR, listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY), RecordingMessages.fragmentViewError, e)
        }
    }

    override fun onFragmentStopped(fm: FragmentManager, fragment: Fragment) {
        super.onFragmentStopped(fm, fragment)
        val executor = executorLazy.value as ScheduledExecutorService
        // Stop handling waits 200 ms. Unlike resume, this reads sdkCore with no initialization
        // check, so attach must have run first or lateinit throws.
        ExecutorUtils.scheduleSafe(
            executor,
            "Delayed view stop",
            200L,
            sdkCore.internalLogger(),
            DeferredRunnable(4, this, fragment)
        )
    }

    override fun onFragmentViewCreated(
        fm: FragmentManager,
        fragment: Fragment,
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onFragmentViewCreated(fm, fragment, view, savedInstanceState)
        val fragmentContext = fragment.context
        // Only dialog fragments that have a context are handled, and only after attach.
        if (fragmentContext == null || fragment !is DialogFragment || !::sdkCore.isInitialized) {
            return
        }
        val provider = windowConfig.tracking.windowProvider()
        // The window is null when no dialog exists yet and is passed on as null.
        val window = fragment.dialog?.window
        provider.attachToWindow(window, fragmentContext, sdkCore)
    }
}
