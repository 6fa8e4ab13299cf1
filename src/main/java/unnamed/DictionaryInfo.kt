/*
 * Holds a dictionary download's URL and its size in bytes, with equality and hashing over both
 * fields so that equal pairs act as the same key.
 */
package unnamed

class DictionaryInfo(
    val url: String,
    val fileSizeByte: Long,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DictionaryInfo) return false

        if (url != other.url) return false
        if (fileSizeByte != other.fileSizeByte) return false

        return true
    }

    override fun hashCode() = 
        31 * url.hashCode() + fileSizeByte.hashCode()

    override fun toString(): String {
        return "DictionaryInfo(url=$url, fileSizeByte=$fileSizeByte)"
    }
}
