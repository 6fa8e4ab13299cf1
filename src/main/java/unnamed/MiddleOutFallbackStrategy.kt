/*
 * Shortens stack traces that are too long. A trace of 1024 frames or fewer is returned as it is. A
 * longer one goes to the first filter in primary, and if it is still above 1024 frames, to the
 * StackTraceFilterChain in secondary.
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

/** Library twin, Firebase Crashlytics MiddleOutFallbackStrategy: members moved word for word out of TypedHolder.kt; kept out of the build. */
class MiddleOutFallbackStrategy(val kind: Int, var primary: Any?, var secondary: Any?) : StackTraceFilter {
    /**
     * This constructor fixes kind at 27 and replaces both nulls, so the casts in filter hold. An
     * object built through the primary constructor with values of other types would fail those
     * casts.
     */
    constructor(filters: Array<StackTraceFilter>) : this(27, null, null) {
        this.primary = filters
        this.secondary = StackTraceFilterChain(18)
    }

    /**
     * For example, a 3000-frame trace goes to the first filter. If that filter returns 1500
     * frames, the chain in secondary gets those 1500; if it returns 900, those 900 are returned.
     */
    override fun filter(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // traces above 1024 frames go through the filters, then through the fallback
        if (elements.size <= 1024) {
            return elements
        }
        // primary must hold at least one filter, or filters[0] throws
        // ArrayIndexOutOfBoundsException for any trace above 1024 frames.
        val filters = primary as Array<StackTraceFilter>
        var trimmed = elements
        for (index in 0 until 1) {
            val filter = filters[index]
            // The size check comes before the filter call, so the loop stops as soon as the trace
            // fits.
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = filter.filter(elements)
        }
        if (trimmed.size > 1024) {
            return (secondary as StackTraceFilterChain).filter(trimmed)
        }
        return trimmed
    }
}
