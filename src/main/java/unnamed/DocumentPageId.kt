/*
 * Holds a document id and page; toString labels it In.
 */
package unnamed

data class DocumentPageId(
    val docId: Int,
    val page: String
) {

    override fun toString(): String = "In(docId=$docId, page=$page)"
}
