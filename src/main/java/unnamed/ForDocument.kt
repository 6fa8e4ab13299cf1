/*
 * Adds a document id to the inherited source page, confirmation flag and unlock actions.
 */
package unnamed

data class ForDocument(
    val docId: Int,
    override val sourcePage: PreviewType?,
    override val needsConfirmation: Boolean,
    override val unlockActions: List<UnlockAction>,
) : ForDocumentBase()
