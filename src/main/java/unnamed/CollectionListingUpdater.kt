/*
 * Updates the stored collection listing for one document, picked by the request's kind and
 * document id, through the repository's Room-backed store. The mode given to the constructor
 * decides whether an existing listing is flagged or a new one is inserted.
 */
package unnamed

import androidx.room.util.performSuspending
import com.solvirel.dataia.room.model.DocCollectionListing

class CollectionListingUpdater(
    private val repository: CollectionRepository,
    private val request: CollectionDocumentRequest,
    mode: Int,
) {
    private val mode: Int = mode

    // Mode 0 sets the status of an existing listing to 1; any other mode saves a new listing.
    suspend fun run() {
        when (mode) {
            0 -> {
                val store = repository.store as RoomDocumentStore
                val dao = store.dao
                val kind = request.kind
                val docId = request.docId
                // Room's performSuspending runs this query read-only and outside a transaction. A
                // null result means no listing matches, and in that case nothing is saved.
                val existing = performSuspending(
                    dao.database,
                    true,
                    false,
                    CollectionQueryRunner(kind, docId, 0),
                ) as DocCollectionListing?
                if (existing != null) {
                    // copy leaves every other property as it was, so only deleted changes before
                    // the listing is saved back.
                    val updated = existing.copy(deleted = 1)
                    store.saveListing(updated)
                }
            }
            else -> {
                val store = repository.store as RoomDocumentStore
                val kind = request.kind
                val docId = request.docId
                val flag = request.flag
                // The request's boolean flag is stored as 1 when true and 0 when false.
                val newListing = DocCollectionListing(
                    0L,
                    docId,
                    if (flag) 1 else 0,
                    kind,
                )
                store.saveListing(newListing)
            }
        }
    }
}
