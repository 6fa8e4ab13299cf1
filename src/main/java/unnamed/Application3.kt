/*
 * Immutable id and optional locale pair, printed under the name Application.
 */
package unnamed

data class Application3(
    val id: String,
    val currentLocale: String?,
) {
    override fun toString(): String = "Application(id=$id, currentLocale=$currentLocale)"
}
