/*
 * Runs one lookup for a single collection id against the repository's local store and returns an
 * untyped result that the caller must cast. The variant picks the query and the result shape.
 * Every branch casts source.store to LocalCollectionStore, so a repository backed by any other
 * store throws ClassCastException.
 */
package unnamed

import com.solvirel.dataia.room.model.CollectionWithMetadata
import com.solvirel.dataia.room.model.DocCollectionListing

/**
 * Runs one of several collection lookups, selected by [variant], for [collectionId].
 */
class CollectionMetadataLoader(
    @JvmField val source: CollectionRepository,
    @JvmField val collectionId: Int,
    @JvmField val variant: Int,
) {

    suspend fun load(): Any? = when (variant) {
        // The collection id is passed as docId. When no annotations come back, the safe call skips
        // conversion and the result is null.
        0 -> collectionId.let { id ->
            (source.store as LocalCollectionStore).getAnnotationsForDoc(
                docId = id,
            )
        }?.toCollectionLegacy()
        1 -> collectionId.let { id ->
            val dao = (source.store as LocalCollectionStore).dao
            // Each row becomes a request: a null docId or collectionId turns into 0, and deleted
            // is true only when the column equals 1.
            performQuery(dao.database, true, false, CollectionQuery(id, 7)) as Iterable<DocCollectionListing>
        }.map { item ->
            CollectionDocumentRequest(
                item.docId ?: 0,
                item.collectionId ?: 0,
                item.deleted == 1,
            )
        }
        2 -> collectionId.let { id ->
            val dao = (source.store as LocalCollectionStore).dao
            // Returns a Boolean, true only when the single-row query finds a listing.
            performQuery(dao.database, true, false, CollectionQuery(id, 21)) as DocCollectionListing?
        }.let { it != null }
        else -> collectionId.let { id ->
            val dao = (source.store as LocalCollectionStore).dao
            // Any variant other than 0, 1 or 2 lands here and returns the list of converted
            // entities.
            performQuery(dao.database, true, true, CollectionMetadataQuery(id, dao, 1)) as Iterable<CollectionWithMetadata>
        }.map { entity ->
            entity.toCollectionLegacy()
        }
    }
}
