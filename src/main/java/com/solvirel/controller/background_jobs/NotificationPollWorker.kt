/*
 * Decides at poll time whether a notification refresh is needed. When the stored login flag is
 * true, it enqueues a one-time NotificationsApiRequestWorker to do the refresh.
 */
package com.solvirel.controller.background_jobs

import notifications.NotificationController
import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.Worker
import unnamed.AppContainer
import javax.inject.Inject

class NotificationPollWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    init {
        AppContainer.component.inject(this)
    }

    @Inject
    lateinit var notificationController: NotificationController

    override fun doWork(): Result {
        // A missing login flag defaults to false, so a logged-out user ends the poll as a success
        // with nothing enqueued.
        if (!preferences().getBoolean("user_login_state_key", false)) return Result.success()

        val apiRequestWorker =
            OneTimeWorkRequestBuilder<NotificationsApiRequestWorker>()
                .build()
        WorkManager.getInstance(context)
            .enqueue(apiRequestWorker)

        // Success only means the request was enqueued, not that the refresh ran.
        return Result.success()
    }
}
