/*
 * A search filter choice with a label, a key, a position and a default selection flag.
 */
package unnamed

data class SearchFilterOption(
        val label: String,
        val key: String,
        val position: Int,
        val selectedByDefault: Boolean
)
