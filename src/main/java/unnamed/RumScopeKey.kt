/*
 * Key of three strings; equality and hash use all three.
 */
package unnamed

data class RumScopeKey(
    val id: String,
    val url: String,
    val name: String
)
