/*
 * Describes a text chapter of a document: its number, title, preview flag, optional document type
 * and optional reference bounds. Equality and hashing cover exactly the seven constructor
 * properties, and toString prints them in that same order.
 */
package unnamed

class Text(
        val docId: Int,
        override val chapterNumber: Int,
        override val title: String,
        override val isPreviewChapter: Boolean,
        val documentType: DocumentType?,
        val referenceStart: Int?,
        val referenceEnd: Int?
) : Chapter() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Text) return false

        // super.equals is never called, so no state of Chapter beyond these
        // overridden members affects equality.
        return docId == other.docId
                && chapterNumber == other.chapterNumber
                && title == other.title
                && isPreviewChapter == other.isPreviewChapter
                && documentType == other.documentType
                && referenceStart == other.referenceStart
                && referenceEnd == other.referenceEnd
    }

    /**
     * Nullable fields add 0 when null, so referenceStart null and referenceStart 0 hash alike,
     * though equals tells them apart.
     */
    override fun hashCode(): Int {
        var result = docId.hashCode()
        // chapterNumber is an Int, so it is added as its own value.
        result = 31 * result + chapterNumber
        result = 31 * result + title.hashCode()
        result = 31 * result + isPreviewChapter.hashCode()
        // documentType is nullable, and Kotlin's Any?.hashCode() extension returns 0 for null, so
        // no check is needed.
        result = 31 * result + documentType.hashCode()
        result = 31 * result + (referenceStart?.hashCode() ?: 0)
        result = 31 * result + (referenceEnd?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Text(" +
                "docId=$docId, " +
                "chapterNumber=$chapterNumber, " +
                "title=$title, " +
                "isPreviewChapter=$isPreviewChapter, " +
                "documentType=$documentType, " +
                "referenceStart=$referenceStart, " +
                "referenceEnd=$referenceEnd" +
                ")"
    }
}
