/*
 * Ends an embedded-message session and reports it. Impressions still on screen get their visible
 * time added. The session window and every impression's count and duration are posted as JSON to
 * the messaging API's session endpoint. Then primary (impression records keyed by string) and
 * secondary (the current session) are replaced by fresh objects. A session without a start time
 * only logs a warning, and one with no recorded impressions returns without posting or resetting.
 * kind is not read here.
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

/** Library twin, Iterable SDK EmbeddedSessionManager: members moved word for word out of TypedHolder.kt; kept out of the build. */
class EmbeddedSessionManager(val kind: Int, var primary: Any?, var secondary: Any?) {
    fun endEmbeddedSession() {
        if ((secondary as EmbeddedSession).startTime != null) {
            if (!(primary as LinkedHashMap<String, ImpressionRecord>).isEmpty()) {
                for (record in (primary as LinkedHashMap<String, ImpressionRecord>).values) {
                    // A non-null endTime marks a record as shown since that moment. Counting it
                    // and clearing the field closes that showing, so its time is not added twice.
                    if (record.endTime != null) {
                        record.count++
                        val previous = record.duration.toDouble()
                        val now = Date().time
                        val shownSince = record.endTime!!
                        // Adds the seconds since endTime to the stored total in double precision
                        // before narrowing to Float: with 2.5 s stored and 1500 ms elapsed,
                        // duration becomes 1.5 + 2.5 = 4.0.
                        record.duration = ((now - shownSince.time) / 1000.0 + previous).toFloat()
                        record.endTime = null
                    }
                }
                // Payloads are built only after the loop above, so they carry the updated counts
                // and durations; the session's end is the moment of reporting.
                val startTime = (secondary as EmbeddedSession).startTime
                val endTime = Date()
                val payloadList = ArrayList<ImpressionPayload>()
                for (record in (primary as LinkedHashMap<String, ImpressionRecord>).values) {
                    payloadList.add(ImpressionPayload(record.messageId, record.placementId, record.count, record.duration))
                }
                // A new random UUID identifies this session in the request.
                val sessionId = UUID.randomUUID().toString()
                val api = MessagingApi.sharedInstance
                // When the API isn't ready nothing is posted, yet the reset below still runs, so
                // these impressions are dropped.
                if (api.isReady()) {
                    if (startTime != null) {
                        val client = api.apiClient
                        val body = JSONObject()
                        try {
                            // Common fields come first, then session, impressions and deviceInfo;
                            // putOpt leaves the deviceInfo key out when its value is null.
                            client.addCommonFields(body)
                            val sessionJson = JSONObject()
                            sessionJson.put("id", sessionId)
                            sessionJson.put("start", startTime.time)
                            sessionJson.put("end", endTime.time)
                            body.put("session", sessionJson)
                            val impressionsJson = JSONArray()
                            for (payload in payloadList) {
                                val impressionJson = JSONObject()
                                impressionJson.put("messageId", payload.messageId)
                                impressionJson.put("placementId", payload.placementId)
                                impressionJson.put("displayCount", payload.count)
                                impressionJson.put("displayDuration", payload.duration.toDouble())
                                impressionsJson.put(impressionJson)
                            }
                            body.put("impressions", impressionsJson)
                            body.putOpt("deviceInfo", client.deviceInfo())
                            client.sendPost("embedded-messaging/events/session", body)
                        } catch (ex: JSONException) {
                            ex.printStackTrace()
                        }
                    } else {
                        SdkSupport.warn("IterableApi", "trackEmbeddedSession: sessionStartTime and sessionEndTime must be set")
                    }
                }
                // Replacing rather than clearing leaves the old map and session unchanged for any
                // holder of them.
                secondary = EmbeddedSession(null)
                primary = LinkedHashMap<String, ImpressionRecord>()
            }
            return
        }
        // Reached only when the session has no start time.
        SdkSupport.warn("EmbeddedSessionManager", "Embedded session ended without start")
    }
}
