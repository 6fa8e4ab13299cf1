package unnamed

import com.solvirel.dataia.room.model.Annotation
import com.solvirel.dataia.room.model.CollectionWithMetadata
import com.solvirel.dataia.room.model.DbNotification
import com.solvirel.dataia.room.model.Review
import kotlinx.coroutines.flow.Flow

/**
 * The local store the sync gateways and user manager work against: annotations, collections,
 * reviews and the notification list. RoomDocumentStore implements it over the app's Room database.
 */
interface AnnotationDao {
    suspend fun insertAnnotation(annotation: Annotation): Long
    suspend fun updateAnnotation(annotation: Annotation)
    suspend fun getAnnotation(id: Long?): Annotation?
    suspend fun deleteAnnotation(id: Long?)
    /** Every annotation not marked deleted, newest first; re-emits when the table changes. */
    fun getAllAnnotations(): Flow<List<Annotation>?>

    suspend fun insertCollection(metadata: CollectionWithMetadata): Long
    suspend fun updateCollection(metadata: CollectionWithMetadata)
    suspend fun saveCollection(metadata: CollectionWithMetadata)
    suspend fun getCollection(id: Long?): CollectionWithMetadata?
    /** The stored, not deleted collections of the given type. */
    suspend fun readCollection(type: String): List<CollectionWithMetadata>
    /** The stored, not deleted collections made by the given user (the library's collection list). */
    suspend fun readCollectionsByCreator(creatorId: Int): List<CollectionWithMetadata>
    /** The stored, not deleted collection with this server id; null when none. */
    suspend fun getCollectionByServerId(serverId: Int): CollectionWithMetadata?
    suspend fun deleteCollection(id: Long?)
    /** Deletes every stored collection (logout). */
    suspend fun removeAllCollections()

    suspend fun saveReview(review: Review)
    suspend fun getReview(id: Long?): Review?
    /** The stored reviews of a document. */
    suspend fun queryReviewByDocument(docId: Int): List<Review>
    suspend fun deleteReview(id: Long?)

    suspend fun loadNotifications(): List<DbNotification>
    suspend fun saveNotifications(notifications: List<*>)
    suspend fun clearNotifications()
}
