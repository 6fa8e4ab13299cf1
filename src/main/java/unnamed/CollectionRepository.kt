package unnamed

import com.solvirel.api.models.legacy.CollectionLegacy
import kotlinx.coroutines.runBlocking

/**
 * The collections data source the component provides (collectionStoreProvider): the user's
 * collections as kept in the local [store]. Logout empties it (SuspendTaskLambda2 task 20).
 */
class CollectionRepository(@JvmField val store: AnnotationDao) : CollectionStore {
    /** Stores a collection as the server gave it; its callers run on the database thread, so this blocks. */
    fun save(collection: CollectionLegacy) = runBlocking { store.saveCollection(collection.toRoomCollectionWithMetadata()) }

    /** Deletes the stored copy of [collection] (found by its server id; nothing when none is stored); blocks, like [save]. */
    fun delete(collection: CollectionLegacy) = runBlocking {
        store.getCollectionByServerId(collection.serverId)?.let { store.deleteCollection(it.collection._id) }
    }

    /** The stored collections the given user made, as the library's list shows them; blocks, like [save]. */
    fun collectionsForUser(userId: Int): MutableList<CollectionLegacy> =
        runBlocking { store.readCollectionsByCreator(userId).map { it.toCollectionLegacy() }.toMutableList() }
}
