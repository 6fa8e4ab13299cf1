/*
 * A LinkAction that carries one URL string and is compared by value.
 */
package unnamed

data class OpenUrl(
    val url: String
) : LinkAction
