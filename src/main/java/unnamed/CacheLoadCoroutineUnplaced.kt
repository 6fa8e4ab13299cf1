package unnamed

import androidx.collection.LruCache

/**
 * Kept out of the build: CacheLoadCoroutine.loadDocumentDetails, moved word for word out of
 * unnamed/CacheLoadCoroutine.kt. No file calls it, and its Document2 and
 * DocumentRepository.loadDocumentDetails are in no file. It goes back once a caller and its types exist.
 */
object CacheLoadCoroutineUnplaced {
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
