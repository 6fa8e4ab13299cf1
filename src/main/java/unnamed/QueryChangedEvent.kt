/*
 * A SearchEvent carrying the new query text; prints as QueryChanged.
 */
package unnamed

data class QueryChangedEvent(val query: String) : SearchEvent {
    override fun toString(): String = "QueryChanged(query=$query)"
}
