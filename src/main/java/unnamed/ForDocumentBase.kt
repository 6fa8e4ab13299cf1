package unnamed

/**
 * The unlock request's common fields (the page the unlock starts from, whether the user confirms
 * first, and what follows a successful unlock); [ForDocument] adds the document id.
 */
abstract class ForDocumentBase {
    abstract val sourcePage: PreviewType?
    abstract val needsConfirmation: Boolean
    abstract val unlockActions: List<UnlockAction>
}
