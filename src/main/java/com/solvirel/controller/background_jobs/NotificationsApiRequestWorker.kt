/*
 * Runs the notification refresh that NotificationPollWorker enqueues, as a coroutine worker.
 */
package com.solvirel.controller.background_jobs

import notifications.NotificationController
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import unnamed.AppContainer
import javax.inject.Inject

class NotificationsApiRequestWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var notificationController: NotificationController

    init {
        // Fills notificationController at construction, so it is set before WorkManager calls
        // doWork.
        AppContainer.component.inject(this)
    }

    override suspend fun doWork(): Result = coroutineScope {
        notificationController.refresh()
        // Success is returned once refresh returns, and nothing here catches errors that refresh
        // throws.
        return@coroutineScope Result.success()
    }
}
