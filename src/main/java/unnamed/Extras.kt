/*
 * Wraps an untyped map; EMPTY is one shared instance with no entries.
 */
package unnamed

data class Extras(
    val data: Map<*, *>,
) {
    companion object {
        @JvmField
        val EMPTY: Extras = Extras(LinkedHashMap<Any?, Any?>().toMap())
    }
}
