/*
 * Holds one error event's id, url, optional referrer, name and foreground flag.
 */
package unnamed

data class ErrorEventView(
    val id: String,
    val referrer: String? = null,
    val url: String,
    val name: String?,
    val inForeground: Boolean?
)
