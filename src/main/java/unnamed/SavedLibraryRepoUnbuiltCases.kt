package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Unbuilt cases, kept out of every build like a twin: members of
 * unnamed.SavedLibraryRepo that no file calls, moved here word for word from
 * unnamed/SavedLibraryRepo.kt. Only the two sync workers name SavedLibraryRepo (no file constructs
 * it) and they call unsaveAll and addToCollection only. These members read remote calls
 * (updateDocument, updateDocuments, fetchPromotions, fetchByIds), a DocPromotion list and an
 * AddDocumentsRecord sync record that no file holds.
 */
class SavedLibraryRepoUnbuiltCases {
    private val _progressState = MutableStateFlow<List<DocPromotion>>(emptyList())
    val responseStream: StateFlow<List<DocPromotion>> = _progressState

    suspend fun updateDocument(docId: Int) {
        remoteApi.updateDocument(docId)
        // Reloads promotions after each update so responseStream reflects the change.
        loadProgress()
    }

    suspend fun updateDocuments(docIds: List<Int>) {
        remoteApi.updateDocuments(docIds.toIntArray())
        loadProgress()
    }

    /**
     * Refreshes the list first, so the returned flow already holds the latest promotions.
     */
    suspend fun loadResponseStream(): StateFlow<List<DocPromotion>> {
        loadProgress()
        return responseStream
    }

    suspend fun loadProgress() {
        val events = remoteApi.fetchPromotions().toList()
        // Replaces the whole list rather than merging with earlier results.
        _progressState.value = events
    }

    suspend fun addDocumentsToCollection(bookmarkIds: List<Int>, serverId: Long, kind: Int) {
        bookmarkIds.forEach { id ->
            TypedHolder2.runOnMainThread { dbExecutor.removeFromLibrary(id, serverId.toInt()) }
            updateExpandedState(ItemStateEvent(id, ItemStateKind.REMOVED))
        }

        // Both records are queued only after every listing is deleted and each id is dropped from
        // the expanded set.
        SyncEnqueuer.enqueue(eventBus, AddDocumentsRecord(bookmarkIds.toIntArray(), kind))
        SyncEnqueuer.enqueue(eventBus, LibrarySyncUpdate(bookmarkIds.toIntArray()))

        // Marks each id not visible with kind 0.
        unsaveAll(bookmarkIds)
    }

    suspend fun markFinished(docIds: List<Int>) {
        docIds.forEach { id ->
            TypedHolder2.runOnMainThread { dbExecutor.updateColumn("library_status", id.toLong(), LibraryStatus.FINISHED_READING.toString()) }
            // Local state and the expanded set change before the remote call. A remote failure is
            // only logged and nothing is rolled back.
            updateExpandedState(ItemStateEvent(id, ItemStateKind.ADDED))
        }
        try {
            remoteApi.fetchByIds(LibraryStatus.FINISHED_READING, docIds.toIntArray())
        } catch (e: DataAccessException) {
            logger.log(null, "SavedLibraryRepo", "Failed to mark documents finished")
        }
    }

    suspend fun markUnfinished(docIds: List<Int>) {
        docIds.forEach { id ->
            TypedHolder2.runOnMainThread { dbExecutor.updateColumn("library_status", id.toLong(), LibraryStatus.SAVED.toString()) }
            updateExpandedState(ItemStateEvent(id, ItemStateKind.UNMARKED))
        }
        try {
            // As in markFinished, a failure here leaves the local NOT_FINISHED state in place.
            remoteApi.fetchByIds(LibraryStatus.SAVED, docIds.toIntArray())
        } catch (e: DataAccessException) {
            logger.log(null, "SavedLibraryRepo", "Failed to mark documents unfinished")
        }
    }
}
