/*
 * Each call builds or performs anew the item that the constructor's type picks from the wrapped
 * activity; any type outside 0 to 3 takes the final branch.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity

// Builds one of the activity's helper objects; type selects which one.
internal class ComponentActivityLambda(
        private val activity: ComponentActivity,
        private val type: Int) : () -> Any? {
    override operator fun invoke(): Any? =
            when (type) {
                0 -> SavedStateFactory(activity.application, activity, activity.intent?.extras)
                1 -> {
                    ListenerHolder(ActivityAction(activity, 0)).apply {
                        // Below API 33 the holder is returned without lifecycle registration.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // Registration runs on the main thread; from another thread it is
                            // posted there and happens after this call returns.
                            if(Looper.myLooper()!= Looper.getMainLooper()){
                                Handler(Looper.getMainLooper()).post(TaskRunnable2(27, activity, this))
                            }else{
                                activity.lifecycle.a(LifecycleCallback(0, this, activity))
                            }
                        }
                    }
                }

                // This branch yields Unit, since reportFullyDrawn returns nothing.
                2 -> activity.reportFullyDrawn()

                3 -> ComponentActivity.b(activity)

                else -> NavigationCallback().also { activity.navigationEventDispatcher.b(it) }
            }
}
