/*
 * Identifies a document by id, with its source item and layout type, and prints itself as In(...).
 */
package unnamed

data class DocumentRequest(
    val docId: Int,
    val source: NamedItem,
    val moduleType: CardLayoutType
) {
    override fun toString(): String = "In(docId=$docId, source=$source, moduleType=$moduleType)"
}
