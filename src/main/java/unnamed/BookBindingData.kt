/*
 * Holds a book's page count, optional audiobook id and content type.
 */
package unnamed

data class BookBindingData(
    val pages: Int,
    val audiobookId: Int?,
    val contentType: String
) : ContentSuperclass() {
    override fun toString() = "Book(pages=$pages, audiobookId=$audiobookId, contentType=$contentType)"
}
