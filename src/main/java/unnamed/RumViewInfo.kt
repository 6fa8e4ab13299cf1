/*
 * Immutable record of a view scope key, its attributes and whether it is active.
 */
package unnamed

data class RumViewInfo(
    val key: ViewScopeKey,
    val attributes: Map<*, *>,
    val isActive: Boolean
) {
    override fun toString(): kotlin.String {
        return "RumViewInfo(key=$key, attributes=$attributes, isActive=$isActive)"
    }
}
