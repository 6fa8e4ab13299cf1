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
}
