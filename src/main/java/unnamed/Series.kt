/*
 * Value type pairing an Int titles field with a contentType string.
 */
package unnamed

data class Series(
    val titles: Int,
    val contentType: String
) : ContentSuperclass()
