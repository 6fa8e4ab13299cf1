/*
 * Event that carries a new content type string as a ContentEvent.
 */
package unnamed

data class ContentTypeChanged(
    val contentType: String,
) : ContentEvent
