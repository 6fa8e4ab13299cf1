/*
 * Carries optional doc, local and server ids as a ReadingStrategy whose kind is always 1.
 */
package unnamed

data class DownDocumentId(
    override val docId: Int?,
    override val localId: Int?,
    override val serverId: Int?
) : ReadingStrategy() {
    override val kind = 1

    override fun toString(): String {
        return "Down(docId=$docId, localId=$localId, serverId=$serverId)"
    }
}
