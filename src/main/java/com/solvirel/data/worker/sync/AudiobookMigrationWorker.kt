/*
 * Runs a background migration of audiobooks. It reads a list of document ids from the work input
 * and passes them to the migration helper. It then reports completion to the quota-monitored base
 * class before returning success.
 */
package com.solvirel.data.worker.sync

import android.content.Context
import androidx.work.WorkerParameters
import com.solvirel.data.worker.BaseQuotaMonitoredWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import unnamed.Logger
import migration.AudiobookMigrationWorkerHelper

internal class AudiobookMigrationWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val audiobookMigrationWorkerHelper: AudiobookMigrationWorkerHelper,
    override val logger: Logger
) : BaseQuotaMonitoredWorker(appContext, workerParams) {

    private val tag = "AudiobookMigrationWorker"

    override val logTag: String
        get() = tag

    override suspend fun doWork(): Result {
        // A missing doc_ids array fails the work without calling the helper. An empty array still
        // runs the migration, with an empty list.
        val docIds = inputData.getIntArray("doc_ids")?.toList() ?: return Result.failure()
        audiobookMigrationWorkerHelper.migrateAudiobooks(docIds)
        onWorkCompleted()
        return Result.success()
    }

    companion object

    @AssistedFactory
    interface Factory {
        fun create(appContext: Context, workerParams: WorkerParameters): AudiobookMigrationWorker
    }
}
