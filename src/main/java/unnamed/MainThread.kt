package unnamed

import android.os.Handler
import android.os.Looper

/** Runs work on the main (UI) thread through one shared Handler on the main looper. */
object MainThread {
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun handler(): Handler = handler

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }

    /** Removes a task posted earlier that has not run yet; a null task does nothing. */
    @JvmStatic
    fun cancel(task: Runnable?) {
        if (task != null) handler.removeCallbacks(task)
    }
}
