/*
 * Drives one paused precomposition of a subcomposed slot. primary must be the MeasureState and
 * secondary the slot key, and every method first resolves the slot's state through
 * getPagerLayoutNode, which maps the key to a LayoutNode and that node to a SlotState. resume
 * advances the slot's session without recording snapshot reads, and isComplete reports whether
 * that session is done. apply prepares the slot and turns the key into a handle, and cancel
 * disposes the precomposition. A slot with no state or no session counts as complete and is left
 * alone by resume and cancel.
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

/** Library twin, androidx.compose.ui SubcomposeLayoutState PausedPrecomposition handle: members moved word for word out of TypedHolder.kt; kept out of the build. */
class LayoutNodeSubcompositionsState(val kind: Int, var primary: Any?, var secondary: Any?) : PausedPrecomposition {
    override fun resume(check: PauseCheck): Boolean {
        val slot = getPagerLayoutNode()
        var observer: ((Any) -> Unit)? = null
        val session = slot?.session
        // Only an unfinished session is resumed. A missing or finished one returns true at once,
        // meaning nothing is left to do.
        if (session != null && !session.isComplete()) {
            // resume without recording snapshot reads
            val snapshot = SnapshotSupport.current()
            if (snapshot != null) {
                observer = snapshot.readObserver()
            }
            // The previous state and the read observer are put back in finally, so a throwing
            // resume still leaves the snapshot as it was.
            val previous = SnapshotSupport.enterNonObservable(snapshot)
            val resumed: Boolean
            try {
                resumed = session.resume(check)
            } finally {
                SnapshotSupport.restore(snapshot, previous, observer)
            }
            return resumed
        }
        return true
    }

    override fun apply(): PrecomposedHandle {
        val state = primary as MeasureState
        val slot = getPagerLayoutNode()
        if (slot != null) {
            // The slot is prepared with false before the handle is built. With no slot state this
            // step is skipped, but a handle is still created for the key.
            state.prepareSlot(slot, false)
        }
        return state.createHandle(secondary)
    }

    override fun cancel() {
        val slot = getPagerLayoutNode()
        // Disposal runs only while the slot still holds a session; otherwise cancel does nothing.
        if (slot?.session != null) {
            MeasureState.disposePrecomposition(primary as MeasureState, secondary)
        }
    }

    override fun isComplete(): Boolean {
        val slot = getPagerLayoutNode()
        if (slot != null) {
            val session = slot.session
            if (session != null) {
                return session.isComplete()
            }
        }
        return true
    }

    fun getPagerLayoutNode(): SlotState? {
        val state = primary as MeasureState
        // A key with no node yields null, and so does a node with no recorded state.
        val node = state.slotNodes.get(secondary) as LayoutNode?
        if (node != null) {
            return state.nodeStates.get(node) as SlotState?
        }
        return null
    }
}
