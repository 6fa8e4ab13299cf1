package unnamed

import androidx.collection.LruCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlin.Unit

class CacheLoadCoroutine {
    /**
     * Returns Unit on every path; without force, an already initialized state starts nothing.
     */
    suspend fun  startAudioSession(owner: AudioPlayerViewModel, force: Boolean, documentId:kotlin.Int, libraryId: kotlin.String?, userExternalCid: kotlin.Int?, isDocumentInUse: kotlin.Boolean):Unit? {
        if (!force) {
            val stateFlow = SuspendCaller.callSuspend(owner.playbackRepository, Unit) as Flow<*>
            val state = stateFlow.firstOrNull() as AudioDocumentState?
            if (state != null && state.isInitialized) {
                return Unit
            }
        }
        owner.savedStateHandle["has_initialized"] = true
        SuspendCaller.callSuspend(owner.startSessionUseCase, StartSessionRequest(documentId, userExternalCid, libraryId, isDocumentInUse, false))
        return Unit
    }
    suspend fun loadDocumentDetails(db: DocumentRepository,
                                    cache: LruCache<Int, Document2>,
                                    force: Boolean,
                                    documentId: Int,
                                    isDocumentInUse: Boolean):Document2?{
        val database = db.database
        if (force) {
            // Even with force, a cached document is returned first; only a miss reaches the
            // lookup.
            cache.get(documentId)?.let {
                return@loadDocumentDetails it
            }
            TypedHolder2.runOnMainThread(
                FindCachedBlockAction(isDocumentInUse, database, documentId)
            )?.let { loadDocumentDetails: Document2 ->
                DocumentRepository.loadDocumentDetails(db,loadDocumentDetails, cache, isDocumentInUse)
                // Keyed by the loaded document's own documentId(), not by the documentId argument.
                cache.put(loadDocumentDetails.documentId(), loadDocumentDetails)
                return@loadDocumentDetails loadDocumentDetails
            }
            return null
        }
        // Without force, a lookup result is returned but not cached.
        return cache.get(documentId)
            ?: TypedHolder2.runOnMainThread(FindCachedBlockAction(isDocumentInUse, database, documentId))
    }


}
