package unnamed

import com.solvirel.api.models.Document

/**
 * The document currently open in a reader, by reader kind, as DocumentRepository publishes it on
 * its replayed documentChannel. [document] is null while the reader has no document loaded.
 */
sealed class OpenDocumentState {
    abstract val document: Document?
}

/** An EPUB open in the reader. */
data class EpubDocumentState(override val document: Document?) : OpenDocumentState()

/** A PDF open in the reader. */
data class PdfDocumentState(override val document: Document?) : OpenDocumentState()

/** An audiobook or podcast open in the player. */
data class AudioDocumentState(override val document: Document?) : OpenDocumentState()

/** Any other open document; DocumentRepository rebuilds it rather than copying. */
class BasicDocumentState(override val document: Document?) : OpenDocumentState()
