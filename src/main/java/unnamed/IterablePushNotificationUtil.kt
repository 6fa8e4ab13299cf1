/*
 * Handles a tap on a push notification or on one of its action buttons. handlePushAction reads the
 * "itbl" payload from the intent extras and picks the action: the default action, a plain "uri"
 * extra as fallback, or the tapped button's action together with any typed reply. It stores all of
 * this as the pending push action and processes it at once when an API context is set.
 * processPendingPushAction saves the notification's campaign, template and message ids as
 * attribution info, tracks the push open, runs the action, and clears the pending action only once
 * the action was handled. If the app should open and nothing handled the action, handlePushAction
 * launches the app's launcher activity with the same extras.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import com.google.gson.JsonObject

import androidx.compose.ui.node.ComposeUiNode

import androidx.compose.ui.materialize

import androidx.compose.ui.Alignment

import androidx.compose.runtime.invalidApplier

import androidx.compose.runtime.internal.composableLambda

import androidx.compose.runtime.Updater

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.MotionEvent
import android.widget.EdgeEffect
import androidx.compose.foundation.ClickableKt
import androidx.compose.runtime.Composer
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.semantics.Role
import androidx.core.app.RemoteInput
import com.solvirel.dataia.room.model.AudiobookChapter
import com.solvirel.dataia.room.model.DbOfflineAudioDrm
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.util.Arrays
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject

/** Library twin, Iterable SDK IterablePushNotificationUtil: members moved word for word out of UiHelpers2.kt; kept out of the build. */
object IterablePushNotificationUtil {
        @JvmStatic
        public fun handlePushAction(context: Context, intent: Intent) {
            // The intent needs extras: the payload, the "uri" fallback and the extras copied to
            // the launch intent all come from them.
            if (intent.extras == null) {
                CoroutineScope3.logError("IterablePushNotificationUtil", "handlePushAction: extras == null, can't handle push action")
                return
            }
            // Setting the application context here when none is set lets the check before
            // processPendingPushAction find a context.
            if (PushApiState.instance.context == null) {
                PushApiState.instance.context = context.applicationContext
                CoroutineScope3.logDebug("IterableApi", "initializeForPush: Application context set for background push handling")
            }
            // With no actionIdentifier extra, action stays null, dataFields stays empty and
            // openApp stays true.
            val notificationData = PushNotificationData(intent.extras!!.getString("itbl"))
            val actionIdentifier = intent.getStringExtra("actionIdentifier")
            val dataFields = JSONObject()
            var action: PushAction? = null
            var openApp = true
            if (actionIdentifier != null) {
                try {
                    // The "default" identifier is recorded in dataFields; with no default action
                    // in the payload, the "uri" extra is tried next.
                    if (actionIdentifier == "default") {
                        dataFields.put("actionIdentifier", "default")
                        action = notificationData.defaultAction as PushAction?
                        if (action == null) {
                            // Fall back to a plain "uri" extra when the payload has no default action
                            try {
                                val extras: BaseBundle = intent.extras!!
                                if (extras.containsKey("uri")) {
                                    // A "uri" extra of "x" becomes the action
                                    // {"type":"openUrl","data":"x"}; without that extra, or on any
                                    // error reading it, action stays null.
                                    val actionJson = JSONObject()
                                    actionJson.put("type", "openUrl")
                                    actionJson.put("data", extras.getString("uri"))
                                    action = PushAction(actionJson)
                                } else {
                                    action = null
                                }
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                                action = null
                            }
                        }
                    } else {
                        // Any other identifier names a button: the first button with that
                        // identifier supplies the action and replaces openApp with its own
                        // setting.
                        dataFields.put("actionIdentifier", actionIdentifier)
                        var button: PushActionButton? = null
                        for (candidate in notificationData.actionButtons as ArrayList<*>) {
                            if ((candidate as PushActionButton).identifier == actionIdentifier) {
                                button = candidate
                                break
                            }
                        }
                        action = button!!.action
                        openApp = button.openApp
                        // For a text-input button, the reply is read from the RemoteInput results
                        // under "userInput" and sent as "userText". Missing results or a missing
                        // reply leave dataFields unchanged.
                        if (button.buttonType == "textInput") {
                            val results: BaseBundle? = RemoteInput.getResultsFromIntent(intent)
                            if (results != null) {
                                val userInput = results.getString("userInput")
                                if (userInput != null) {
                                    dataFields.putOpt("userText", userInput)
                                }
                            }
                        }
                    }
                } catch (exception: JSONException) {
                    // A JSONException while filling dataFields is only logged, and handling goes
                    // on with whatever action was already chosen.
                    CoroutineScope3.logException("IterablePushNotificationUtil",
                        "Encountered an exception while trying to handle the push action", exception)
                }
            }
            // processPendingPushAction reads the holder's slots by position: first the intent,
            // second the notification data, third the action, fourth the data fields. Storing it
            // replaces any earlier pending action.
            val holder = TaggedHolder(1, false)
            holder.first = intent
            holder.second = notificationData
            holder.third = action
            holder.fourth = dataFields
            pendingPushAction = holder
            val handled = if (PushApiState.instance.context != null) processPendingPushAction(context) else false
            // The app is launched only when openApp holds and the action was not handled; a button
            // with openApp false never launches it, even when its action is not handled.
            if (openApp && !handled) {
                val applicationContext = context.applicationContext
                var launchIntent = applicationContext.packageManager
                    .getLaunchIntentForPackage(applicationContext.packageName)
                // When the package manager has no launch intent, a MAIN/LAUNCHER intent limited to
                // this package is built instead.
                if (launchIntent == null) {
                    launchIntent = Intent("android.intent.action.MAIN", null)
                    launchIntent.addCategory("android.intent.category.LAUNCHER")
                    launchIntent.setPackage(applicationContext.packageName)
                }
                // The launched activity gets the notification's own extras, including its "itbl"
                // payload.
                launchIntent.putExtras(intent.extras!!)
                launchIntent.setFlags(872415232)
                // The intent is started only when some activity resolves it, so startActivity is
                // never called with an intent nothing can handle.
                if (launchIntent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(launchIntent)
                }
            }
        }

        /**
         * Returns false when no push action is pending; otherwise it returns whether the action
         * was handled.
         */
        @JvmStatic
        public fun processPendingPushAction(context: Context): Boolean {
            val holder = pendingPushAction
            if (holder != null) {
                val intent = holder.first as Intent
                val extras: BaseBundle? = intent.extras
                if (extras != null && extras.containsKey("itbl") && extras.containsKey("itbl")) {
                    val payload = extras.getString("itbl")
                    PushNotificationData(payload)
                }
                val attributionData = holder.second as PushNotificationData
                val campaignId = attributionData.campaignId
                val templateId = attributionData.templateId
                val messageId = attributionData.messageId as String?
                val apiContext = PushApiState.instance.context
                // Without an API context the attribution info is not saved, but the push open is
                // still tracked and the action still runs.
                if (apiContext == null) {
                    CoroutineScope3.logError("IterableApi", "setAttributionInfo: Iterable SDK is not initialized with a context.")
                } else {
                    // A failed put is ignored, so whatever fields were added are saved. The info
                    // expires 86,400,000 ms (one day) after it is written.
                    val preferences: SharedPreferences = apiContext.getSharedPreferences("com.iterable.iterableapi", 0)
                    val attribution = JSONObject()
                    try {
                        attribution.put("campaignId", campaignId)
                        attribution.put("templateId", templateId)
                        attribution.put("messageId", messageId)
                    } catch (exception: JSONException) {
                    }
                    val serialized = attribution.toString()
                    val editor = preferences.edit()
                    editor.putString("itbl_attribution_info_object", serialized)
                    editor.putLong("itbl_attribution_info_expiration", System.currentTimeMillis() + 86400000L)
                    editor.apply()
                }
                val api = PushApiState.instance
                val trackData = holder.second as PushNotificationData
                val trackCampaignId = trackData.campaignId
                val trackTemplateId = trackData.templateId
                val trackMessageId = trackData.messageId as String?
                val trackDataFields = holder.fourth as JSONObject
                // The open is tracked with the same three ids plus the data fields gathered in
                // handlePushAction, such as actionIdentifier and userText.
                val task = TrackPushOpenTask(api, trackMessageId, trackCampaignId, trackTemplateId, trackDataFields)
                PushApiState.checkMessageId(trackMessageId)
                task.run()
                val handled = MiscUiUtils.executePushAction(context, holder.third as PushAction?)
                // An unhandled action stays pending, so a later call retries it and repeats the
                // attribution write and the tracking.
                if (handled) {
                    pendingPushAction = null
                }
                return handled
            }
            return false
        }

        @JvmStatic
        public fun closeSystemDialogs(context: Context) {
            // Below API 31 the broadcast is sent; on 31 and above nothing happens. A
            // SecurityException from the broadcast is logged as a warning.
            if (Build.VERSION.SDK_INT < 31) {
                try {
                    context.sendBroadcast(Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"))
                } catch (exception: SecurityException) {
                    CoroutineScope3.logWarning("IterablePushNotificationUtil", exception.getLocalizedMessage())
                }
            }
        }
}
