package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// kind 2 starts a document download, any other kind opens a search result (kinds 0, the
// audiobook DRM record, and 1, the library book page, are built by no file: they are in
// AudiobookDrmCoroutineUnbuiltCases).
class AudiobookDrmCoroutine(
    val state: Any?,
    val bookId: Int,
    val target: Boolean,
    val kind: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * Search entry point; kind 3 falls to the else branch, so state must be a SearchViewModel.
     */
    constructor(target: Boolean, model: SearchViewModel, bookId: Int) : this(model, bookId, target, 3)

    // The forms the Java callers use (SearchViewModel, CoroutineScopeOwner, PlayerCoroutineAction);
    // the continuation slot is the rendered lambda's completion and stays unused (a fresh task is
    // started for each launch).
    constructor(target: Boolean, model: SearchViewModel, bookId: Int, completion: Continuation<*>?) : this(model, bookId, target, 3)

    constructor(holder: DocumentDownloadManager, bookId: Int, target: Boolean, completion: Continuation<*>?, kind: Int) :
        this(holder, bookId, target, kind)

    /** Lets launch run the task as a suspend block: [receiver] is the coroutine scope. */
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val block: suspend (CoroutineScope) -> Any? = { invoke(it) }
        @Suppress("UNCHECKED_CAST")
        return block.startCoroutineUninterceptedOrReturn(receiver as CoroutineScope, continuation as Continuation<Any?>)
    }

    suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            2 -> {
                val holder = state as DocumentDownloadManager
                holder.downloadStore.getDocument(bookId)?.let {
                    holder.scope.launch(block = ViewabilityCoroutine(holder, it, null, 2) as suspend CoroutineScope.() -> Unit)
                    withContext(holder.ioContext) { holder.startDownload(it, target) }
                }
                return Unit
            }
            else -> {
                val model = state as SearchViewModel
                return if (target) {
                    UseCaseRunner.execute(model.caseToOpenDocument, OpenDocumentRequest(bookId, 16, NavigationSource.search_webview, null, false))
                } else {
                    UseCaseRunner.execute(model.caseToOpenBookPage, OpenBookPageRequest(bookId, 48, NavigationSource.search_webview, null, true))
                }
            }
        }
    }
}
