/*
 * Data class for an action event: id, URL and optional referrer, name and foreground flag.
 */
package unnamed

data class ActionEventView(

    val id: String,

    val referrer: String?,

    val url: String,

    val name: String?,

    val inForeground: Boolean?

)
