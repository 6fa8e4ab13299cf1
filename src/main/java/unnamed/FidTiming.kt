/*
 * Holds a duration, timestamp and optional selector; toString labels them Fid.
 */
package unnamed

data class FidTiming(
    val duration: Long,
    val timestamp: Long,
    val targetSelector: String?
) {
    override fun toString(): String =
        "Fid(duration=$duration, timestamp=$timestamp, targetSelector=$targetSelector)"
}
