package unnamed

import com.solvirel.api.models.Document

/**
 * Told the document once its library state is known (SaveButton and SaveIcon ask the library for
 * it with MultiCallback kind 4, which copies the library flag onto the downloader's document and
 * its save view; kind 2 updates an overflow menu item showing the same document).
 */
fun interface DocumentListener {
    fun onDocumentLoaded(document: Document)
}
