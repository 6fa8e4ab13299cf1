package unnamed

import androidx.room.util.performSuspending
import com.solvirel.dataia.room.model.ReadingHistory

/**
 * The reader's jump-back history of each document, kept in the Room ReadingHistory table (doc_id,
 * offset, timestamp, chapter, reference) through the store's own statements: the rows of a document
 * oldest first (RoomQueryDispatcher 6), an insert (the DAO's reading-history adapter) and the
 * deletion of a document's entry by its reference (CollectionQueryRunner 1). The jump-back tab's
 * tasks (ViewModelTask 8, ResumeSuspendLambda, JumpBackSaveTask) read and write it.
 */
object ReadingHistoryStore {
    private val dao: RoomRelationLoader
        get() = (AppContainer.component.annotationDaoProvider.get() as RoomDocumentStore).dao

    /** The history of [docId], oldest entry first; empty when it has none. */
    @Suppress("UNCHECKED_CAST")
    suspend fun entries(docId: Int): List<ReadingHistory> =
        performSuspending(dao.database, true, false, RoomQueryDispatcher(docId, 6)) as List<ReadingHistory>

    /** Adds an entry (a null _id lets SQLite assign it). */
    suspend fun append(entry: ReadingHistory) {
        performSuspending(dao.database, false, true) { connection -> dao.readingHistoryAdapter.insert(connection, entry) }
    }

    /** Removes the entries of [docId] saved with [reference] (the page number). */
    suspend fun delete(docId: Int, reference: Int) {
        performSuspending(dao.database, false, true, CollectionQueryRunner(docId, reference, 1))
    }
}
