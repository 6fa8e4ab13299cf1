package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The end-of-reading screens' share tap: runs the view model's share case
 * (CaseToShareDocumentImpl, AppComponent.documentActionCaseWithCoordinator()) for [docId], tracked
 * as an end-of-reading share. [kind] names the screen: 13 the EPUB one (EndOfReadingEpubFragment,
 * ScreenViewModel3), 15 the non-EPUB one (EndOfReadingNonEpubFragment, ReaderViewModel2). The
 * screens do not read the share result. isBook is left null: neither screen knows it.
 */
class DocumentIdCoroutine(
    private val viewModel: BaseScreen,
    private val docId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val shareCase = when (kind) {
            13 -> (viewModel as ScreenViewModel3).caseToShareDocument
            else -> (viewModel as ReaderViewModel2).caseToShareDocument
        }
        UseCaseRunner.execute(shareCase, ShareDocumentById(docId, ShareSource.END_OF_READING, null))
    }
}
