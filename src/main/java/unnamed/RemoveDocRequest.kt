package unnamed

/**
 * A request to remove a document from the user's library (CaseHandler case 4, CaseRemoveLibraryDoc):
 * the document being read ([CurrentDocumentRequest]) or a given one ([RemoveSavedRequest]), the page
 * the removal starts from, its page variation, and how the removal runs: after a confirmation
 * dialog, without the Fable+ remove-saved alert, and with the "unsaved" message once done.
 */
sealed class RemoveDocRequest {
    abstract val source: FeedModuleType
    abstract val needsConfirmation: Boolean
    abstract val skipsPlusAlert: Boolean
    abstract val pageVariant: String?
    abstract val showsUnsavedMessage: Boolean

    fun sourcePage(): FeedModuleType = source

    fun pageVariation(): String? = pageVariant

    fun skipsPlusAlert(): Boolean = skipsPlusAlert

    fun needsConfirmation(): Boolean = needsConfirmation

    fun showsUnsavedMessage(): Boolean = showsUnsavedMessage
}

/** Removes the document currently being read or listened to. */
data class CurrentDocumentRequest(
    override val source: FeedModuleType,
    override val needsConfirmation: Boolean = false,
    override val skipsPlusAlert: Boolean = false,
    override val pageVariant: String? = null,
    override val showsUnsavedMessage: Boolean = false,
) : RemoveDocRequest()

/** Removes the document [docId]. */
data class RemoveSavedRequest(
    val docId: Int,
    override val source: FeedModuleType,
    override val needsConfirmation: Boolean = false,
    override val skipsPlusAlert: Boolean = false,
    override val pageVariant: String? = null,
    override val showsUnsavedMessage: Boolean = false,
) : RemoveDocRequest()
