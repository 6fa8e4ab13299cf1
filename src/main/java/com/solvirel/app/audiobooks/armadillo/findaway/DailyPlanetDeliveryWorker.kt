/*
 * Sends saved listen events to the audio API as a WorkManager background job. doWork reads a
 * device id, a session key and a JSON array of listen events from its input data. It wraps the
 * events in a DeliveryRequest with fixed engine and client info. A missing id or key fails the job
 * for good, a non-null response is logged and retried, and a null response counts as success.
 */
package com.solvirel.app.audiobooks.armadillo.findaway

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import api.AudioApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solvirel.api.models.daily_planet.AudioEngineInfo
import com.solvirel.api.models.daily_planet.ListenEvent
import delivery.ClientInfo
import delivery.DeliveryRequest
import unnamed.AppContainer
import unnamed.Logger

internal class DailyPlanetDeliveryWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    lateinit var audioApi: AudioApi

    init {
        // audioApi is lateinit and is set only by this injection, so the injection must run before
        // doWork uses it.
        AppContainer.component.inject(this)
    }

    override fun doWork(): Result {
        val udid = inputData.getString("solvirel.service.extra_udid") ?: return Result.failure()
        val sessionKey = inputData.getString("solvirel.service.extra_session_key") ?: return Result.failure()
        val listenEventsString = inputData.getString("solvirel.service.extra_listen_events")
        listenEventsString?.let {
            val listenEvents: List<ListenEvent> = Gson().fromJson(it, object : TypeToken<List<ListenEvent>>() {}.type)
            // If parsing yields null, control falls through to the final failure.
            listenEvents?.let {
                Logger.debug("DailyPlanetDelivery", it.toString())

                val audioEngineUdid = "solvirel-%d".format(54796)
                val audioEngineInfo = AudioEngineInfo(audioEngineUdid, "4.0")
                val clientInfo = ClientInfo("Android")
                val deliveryRequest = DeliveryRequest(udid, audioEngineInfo, clientInfo, it)

                val response = audioApi.deliverListenEvents(sessionKey, deliveryRequest).h()
                return if (response != null) {
                    Logger.error("DailyPlanetDelivery", "Analytics error: $response")
                    Result.retry()
                } else {
                    Logger.debug("DailyPlanetDelivery", "Analytics success")
                    Result.success()
                }
            }
        }
        // Reached when no listen-events string was supplied or it parsed to null, so no retry is
        // asked for.
        return Result.failure()
    }
}
