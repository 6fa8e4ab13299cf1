/*
 * Holds a chapter's unavailable status for a file, exposing chapterIndex as the size and fileId as
 * the label.
 */
package unnamed

public data class UnavailableStatus(
    val chapterIndex: Int,
    val status: SectionKind,
    val fileId: String,
) : SizedLabel() {
    override val size: Int
        get() = chapterIndex
    override val label: String
        get() = fileId

    /**
     * Hashes the same three fields that the data class's equals compares, starting from fileId.
     */
    override fun hashCode(): Int {
        var result = fileId.hashCode()
        result = result * 31 + chapterIndex.hashCode()
        result = result * 31 + status.hashCode()
        return result
    }

    override fun toString(): String =
        "Unavailable(fileId=$fileId, chapterIndex=$chapterIndex, status=$status)"
}
