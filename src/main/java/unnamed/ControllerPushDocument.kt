/*
 * Holds three message texts plus a document's id, title, type and nullable publication name.
 */
package unnamed

data class ControllerPushDocument(
    val title: String,
    val message: String,
    val longMessage: String,
    val docId: Int,
    val docTitle: String,
    val docType: String,
    val publicationName: String?,
)
