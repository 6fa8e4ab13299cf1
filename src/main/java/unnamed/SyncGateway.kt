/*
 * Fills the storage and network hooks of CloudBackedFlow for one record kind, with every method
 * switching on kind. Remote calls go through the optional ApiRepository and local calls through
 * the store, each inside withContext on the supplied dispatcher context. The notification kind has
 * no remote side: create and update hand back the given list and delete reports true, so only the
 * local store changes. toApi and toRoom convert between the network and database shapes, which
 * differ only for collections. The second constructor always builds the notification kind with no
 * enqueuer.
 */
package unnamed

import com.solvirel.dataia.api.model.CollectionApi
import repository.ApiRepository
import com.solvirel.dataia.room.model.Annotation
import com.solvirel.dataia.room.model.CollectionWithMetadata
import com.solvirel.dataia.room.model.Review

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.withContext

/**
 * One gateway for annotations (kind 0), collections (kind 1), reviews (kind 2)
 * and the notification list (kind 3).
 */
class SyncGateway : CloudBackedFlow {

    /**
     * Any value other than 0, 1 or 2 behaves as the notification kind, because every when sends it
     * to the else branch.
     */
    val kind: Int
    val store: AnnotationDao
    /**
     * When null, remote calls for kinds 0 to 2 return null through the safe call without any
     * network request.
     */
    val service: ApiRepository?
    val dispatcherContext: CoroutineContext

    /**
     * Enqueuer and logger go to the base class; kind selects the behaviour of every override.
     */
    constructor(
        store: AnnotationDao,
        service: ApiRepository?,
        coroutineContext: CoroutineContext,
        enqueuer: SyncEnqueuer,
        logger: Logger,
        kind: Int,
    ) : super(enqueuer, logger) {
        this.kind = kind
        this.store = store
        this.service = service
        this.dispatcherContext = coroutineContext
    }

    /**
     * Fixes kind at 3 and passes a null enqueuer to the base class.
     */
    constructor(
        store: AnnotationDao,
        service: ApiRepository?,
        coroutineContext: CoroutineContext,
        logger: Logger
    ) : super(null, logger) {
        this.kind = 3
        this.store = store
        this.service = service
        this.dispatcherContext = coroutineContext
    }

    /**
     * Delegates to the base class's fetchWithDefault with ApiPolicy.NO_API; only a
     * CoroutineException is caught and logged, and any other exception reaches the caller.
     */
    suspend fun clearAllNotifications() {
        try {
            fetchWithDefault(null, ApiPolicy.NO_API, FetchOptions(null, null, false))
        } catch (ex: CoroutineException) {
            logger.logError(null, "DataGateway", "Cannot clear all notifications.")
        }
    }

    /**
     * A wrong entity type fails its cast with a ClassCastException before any network call; for
     * the notification kind the list is returned unchanged and nothing is sent.
     */
    override suspend fun createRemote(entity: Any?): Any? {
        return when (kind) {
            0 -> {
                val annotation = entity as Annotation
                withContext(dispatcherContext) { service?.createAnnotation(annotation) }
            }
            1 -> {
                val api = entity as CollectionApi
                withContext(dispatcherContext) { service?.createCollection(api) }
            }
            2 -> {
                val review = entity as Review
                withContext(dispatcherContext) { service?.createReview(review) }
            }
            else -> entity as List<*>
        }
    }

    /**
     * The notification kind has nothing to delete remotely and answers true.
     */
    override suspend fun deleteRemote(id: Long?): Any? {
        return when (kind) {
            0 -> withContext(dispatcherContext) { service?.deleteAnnotation(id) }
            1 -> withContext(dispatcherContext) { service?.deleteCollection(id) }
            2 -> withContext(dispatcherContext) { service?.deleteReview(id) }
            else -> true
        }
    }

    /**
     * Kinds 0 to 2 return null and ignore both arguments; the notification kind ignores them too
     * and loads the whole stored list.
     */
    override suspend fun loadLocal(id: Long?, entity: Any?): Any? {
        return when (kind) {
            0 -> null
            1 -> null
            2 -> null
            else -> withContext(dispatcherContext) { store.loadNotifications() }
        }
    }

    override suspend fun updateRemote(entity: Any?): Any? {
        return when (kind) {
            0 -> {
                val annotation = entity as Annotation
                withContext(dispatcherContext) { service?.updateAnnotation(annotation) }
            }
            1 -> {
                val api = entity as CollectionApi
                withContext(dispatcherContext) { service?.updateCollection(api) }
            }
            2 -> {
                val review = entity as Review
                withContext(dispatcherContext) { service?.updateReview(review) }
            }
            else -> entity as List<*>
        }
    }

    /**
     * Reviews and notifications use the same save calls for insert as for update, so inserting an
     * existing review or list goes through saveReview or saveNotifications either way.
     */
    override suspend fun insertLocal(entity: Any?): Any? {
        return when (kind) {
            0 -> {
                val annotation = entity as Annotation
                withContext(dispatcherContext) { store.insertAnnotation(annotation) }
            }
            1 -> {
                val metadata = entity as CollectionWithMetadata
                withContext(dispatcherContext) { store.insertCollection(metadata) }
            }
            2 -> {
                val review = entity as Review
                withContext(dispatcherContext) { store.saveReview(review) }
            }
            else -> {
                val list = entity as List<*>
                withContext(dispatcherContext) { store.saveNotifications(list) }
            }
        }
    }

    /**
     * For the notification kind the id is ignored and every stored notification is cleared.
     */
    override suspend fun deleteLocal(id: Long?) {
        when (kind) {
            0 -> withContext(dispatcherContext) { store.deleteAnnotation(id) }
            1 -> withContext(dispatcherContext) { store.deleteCollection(id) }
            2 -> withContext(dispatcherContext) { store.deleteReview(id) }
            else -> withContext(dispatcherContext) { store.clearNotifications() }
        }
    }

    /**
     * For the notification kind the id is ignored and the full list is returned, as in loadLocal.
     */
    override suspend fun findLocal(id: Long?): Any? {
        return when (kind) {
            0 -> withContext(dispatcherContext) { store.getAnnotation(id) }
            1 -> withContext(dispatcherContext) { store.getCollection(id) }
            2 -> withContext(dispatcherContext) { store.getReview(id) }
            else -> withContext(dispatcherContext) { store.loadNotifications() }
        }
    }

    /**
     * Collections are stored as CollectionWithMetadata, not the CollectionApi used by the remote
     * update.
     */
    override suspend fun updateLocal(entity: Any?): Any? {
        return when (kind) {
            0 -> {
                val annotation = entity as Annotation
                withContext(dispatcherContext) { store.updateAnnotation(annotation) }
            }
            1 -> {
                val metadata = entity as CollectionWithMetadata
                withContext(dispatcherContext) { store.updateCollection(metadata) }
            }
            2 -> {
                val review = entity as Review
                withContext(dispatcherContext) { store.saveReview(review) }
            }
            else -> {
                val list = entity as List<*>
                withContext(dispatcherContext) { store.saveNotifications(list) }
            }
        }
    }

    // Only the new value is written.
    override suspend fun replaceLocal(old: Any?, new: Any?): Any? {
        // Makes the same store calls as updateLocal, so the old argument has no effect for any
        // kind.
        return when (kind) {
            0 -> {
                val annotation = new as Annotation
                withContext(dispatcherContext) { store.updateAnnotation(annotation) }
            }
            1 -> {
                val metadata = new as CollectionWithMetadata
                withContext(dispatcherContext) { store.updateCollection(metadata) }
            }
            2 -> {
                val review = new as Review
                withContext(dispatcherContext) { store.saveReview(review) }
            }
            else -> {
                val list = new as List<*>
                withContext(dispatcherContext) { store.saveNotifications(list) }
            }
        }
    }

    /**
     * Only collections change shape: the Room CollectionWithMetadata goes through
     * toCollectionLegacy to a CollectionApi; other kinds are returned as given once their cast
     * succeeds.
     */
    override fun toApi(entity: Any?): Any? {
        return when (kind) {
            0 -> entity as Annotation
            1 -> (entity as CollectionWithMetadata).collection.toCollectionLegacy().toApiCollection()
            2 -> entity as Review
            else -> entity as List<*>
        }
    }

    /**
     * Inverse of toApi: a CollectionApi becomes CollectionWithMetadata through toCollectionLegacy,
     * while other kinds pass through after their cast.
     */
    override fun toRoom(entity: Any?): Any? {
        return when (kind) {
            0 -> entity as Annotation
            1 -> (entity as CollectionApi).toCollectionLegacy().toRoomCollectionWithMetadata()
            2 -> entity as Review
            else -> entity as List<*>
        }
    }
}
