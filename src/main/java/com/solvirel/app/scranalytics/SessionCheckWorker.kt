/*
 * Has a WorkManager worker run a short-lived ScranalyticsEngine that handles a session-check
 * intent. It does this only when no chunk is active. The worker returns success in every case, so
 * WorkManager never retries it.
 */
package com.solvirel.app.scranalytics

import android.content.Context
import android.content.Intent
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import unnamed.Logger
import unnamed.TimerRegistry
import unnamed.ComponentInitializer
import unnamed.ScranalyticsEngine

/**
 * Unless the app is open, asks the Scranalytics engine to check whether the
 * current app session has ended.
 */
class SessionCheckWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        if (TimerRegistry.isChunkActive()) {
            return Result.success()
        }
        Logger.logInfoWithTag("Solvirel-Scranalytics-2", "Checking if APP_SESSION has ended")
        val startIntent = Intent().apply {
            action = "com.solvirel.scranalytics.action.check.session"
        }
        ComponentInitializer.analytics.get()
        // The order matters: reset the counter, initialize, handle the intent, then shut down, all
        // on the worker thread.
        ScranalyticsEngine(4).apply {
            counter = 0
            initialize()
            handleIntent(startIntent)
            shutdownEngine()
        }
        return Result.success()
    }
}
