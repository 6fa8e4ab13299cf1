package unnamed

import com.solvirel.presentationia.messages.SaveDocumentPromptMessagePresenter
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A suspend block a message presenter launches when its message is dismissed; [kind] picks the
 * block, [owner] is the presenter and [reason] how the message went away.
 * Kind 28, the save-document prompt swiped away or timed out
 * (SaveDocumentPromptMessagePresenter.onDismissed): the user let the prompt go without saving, so
 * the refusal is recorded through CaseToRefuseToSaveDocumentToLibraryImpl (StopAlternateSampleCase
 * kind 3), which also tracks the prompt for the reader sources.
 */
class DismissCoroutine(
    val owner: Any,
    val reason: DismissReason?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            28 -> {
                val presenter = owner as SaveDocumentPromptMessagePresenter
                presenter.analytics.run(RefuseSaveInput(presenter.docId, presenter.source))
            }
            else -> ErrorReporter.unreachable()
        }
    }
}
