package unnamed

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import java.util.WeakHashMap

/**
 * Holds the result launcher each activity registered in its onCreate, so code outside the
 * activity (navigation, presenters) can start a screen for a result through it. An activity's
 * launcher is dropped when the activity is destroyed.
 */
class LauncherRegistry {

    private val launchers = WeakHashMap<Activity, ActivityResultLauncher<*>>()

    fun register(activity: ComponentActivity, launcher: ActivityResultLauncher<*>) {
        launchers[activity] = launcher
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                launchers.remove(activity)
            }
        })
    }

    /**
     * Starts [input] through the activity's launcher, which must take that kind of input. An
     * activity without a launcher gets a plain start of the intent, with no result.
     */
    fun launch(activity: Activity, input: Any?) {
        @Suppress("UNCHECKED_CAST")
        val launcher = launchers[activity] as ActivityResultLauncher<Any?>?
        if (launcher != null) {
            launcher.launch(input)
        } else if (input is Intent) {
            activity.startActivity(input)
        }
    }
}
