package unnamed

import androidx.lifecycle.viewModelScope
import com.solvirel.presentation.quickview.QuickViewFragment
import kotlinx.coroutines.launch

/**
 * The tap on the quick view's "also available as" line: opens the other edition's book page, as
 * the quick view's own taps open the document's (CoroutineTaskLambda case 17). [kind] 19 is a
 * book's audiobook edition ([Book.audiobookId]), 18 an audiobook's book edition
 * ([BookMetadata2.bookId]); the line is shown only when that id is known.
 */
class LinkMetadataExtensions(
    val kind: Int,
    val fragment: QuickViewFragment,
    val metadata: DocumentMetadata,
) : () -> Unit {
    override fun invoke() {
        val otherEditionId = when (kind) {
            19 -> (metadata as Book).audiobookId
            18 -> (metadata as BookMetadata2).bookId
            else -> {
                ErrorReporter.unreachable()
                null
            }
        } ?: return
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            CoroutineTaskLambda(17, target = viewModel, itemId = otherEditionId, owner = "quickview_alternate").runCase()
        }
    }
}
