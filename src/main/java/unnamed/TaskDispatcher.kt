/*
 * Runs one of four actions chosen by kind, casting the untyped first and second payloads to the
 * types that kind expects; a mismatched payload throws ClassCastException and any other kind does
 * nothing. Kind 11 runs a database operation then posts an optional follow-up to the main thread,
 * kind 23 updates an EPUB webview's selection state before running a callback, kind 25 forwards an
 * intent, and kind 27 shows a debug message.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.StrictMode
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.auth0.android.provider.AuthenticationActivity
import com.fullstory.FS
import com.google.firebase.messaging.FirebaseMessaging
import com.solvirel.app.features.debugtools.FloatingDebugService
import com.solvirel.presentation.document.epub.EpubWebview
import java.io.IOException
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicMarkableReference

class TaskDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            11 -> {
                val command = first as DatabaseOperation
                val task = second as RunnableTask2?
                command.run()
                // Posted only after the operation returns; a null follow-up is skipped.
                task?.let { MainThreadPoster.post(it) }
            }

            23 -> {
                val epubWebview = first as EpubWebview
                val runnable = second as Runnable
                epubWebview.isSelecting = false
                epubWebview.lastEventTime = SystemClock.uptimeMillis()
                runnable.run()
            }

            25 -> {
                (first as ActivityLifecycleListener).handleNotificationIntent(second as Intent)
            }

            27 -> {
                FloatingDebugService.showMessage(first as FloatingDebugService, second as String)
            }
        }
    }
}
