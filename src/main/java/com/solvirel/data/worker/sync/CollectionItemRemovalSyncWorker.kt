/*
 * Applies a collection item change, read from the input JSON, to each locally stored collection
 * with that name. Each collection that has a server id is updated on the server with the payload's
 * document ids, and then the same ids are added to the local saved library. An error on one
 * collection is logged and does not stop the others. The job fails if any collection failed.
 */
package com.solvirel.data.worker.sync

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.solvirel.data.worker.BaseQuotaMonitoredWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import repository.ApiRepository
import unnamed.AnnotationDao
import unnamed.CollectionItemRemoval
import unnamed.SavedLibraryRepo
import com.google.gson.Gson
import unnamed.Logger

class CollectionItemRemovalSyncWorker @AssistedInject constructor(
  @Assisted appContext: Context,
  @Assisted workerParams: WorkerParameters,
  private val gson: Gson,
  private val apiRepo: ApiRepository,
  private val collectionDatabase: AnnotationDao,
  private val saveLibraryRepository: SavedLibraryRepo,
  override val logger: Logger
) : BaseQuotaMonitoredWorker(appContext, workerParams) {

  override val logTag: String = "CollectionItemRemovalSyncWorker"

  override suspend fun doWork(): Result {
    // Gson returns null for missing or empty JSON, so the job ends successfully with nothing to
    // do.
    val removeCollectionPayload = gson.fromJson(inputData.getString("sync.object.data.json"), CollectionItemRemoval::class.java)
      ?: return Result.success()

    var hasFailuresInSaveCollection = false

    val saveCollections = collectionDatabase.readCollection(removeCollectionPayload.collectionName)

    // Collections with no serverId are skipped and count as neither success nor failure.
    saveCollections.forEach { saveCollection ->
      val saveCollectionId = saveCollection.collection.serverId ?: return@forEach

      try {
        apiRepo.updateSaveCollection(saveCollectionId, removeCollectionPayload.documentIds)
        // The local library changes only after the server call returns; if that call throws, this
        // step is skipped for that collection.
        saveLibraryRepository.addToCollection(saveCollectionId.toInt(), removeCollectionPayload.documentIds.toList())
      } catch (e: Exception) {
        logger.logErrorReport(e, logTag, "Error updating collection documents")
        hasFailuresInSaveCollection = true
      }
    }

    logStopReason()
    return if (hasFailuresInSaveCollection) {
      // Failure is final, so the failed collections are not retried, even though the others were
      // already updated.
      Result.failure()
    } else {
      Result.success()
    }
  }

}
