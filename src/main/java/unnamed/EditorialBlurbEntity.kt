/*
 * Holds four optional text fields; any of them may be null.
 */
package unnamed

data class EditorialBlurbEntity(
    val title: String?,
    val description: String?,
    val header: String?,
    val footer: String?,
)
