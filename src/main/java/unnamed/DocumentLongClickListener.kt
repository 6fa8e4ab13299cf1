package unnamed

import android.view.View
import android.widget.Toast
import com.solvirel.api.models.Document

/**
 * The long press on a document tile: a toast names the document, as the tiles' thumbnails do
 * (ThumbnailView.setShareOnLongClick); the long click is consumed. [kind] 0 is a tile with an
 * image of its own (book, document), 1 the other media tiles.
 */
class DocumentLongClickListener(val kind: Int, val document: Document) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        when (kind) {
            0, 1 -> Toast.makeText(view.context, document.title, Toast.LENGTH_LONG).show()
            else -> ErrorReporter.unreachable()
        }
        return true
    }
}
