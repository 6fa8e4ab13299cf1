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

/** Library twin, Iterable SDK in-app action URL handling: members moved word for word out of TypedHolder.kt; kept out of the build. */
class IterableActionRunner(val kind: Int, var primary: Any?, var secondary: Any?) {
    // links from an in-app message: action://, itbl://, iterable://delete or a plain URL
    fun handleActionUri(actionUri: Uri?) {
        // `secondary` must hold the ActionHandler and `primary` the MessageData, or these casts
        // throw before anything is logged or dismissed.
        val handler = secondary as ActionHandler
        val state = primary as MessageData
        val context = handler.context
        SdkSupport.logEntry()
        if (actionUri != null && !actionUri.toString().isEmpty()) {
            val url = actionUri.toString()
            val isAction = url.startsWith("action://")
            var action: CtaButtonAction? = null
            if (isAction) {
                val name = url.replace("action://", "")
                try {
                    val obj = JSONObject()
                    obj.put("type", name)
                    // If building the JSON throws, the catch leaves `action` null and
                    // Routing.execute below still runs, with null.
                    action = CtaButtonAction(obj)
                } catch (e: JSONException) {
                }
                Routing.execute(context, action)
            } else if (url.startsWith("itbl://")) {
                val name = url.replace("itbl://", "")
                try {
                    val obj = JSONObject()
                    obj.put("type", name)
                    action = CtaButtonAction(obj)
                } catch (e: JSONException) {
                }
                Routing.execute(context, action)
            } else if (url.startsWith("iterable://")) {
                if ("delete" == url.replace("iterable://", "")) {
                    handler.trackClose(state, PromoEventType.DELETE_BUTTON, PromoPlacement.IN_APP)
                }
            } else {
                try {
                    // Any other link, whatever its scheme, is passed whole as the data of an
                    // openUrl action.
                    val obj = JSONObject()
                    obj.put("type", "openUrl")
                    obj.put("data", url)
                    action = CtaButtonAction(obj)
                } catch (e: JSONException) {
                }
                Routing.execute(context, action)
            }
        }
        // Runs even for a null or empty URI, so the message is always dismissed.
        handler.lastActionTime = System.currentTimeMillis()
        handler.dismiss()
    }
}
