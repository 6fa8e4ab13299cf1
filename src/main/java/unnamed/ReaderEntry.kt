/*
 * Describes opening the reader on a document, with referrer, optional offset and playback-start
 * and autoplay flags; it prints as In(...).
 */
package unnamed

data class ReaderEntry(
    val docId: Int,
    val referrer: String,
    val offset: Int?,
    val shouldPlayOnStart: Boolean,
    val startedFromAutoplay: Boolean,
) {
    override fun toString(): String =
        "In(docId=$docId, referrer=$referrer, offset=$offset, shouldPlayOnStart=$shouldPlayOnStart, " +
            "startedFromAutoplay=$startedFromAutoplay)"
}
