/*
 * Passes each touch event to a GestureDetector, and turns an action-up (1) that the detector left
 * unconsumed into a tap or into the recording of a pending action on the shared TouchTracker.
 * onTouchEvent2 casts primary to the tracker and secondary to the GestureHolder, so it needs the
 * layout the secondary constructor sets up. The tracker keeps the press point, the pending action
 * and its target between events, and each unconsumed lift clears them.
 */
package unnamed

import kotlinx.coroutines.launch

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.LayoutNode
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.solvirel.api.models.Document
import com.solvirel.app.SolvirelApp
import com.solvirel.app.library.LibraryTabFragment
import com.solvirel.app.reader0.R
import com.solvirel.data.worker.sync.FeatureFlagsSyncWorker
import com.solvirel.presentation.account.subscription_plans.SubscriptionPlanFeatureLine
import com.solvirel.presentation.document.EpubReaderView
import com.solvirel.presentation.document.epub.EpubWebview
import component.Button
import component.SolvirelImageView
import component.TextView
import component.option.OptionsToolbar
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.UUID
import kotlin.coroutines.Continuation
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Library twin, Datadog RUM GesturesDetectorWrapper: members moved word for word out of TypedHolder.kt; kept out of the build. */
class GesturesDetectorWrapper(val kind: Int, var primary: Any?, var secondary: Any?) {
    /**
     * The GestureHolder can only be built in the body, after delegation has already stored the
     * tracker in primary; the body then fills secondary.
     */
    constructor(context: Context, tracker: TouchTracker) : this(10, tracker, null) {
        val holder = GestureHolder(context, tracker)
        this.primary = tracker
        this.secondary = holder
    }

    fun onTouchEvent2(motionEvent: MotionEvent) {
        // The detector sees every event first, because && evaluates it before the action check.
        if (!((secondary as GestureHolder).detector as GestureDetector).onTouchEvent(motionEvent) &&
            motionEvent.actionMasked == 1
        ) {
            val tracker = primary as TouchTracker
            // The window or decor view may be missing. The reset below still runs in that case, so
            // a pending action is dropped without being recorded.
            val window = tracker.windowRef.get() as Window?
            val decorView = window?.decorView
            val pending = tracker.pendingAction
            // With no pending action, a tap needs the same target under both the press point and
            // the lift point. For example, pressing one button and lifting over another, or over
            // nothing, gives no tap.
            if (pending == null) {
                if (decorView != null) {
                    var pressed = tracker.findTarget(decorView, tracker.downX, tracker.downY, false)
                    val released = tracker.findTarget(decorView, motionEvent.x, motionEvent.y, false)
                    if (pressed != null) {
                        if (pressed != released) {
                            pressed = null
                        }
                        if (pressed != null) {
                            tracker.onTap(pressed)
                        }
                    }
                }
            } else {
                // A pending action is recorded once, with attributes built from its target and the
                // lift event. The target goes to Targets.forget before addAction.
                val monitor = Monitors.get(tracker.core)
                val target = tracker.pendingTarget
                if (decorView != null && target != null) {
                    val attributes = tracker.buildAttributes(target, motionEvent)
                    Targets.forget(tracker.targets, target)
                    monitor.addAction(pending, attributes)
                }
            }
            // The reset runs after every unconsumed lift, handled or not, so the next gesture
            // starts with no pending action and a press point of (0, 0).
            tracker.pendingTarget = null
            tracker.pendingAction = null
            tracker.downY = 0.0f
            tracker.downX = 0.0f
        }
    }
}
