/*
 * Holds a book id, duration, content type and language as DocumentMetadata; equality, hash and
 * text form all use exactly these four fields.
 */
package unnamed

class BookMetadata2(
    val bookId: Int?,
    val duration: String,
    val contentType: String,
    val language: String?,
) : DocumentMetadata() {
    override fun equals(other: Any?): Boolean =
        this === other ||
            other is BookMetadata2 &&
            duration == other.duration &&
            bookId == other.bookId &&
            contentType == other.contentType &&
            language == other.language

    override fun hashCode(): Int {
        var result = duration.hashCode()
        // A null bookId or language adds 0; for example, a duration hash of 5 with a null bookId
        // gives 5*31+0 = 155 before contentType is folded in.
        result = result * 31 + (bookId?.hashCode() ?: 0)
        result = result * 31 + contentType.hashCode()
        result = result * 31 + (language?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "Audiobook(duration=$duration, bookId=$bookId, contentType=$contentType, language=$language)"
}
