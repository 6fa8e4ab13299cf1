/*
 * Carries a loaded EPUB document with its reader status and annotation count as one
 * EpubLoadResult, compared, hashed and printed by those three values.
 */
package unnamed

class EpubContentData(
    val document: EpubFullDocument,
    val readerStatus: EpubReaderStatus,
    val annotationCount: Int,
) : EpubLoadResult() {
    override fun equals(other: Any?): Boolean =
        this === other ||
            other is EpubContentData &&
            document == other.document &&
            readerStatus == other.readerStatus &&
            annotationCount == other.annotationCount

    /**
     * Each field is folded in by multiplying by 31: hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026,
     * and larger hashes wrap in Int arithmetic.
     */
    override fun hashCode(): Int = (((document.hashCode() * 31) + readerStatus.hashCode()) * 31) + annotationCount.hashCode()

    override fun toString(): String =
        StringBuilder()
            .append("EpubContentData(document=")
            .append(document)
            .append(", readerStatus=")
            .append(readerStatus)
            .append(", annotationCount=")
            .append(annotationCount)
            .append(')')
            .toString()
}
