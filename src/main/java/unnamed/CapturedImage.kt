/*
 * Immutable capture result pairing a file name with image bytes; equality and hashing compare the
 * byte contents rather than array identity, so two captures with equal bytes and names match in
 * sets and maps.
 */
package unnamed

class CapturedImage(
    val fileName: String,
    val imageBytes: ByteArray
) : ImageResult {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CapturedImage) return false

        if (!imageBytes.contentEquals(other.imageBytes)) return false
        if (fileName != other.fileName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imageBytes.contentHashCode()
        result = 31 * result + fileName.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnImageCaptured(imageBytes=${imageBytes.contentToString()}, fileName=$fileName)"
    }
}
