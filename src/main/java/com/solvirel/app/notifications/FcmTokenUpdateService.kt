/*
 * Fetches the current FCM token in a background job and sends it to the server with the push
 * preferences that pass every check. enqueue schedules the work; onHandleWork creates the
 * notification channels, then asks Firebase for the token, and the completion listener passes the
 * service and token to onTokenFetched. That step selects the active preferences, builds one of two
 * request types and enqueues the API call, whose callback only logs the outcome.
 */
package com.solvirel.app.notifications

import android.content.Intent
import androidx.core.app.JobIntentService
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.solvirel.api.ApiCallback
import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.api.FailureInfo
import com.solvirel.app.SolvirelApp
import com.solvirel.app.build.BuildConfig
import unnamed.Logger
import unnamed.NotificationPreference as PushPreference
import unnamed.isActive
import unnamed.isSupported

/**
 * Sends the FCM token along with the active push preferences to the server.
 */
class FcmTokenUpdateService : JobIntentService() {

    companion object Helpers {

        @JvmStatic
        fun enqueue() {
            Logger.debug("FcmTokenUpdate", "Scheduling token update")
            // JobIntentService expects the same job ID for all work enqueued for one service
            // class; the Intent is empty because the work reads nothing from it.
            JobIntentService.enqueueWork(SolvirelApp.instance, FcmTokenUpdateService::class.java, 201, Intent())
        }

        private fun onTokenFetched(service: FcmTokenUpdateService, task: Task<String?>) {
            // isSuccessful is checked first so the short-circuit keeps task.result from being read
            // on a failed task, where the Tasks API throws instead of returning.
            if (!task.isSuccessful || task.result == null) {
                Logger.error("FcmTokenUpdate", "get token failed", task.exception)
                return
            }
            val token = task.result!!
            val activePreferences = service.selectActivePreferences()
            ApiClient.createCall(service.buildRequest(activePreferences, token)).enqueue(
                    TokenUpdateCallback(service, token))
        }
    }

    /**
     * Holds the service and token only for logging; the preferences are selected again when the
     * response arrives, so the log shows their state at that moment.
     */
    private class TokenUpdateCallback(
        private val service: FcmTokenUpdateService,
        private val token: String?
    ) : ApiCallback<Void?>() {

        override fun onSuccess(response: Void?) {
            val activePreferences = service.selectActivePreferences()
            Logger.info("FcmTokenUpdate", "SUCCESS: Sent activePreferences $activePreferences to server, token: $token")
        }

        override fun onFailure(failureInfo: FailureInfo) {
            val activePreferences = service.selectActivePreferences()
            Logger.warning("FcmTokenUpdate", "FAILED: Sent activePreferences $activePreferences to server, token: $token")
        }
    }

    override fun onHandleWork(intent: Intent) {
        Logger.debug("FcmTokenUpdate", "Starting FCM token update service")

        // Initialized before the preferences are read, since their checks may depend on it.
        // (the notification channels, whose state the preferences' checks read)
        SolvirelApp.instance.createNotificationChannels()

        FirebaseMessaging.getInstance()
                .token
                .addOnCompleteListener { task -> onTokenFetched(this, task) }
    }

    private fun selectActivePreferences(): Collection<PushPreference> {
        // All three checks must hold. Example: two passing preferences give a
        // PushPreferencesRequest with their two server names, none give an
        // EmptyPushPreferencesRequest.
        return PushPreference.values().filter { pushPreference ->
            pushPreference.isSupported() && pushPreference.isEnabled() && pushPreference.isActive()
        }
    }

    private fun buildRequest(activePreferences: Collection<PushPreference>, token: String?): ApiRequests.PushTokenRequest {
        val request: ApiRequests.PushTokenRequest = if (activePreferences.isEmpty()) {
            ApiRequests.EmptyPushPreferencesRequest()
        } else {
            val disabledNotifications = activePreferences.map(PushPreference::getServerName)
                    .toTypedArray()
            ApiRequests.PushPreferencesRequest()
                    .setPreferences(disabledNotifications)
        }
        // Both request types get the token and a build flag that is true when BuildConfig does not
        // report an external build.
        request.setToken(token)
        request.setInternalBuild(!BuildConfig.isExternalBuild())

        return request
    }
}
