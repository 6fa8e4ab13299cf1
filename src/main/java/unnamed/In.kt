package unnamed

/**
 * The hash and text form read the bytes' content rather than the array reference.
 */
data class In(
        val fileName: String,
        val imageBytes: ByteArray
    ) {
    // imageBytes comes first in both the hash and the text form
    override fun hashCode(): Int = imageBytes.contentHashCode() * 31 + fileName.hashCode()

    override fun toString(): String = "In(imageBytes=${imageBytes.contentToString()}, fileName=$fileName)"
}
