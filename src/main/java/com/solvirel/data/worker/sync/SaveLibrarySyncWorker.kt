/*
 * Removes a batch of documents from the saved library, first on the server through the API
 * repository and then locally through the saved-library repo. The document ids come from a JSON
 * update in the work input. The local unsave runs only after the server delete returns without
 * throwing.
 */
package com.solvirel.data.worker.sync

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.solvirel.data.worker.BaseQuotaMonitoredWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import repository.ApiRepository
import unnamed.LibrarySyncUpdate
import unnamed.Logger
import unnamed.SavedLibraryRepo

class SaveLibrarySyncWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val gson: Gson,
    private val apiRepo: ApiRepository,
    private val savedRepo: SavedLibraryRepo,
    override val logger: Logger
) : BaseQuotaMonitoredWorker(appContext, workerParams) {
    override val logTag = "SaveLibrarySyncWorker"

    override suspend fun doWork(): Result {
        val json = inputData.getString("sync.object.data.json")
        val update = gson.fromJson(json, LibrarySyncUpdate::class.java)

        // A missing or null update is treated as nothing to do, and it is reported as success
        // rather than failure.
        if (update == null) {
            return Result.success()
        }

        // Local entries are only removed once the server side removal went through
        try {
            apiRepo.deleteItems(update.docIds.toTypedArray())
        } catch (e: Exception) {
            // Any exception from the server delete is logged and returned as a retry, so the local
            // entries stay saved and the next attempt sends the same ids.
            Logger.logErrorReport(e, "SaveLibrarySyncWorker", "Failed to delete docs from library")
            return Result.retry()
        }

        val toDelete = update.docIds.toList()
        savedRepo.unsaveAll(toDelete)

        logStopReason()
        return Result.success()
    }
}
