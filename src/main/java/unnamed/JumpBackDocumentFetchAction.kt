/*
 * Coroutine body that fetches a document for a ReaderViewModel4 and hands it on. Any op other than
 * 0 runs a new instance with op 0 inside withContext(Dispatchers.Default), so the loader runs on
 * the default dispatcher. With op 0 a successful result becomes currentDocument, and its contents
 * are cached in pendingReads under the document id. A follow-up task is then launched in
 * viewModelScope.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JumpBackDocumentFetchAction(
    private val jumpBackTabViewModel: ReaderViewModel4,
    private val analyticsId: Int,
    private val op: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (op) {
            0 -> when (val result = jumpBackTabViewModel.documentLoader.run(analyticsId)) {
                is BrowsableDocument -> {
                    // The cast throws ClassCastException if the loaded document is not a
                    // JumpBackDocument.
                    val document = result.document as JumpBackDocument
                    val contents = result.contents
                    jumpBackTabViewModel.currentDocument = document
                    jumpBackTabViewModel.pendingReads[document.id] = contents
                    val pageStack = jumpBackTabViewModel.pageStack
                    // An empty stack means no saved page, so ViewModelTask with op 8 runs;
                    // otherwise the popped page is passed to JumpBackPageTask and is removed from
                    // the stack.
                    if (pageStack.empty()) {
                        jumpBackTabViewModel.viewModelScope.launch(
                            block = ViewModelTask(jumpBackTabViewModel, document, null, 8)
                        )
                    } else {
                        // Restore the page that was saved before the document was fetched.
                        val page = pageStack.pop()
                        jumpBackTabViewModel.viewModelScope.launch(
                            block = JumpBackPageTask(jumpBackTabViewModel, document, page, null, 1)
                        )
                    }
                }
                BrowsableDocumentUnavailable -> Logger.log("JumpBackTabViewModel", "Unable to fetch document")
            }
            else -> withContext(
                Dispatchers.Default,
                JumpBackDocumentFetchAction(jumpBackTabViewModel, analyticsId, 0)
            )
        }
    }
}
