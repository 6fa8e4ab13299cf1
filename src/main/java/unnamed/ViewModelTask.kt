package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine bodies launched on a view model, by [kind]. Kind 8 (JumpBackDocumentFetchAction, the
 * EPUB reader's jump-back tab once its document is fetched with no page saved yet): loads the
 * document's reading history into the tab's stack, moved from SuspendTaskLambda3 variant 8 (its
 * HistoryViewModel, HistoryKey, HistoryPoint and restoreLast are ReaderViewModel4, the
 * JumpBackDocument, ReaderPageEntry and updatePageState). [completion] is the decompiled form's
 * completion slot (null).
 */
class ViewModelTask(
    private val owner: Any?,
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            8 -> {
                val viewModel = owner as ReaderViewModel4
                val stack = viewModel.pageStack
                // The get-history case (CaseToGetReadingHistory, ContinuationOwner2 7) has no body in
                // any file: the history is read from the store it keeps.
                val loaded = ReadingHistoryStore.entries((target as JumpBackDocument).id)
                // Entries are pushed in list order, so the last entry ends up on top of the
                // existing stack contents. An empty result pushes nothing and restoreLast is
                // skipped.
                // A row keeps the entry's offset, its kind as chapter and its page as reference,
                // as JumpBackSaveTask saves them.
                for (entry in loaded) {
                    stack.push(ReaderPageEntry(viewModel, entry.offset ?: 0.0, entry.chapter ?: 0, entry.reference ?: 0))
                }
                if (!stack.isEmpty()) {
                    viewModel.updatePageState()
                }
            }
            else -> ErrorReporter.unexpectedBranch()
        }
    }
}
