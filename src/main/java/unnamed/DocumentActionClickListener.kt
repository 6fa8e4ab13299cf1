package unnamed

import android.view.View
import com.solvirel.api.models.Document

/**
 * The taps of a library list row (DocumentRowBinder) that open its document, through
 * LibraryItemModuleHandler.openDocument with the row's [sourceTag] as the referrer. The cover and
 * the metadata ([Action.more]) open the book page; the row's call-to-action button
 * ([Action.action]) opens the reader, except for a canonical document (a series), which has no
 * reader of its own, as DocumentActionHandler opens them from the row's action menu.
 */
class DocumentActionClickListener(
    val handler: LibraryItemModuleHandler,
    val document: Document,
    val sourceTag: String,
    val action: Action = Action.open,
) : View.OnClickListener {

    enum class Action { open, more, action }

    override fun onClick(view: View) {
        when (action) {
            Action.action -> handler.openDocument(document, !document.isCanonical, sourceTag)
            else -> handler.openDocument(document, false, sourceTag)
        }
    }
}
