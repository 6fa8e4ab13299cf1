/*
 * Loads and deletes the chapters of one book through the repository's DAO by handing the book id
 * and an operation number to DatabaseCalls.perform. Loaded chapter entities are mapped to the
 * legacy chapter model, and each background variant only switches to the owner's background
 * context before calling its plain counterpart.
 */
package unnamed

import com.solvirel.dataia.room.model.AudiobookChapter
import kotlinx.coroutines.withContext

class AudiobookChapterLoader(
    private val owner: DaoHolder,
    private val bookId: Int
) {
    suspend fun loadChapters(): List<*> {
        // The cast throws ClassCastException if the owner's repository is not an
        // AnnotationRepository.
        val repository = owner.repository as AnnotationRepository
        val dao = repository.dao
        // read-only, outside a transaction
        val chaptersEntities = DatabaseCalls.perform(dao.database, true, false, DatabaseBlock(bookId, 9)) as List<AudiobookChapter>
        return chaptersEntities.map { AudiobookChapterMapper.toAudiobookChapterLegacy(it) }
    }

    suspend fun loadChaptersInBackground(): List<*> {
        return withContext(owner.backgroundContext) {
            loadChapters()
        }
    }

    suspend fun deleteChapters() {
        val repository = owner.repository as AnnotationRepository
        val dao = repository.dao
        // writable, inside a transaction
        DatabaseCalls.perform(dao.database, false, true, DatabaseBlock(bookId, 17))
    }

    suspend fun deleteChaptersInBackground() {
        withContext(owner.backgroundContext) {
            deleteChapters()
        }
    }
}
