/*
 * Holds a duration and content type, printed under the label Duration.
 */
package unnamed

data class ContentDuration(
    val duration: Long,
    val contentType: String,
) : ContentSuperclass() {
    override fun toString(): String {
        return "Duration(duration=$duration, contentType=$contentType)"
    }
}
