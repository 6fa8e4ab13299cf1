/*
 * Holds the operating-system build, name and version strings, each of which may be null.
 */
package unnamed

data class Os(
    val build: String?,
    val name: String?,
    val version: String?
)
