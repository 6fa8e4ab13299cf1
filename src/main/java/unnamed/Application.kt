/*
 * Holds an application's id and its locale, which may be null.
 */
package unnamed

internal data class Application(
    val id: String,
    val currentLocale: String?
)
