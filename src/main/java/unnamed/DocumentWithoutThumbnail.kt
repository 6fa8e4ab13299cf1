/*
 * An EndOfReadingHeader that carries only a document title.
 */
package unnamed

data class DocumentWithoutThumbnail(val documentTitle: String) : EndOfReadingHeader()
