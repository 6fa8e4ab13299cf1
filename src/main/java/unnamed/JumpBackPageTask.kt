package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine bodies of the EPUB reader's jump-back tab, by [kind]. Kind 1
 * (JumpBackDocumentFetchAction, a page was saved before the document was fetched): the document's
 * reading history goes into the tab's stack as ViewModelTask kind 8 loads it, then the saved
 * [page] goes back on top, so it is the entry a back press returns to, and the tab shows it.
 * [completion] is the decompiled form's completion slot (null).
 */
class JumpBackPageTask(
    private val owner: ReaderViewModel4,
    private val document: JumpBackDocument,
    private val page: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> {
                ViewModelTask(owner, document, null, 8).invoke(scope)
                owner.pageStack.push(page)
                owner.updatePageState()
            }
            else -> ErrorReporter.unexpectedBranch()
        }
    }
}
