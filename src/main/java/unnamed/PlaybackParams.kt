/*
 * Value holder for a document id, an optional start offset, a referrer and two booleans. equals
 * compares all five properties, and hashCode mixes the same ones, so equal objects hash alike.
 */
package unnamed

class PlaybackParams(val docId: Int, val startOffset: Int?, val referrer: String, val isAutoPlay: Boolean, val isAudiobook: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is PlaybackParams && docId == other.docId && isAutoPlay == other.isAutoPlay && startOffset == other.startOffset && referrer == other.referrer && isAudiobook == other.isAudiobook
    }

    override fun hashCode(): Int {
        var result = docId
        result = 31 * result + isAutoPlay.hashCode()
        // A null startOffset hashes as 0.
        result = 31 * result + (startOffset?.hashCode() ?: 0)
        result = 31 * result + referrer.hashCode()
        // Mixes in the constant 1 shl 29, the same flags value that toString prints. It is
        // identical for every instance, so it never tells objects apart.
        result = 31 * result + (1 shl 29)
        result = 31 * result + isAudiobook.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints under the name In( rather than the class name.
        val builder = StringBuilder()
            .append("In(docId=")
            .append(docId)
            .append(", isAutoPlay=")
            .append(isAutoPlay)
            .append(", startOffset=")
            .append(startOffset)
            .append(", referrer=")
            .append(referrer)
            .append(", flags=")
            .append(536870912)
            .append(", isAudiobook=")
            .append(isAudiobook)
            .append(')')
        return builder.toString()
    }
}
