package unnamed

import com.solvirel.dataia.room.model.ReadingHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

/**
 * Saves a new jump-back history entry of the EPUB reader (EpubReaderFragment builds kind 1, the
 * only kind, when the page changes with a session open); [completion] is the compiled form's
 * continuation slot, callers pass null.
 */
class JumpBackSaveTask(
    private val viewModel: ReaderViewModel4,
    private val document: JumpBackDocument,
    private val offset: Double,
    private val reference: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = persistAndLog()

    /**
     * Appends the entry to the document's reading history (ReadingHistoryStore, the Room table;
     * chapter 0 is the entry's kind and reference its page, as ViewModelTask 8 reads them back).
     * The first commit ran it through the view model's append-to-history case, in no file:
     * `viewModel.useCaseAppendToHistory(LegacyReadingPosition(document, offset, 0, reference)).await()`,
     * a UseCaseSuccess or UseCaseFailure; here true or false.
     */
    private suspend fun persist(): Boolean =
        try {
            ReadingHistoryStore.append(ReadingHistory(null, document.id, offset, System.currentTimeMillis(), 0, reference))
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }

    suspend fun persistAndLog() {
        // Only persist runs on the background (IO) dispatcher. The result is then handled back in
        // the caller's context.
        if (withContext(Dispatchers.IO) { persist() }) {
            viewModel.updatePageState()
        } else {
            Logger.logFatalTagged("JumpBackTabViewModel", "Failed to persist reading history")
            // On failure, the top entry is popped from pageStack.
            viewModel.pageStack.pop()
        }
    }
}
