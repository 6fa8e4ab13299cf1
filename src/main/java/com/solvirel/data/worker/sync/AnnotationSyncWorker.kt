/*
 * Pushes one annotation change to the server as a WorkManager job. The annotation arrives as JSON
 * in the input data along with a delete flag. Both go to the sync API, and its boolean answer
 * becomes the job's final result.
 */
package com.solvirel.data.worker.sync

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.solvirel.data.worker.BaseQuotaMonitoredWorker
import com.solvirel.dataia.room.model.Annotation
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import unnamed.SyncApi
import com.google.gson.Gson
import unnamed.Logger

class AnnotationSyncWorker @AssistedInject constructor(
  @Assisted appContext: Context,
  @Assisted workerParams: WorkerParameters,
  private val api: SyncApi,
  private val gson: Gson,
  override val logger: Logger
) : BaseQuotaMonitoredWorker(appContext, workerParams) {

  override val logTag: String = "AnnotationSyncWorker"

  override suspend fun doWork(): Result {
    val annotation = gson.fromJson(
      inputData.getString("sync.object.data.json"),
      Annotation::class.java
    )
    val delete = inputData.getBoolean("sync.object.delete.boolean", false)

    // A null server_id is sent as 0.
    val success = api.isAnnotationSaved(
      annotation,
      annotation.server_id?.toLong() ?: 0,
      delete
    )

    logStopReason()

    return if (success) {
      Result.success()
    } else {
      // In WorkManager, failure is final, so a rejected sync is not retried.
      Result.failure()
    }
  }

}
