package unnamed

import com.solvirel.presentationia.dialogs.library.RemoveFromLibraryConfirmationPresenter
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The work a removal confirmation dialog launches once the user confirms, chosen by [kind].
 * Kind 4, the library removal (RemoveFromLibraryConfirmationPresenter): the remove-from-library
 * case (CaseHandler case 4) opened this dialog for a request that needed confirmation, so the
 * confirmed removal goes back to it for the same document, page and page variation as the dialog's
 * arguments carry them (RemoveFromLibraryConfirmationDialog's "doc_id", "source", "page_variant"),
 * now without asking again and without the Fable+ remove-saved alert, with the "unsaved" message
 * once done, as the Fable+ alert's confirmation runs it (FontCoroutineBlock kind 14). Kind 5 (the
 * reading-history removal of RemoveFromRecentTitlesConfirmationPresenter) is not written: that
 * presenter is left out.
 */
class RemovalConfirmedBlock(
    private val owner: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            4 -> {
                val presenter = owner as RemoveFromLibraryConfirmationPresenter
                // A missing argument bundle or "source" removes nothing; an absent "doc_id" reads 0.
                val arguments = presenter.arguments ?: return
                val source = arguments.getSerializable("source") as? FeedModuleType ?: return
                UseCaseRunner.execute(
                    presenter.removeUseCase,
                    RemoveSavedRequest(arguments.getInt("doc_id"), source, false, true, arguments.getString("page_variant"), true)
                )
            }
            else -> ErrorReporter.unreachable()
        }
    }
}
