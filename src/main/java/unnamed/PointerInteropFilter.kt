/*
 * Feeds pointer events to a motion event filter and tracks a dispatch state across events. The
 * filter sits in fourth, the dispatch state in second and the layout coordinates in first. Nothing
 * here assigns first, so it must be set before any event arrives, or dispatching only reports a
 * failed state. A consumed change anywhere in an event cancels the dispatch, and after any cancel
 * the state is NotDispatching.
 */
package unnamed

import android.app.Application
import android.app.NotificationChannel
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.service.media.MediaBrowserService
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import com.datadog.android.api.InternalLogger
import com.solvirel.api.models.Document
import com.solvirel.app.discover_modules.interests_carousel.CategoriesCarouselView
import com.solvirel.app.reader0.R
import component.TextView
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.Inflater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Twin of Compose ui's PointerInteropFilter dispatch (motion events to the filter); nothing in the app calls it.
 * Moved word for word out of Logger5; a library twin that stays out of the build.
 */
class PointerInteropFilter {
    /**
     * Always 21, set by the only constructor.
     */
    val kind: Int
    var fourth: Any? = null
    var second: Any? = null
    var first: Any? = null

    constructor(filter: MotionEventFilter?) {
        kind = 21
        this.fourth = filter
        // Starts as Unknown, which is not Dispatching, so a first cancel sends nothing to the
        // filter.
        second = DispatchState.Unknown
    }

    fun dispatchPointerEvent(event: PointerEventData, consumeIfDispatching: Boolean) {
        val filter = fourth as MotionEventFilter
        val changes = event.changes
        val size = changes.size
        var index = 0
        // This check runs before any dispatch: one consumed change, e.g. the second of three,
        // cancels the whole event and nothing is dispatched.
        for (i in 0 until size) {
            if ((changes[i] as PointerChangeData).isConsumed()) {
                cancelDispatch(event)
                return
            }
        }
        val coordinates = first as LayoutCoordinates?
        if (coordinates != null) {
            MotionEventBridge.dispatch(event, coordinates.S(0L), FilterAction(18, this, filter), false)
            // Read after the dispatch call, which received this object through FilterAction.
            if ((second as DispatchState?) == DispatchState.Dispatching) {
                // With the flag set, every change in the event is marked consumed, with index
                // counting up from zero.
                if (consumeIfDispatching) {
                    val changeCount = changes.size
                    while (index < changeCount) {
                        (changes[index] as PointerChangeData).consume()
                        index++
                    }
                }
                val state = event.state
                if (state != null) {
                    // Only set while Dispatching and when the event carries a state; it is true
                    // when the filter's disallowIntercept is false.
                    state.suppressMovement = !filter.disallowIntercept
                }
            }
            return
        }
        ErrorReporter.failState("layoutCoordinates not set")
    }

    fun cancelDispatch(event: PointerEventData) {
        // Only an active dispatch sends a cancel to the filter, with true as the last argument
        // where normal dispatch passes false.
        if ((second as DispatchState?) == DispatchState.Dispatching) {
            val coordinates = this.first as LayoutCoordinates?
            if (coordinates == null) {
                ErrorReporter.failState("layoutCoordinates not set")
                return
            }
            MotionEventBridge.dispatch(event, coordinates.S(0L), FilterCancelAction(fourth as MotionEventFilter, 1), true)
        }
        second = DispatchState.NotDispatching
    }
}
