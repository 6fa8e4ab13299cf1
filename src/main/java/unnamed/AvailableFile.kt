/*
 * Holds a file's id, chapter index and URI. It reports the chapter index as its size and the id as
 * its label, and compares and hashes by all three values.
 */
package unnamed

class AvailableFile(
    val fileId: String,
    val chapterIndex: Int,
    val fileUri: String
) : SizedLabel() {
    override fun getSize(): Int {
        return chapterIndex;
    }

    override fun getLabel(): String {
        return fileId;
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvailableFile) return false

        if (fileId != other.fileId) return false
        if (chapterIndex != other.chapterIndex) return false
        if (fileUri != other.fileUri) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fileId.hashCode()
        // Example: a fileId hash of h, chapterIndex 3 and a fileUri hash of u give (31*h + 3)*31 +
        // u, with Int overflow wrapping.
        result = 31 * result + chapterIndex
        result = 31 * result + fileUri.hashCode()
        return result
    }

    override fun toString(): String {
        return "Available(fileId=$fileId, chapterIndex=$chapterIndex, fileUri=$fileUri)"
    }
}
