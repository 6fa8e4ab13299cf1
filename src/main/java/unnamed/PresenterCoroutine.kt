package unnamed

import com.solvirel.presentationia.messages.SaveDocumentPromptMessagePresenter
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A suspend block a presenter launches from a click; [kind] picks the block and [owner] is the
 * presenter it acts for.
 * Kind 12, the save-document prompt's save tap (SaveDocumentPromptMessagePresenter.onMessageClick):
 * adds the prompted document to the saved library through CaseToAddDocSavedLibraryImpl.
 */
class PresenterCoroutine(
    val owner: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            12 -> {
                val presenter = owner as SaveDocumentPromptMessagePresenter
                presenter.viewDownloadProgress.run(AddByIdRequest(presenter.docId))
            }
            else -> ErrorReporter.unreachable()
        }
    }
}
