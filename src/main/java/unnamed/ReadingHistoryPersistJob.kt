package unnamed

import kotlinx.coroutines.withContext

class ReadingHistoryPersistJob(
    private val viewModel: ReaderViewModel,
    private val document: JumpBackDocument,
    private val offset: Double,
    private val reference: Int,
) {
    private suspend fun persist(): UseCaseResult<Unit> {
        val pending = viewModel.useCaseAppendToHistory(LegacyReadingPosition(document, offset, 0, reference))
        return pending.await()
    }

    suspend fun persistAndLog() {
        // Only persist runs on backgroundDispatcher. The result is then handled back in the
        // caller's context.
        when (withContext(backgroundDispatcher) { persist() }) {
            is UseCaseSuccess -> viewModel.updatePageState()
            is UseCaseFailure -> {
                Logger.logFatalTagged("JumpBackTabViewModel", "Failed to persist reading history")
                // On failure, the top entry is popped from pageStack.
                viewModel.pageStack.pop()
            }
        }
    }
}
