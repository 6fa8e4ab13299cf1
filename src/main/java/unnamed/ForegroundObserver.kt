/*
 * Tracks whether the app process is in the foreground by observing the process lifecycle. It
 * publishes FOREGROUND on start and BACKGROUND on stop through foregroundState.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

class ForegroundObserver : DefaultLifecycleObserver {

    val foregroundState = RxMutableState<ForegroundMode>()

    init {
        // Observers may only be registered on the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        } else {
            // Off the main thread, registration is posted, so lifecycle events arrive only after
            // the main looper runs it.
            Handler(Looper.getMainLooper()).post {
                ProcessLifecycleOwner.get().lifecycle.addObserver(this)
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        foregroundState.set(ForegroundMode.FOREGROUND)
    }

    override fun onStop(owner: LifecycleOwner) {
        foregroundState.set(ForegroundMode.BACKGROUND)
    }
}
