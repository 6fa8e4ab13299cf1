/*
 * Pairs an AppScreen with a nullable document id, printed as In(...).
 */
package unnamed

data class SourceDocId(val source: AppScreen, val docId: Int?) {
    override fun toString(): String = "In(source=$source, docId=$docId)"
}
