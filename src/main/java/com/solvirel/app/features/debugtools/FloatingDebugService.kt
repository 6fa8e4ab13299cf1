package com.solvirel.app.features.debugtools

import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import unnamed.DispatchingFunction2
import unnamed.MainThread
import unnamed.TaskDispatcher

/**
 * The analytics debug overlay of internal builds (MainMenuActivity starts it once the overlay
 * permission is granted): a small window over the app showing the latest log lines it is given.
 */
class FloatingDebugService : Service() {
    private var overlay: TextView? = null
    private val lines = ArrayDeque<String>()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val view = TextView(this)
        view.setBackgroundColor(Color.argb(0xB0, 0, 0, 0))
        view.setTextColor(Color.WHITE)
        view.textSize = 10f
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_PHONE
        }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            PixelFormat.TRANSLUCENT,
        )
        params.gravity = Gravity.TOP or Gravity.START
        (getSystemService(WINDOW_SERVICE) as WindowManager).addView(view, params)
        overlay = view
        @Suppress("UNCHECKED_CAST")
        AnalyticsDebugLogBuffer.listener = DispatchingFunction2(17, this) as (String) -> Any
    }

    override fun onDestroy() {
        AnalyticsDebugLogBuffer.listener = null
        overlay?.let { (getSystemService(WINDOW_SERVICE) as WindowManager).removeView(it) }
        overlay = null
        super.onDestroy()
    }

    private fun show(message: String) {
        lines.addLast(message)
        while (lines.size > MAX_LINES) lines.removeFirst()
        overlay?.text = lines.joinToString("\n")
    }

    companion object {
        private const val MAX_LINES = 12

        /** Shows [message] in the overlay; main thread only. */
        @JvmStatic
        fun showMessage(service: FloatingDebugService, message: String) {
            service.show(message)
        }

        /**
         * Takes a log line from any thread and shows it on the main thread. Returns Unit as an
         * object, the value of the log callback it serves.
         */
        @JvmStatic
        fun onLogLine(service: FloatingDebugService, line: String): Any {
            MainThread.handler().post(TaskDispatcher(27, service, line))
            return Unit
        }
    }
}
