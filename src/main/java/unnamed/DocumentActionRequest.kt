package unnamed

/**
 * A request to save a document to the user's library (CaseToAddDocSavedLibraryImpl): the document
 * being read or listened to ([AddDocRequest]) or a given one ([AddByIdRequest]), the page the save
 * starts from and its page variation (both go to the save analytics), whether the "saved" message
 * is shown once done, and what runs after a successful save.
 */
sealed class DocumentActionRequest {
    abstract val page: FeedModuleType
    abstract val pageVariation: String?
    abstract val showConfirmation: Boolean
    abstract val onSaved: () -> Unit
}

/** Saves the document currently being read or listened to. */
data class AddDocRequest(
    override val page: FeedModuleType,
    override val pageVariation: String? = null,
    override val showConfirmation: Boolean = false,
    override val onSaved: () -> Unit = {},
) : DocumentActionRequest()

/** Saves the document [id]. */
data class AddByIdRequest(
    val id: Int,
    override val page: FeedModuleType = FeedModuleType.unknown,
    override val pageVariation: String? = null,
    override val showConfirmation: Boolean = false,
    override val onSaved: () -> Unit = {},
) : DocumentActionRequest()

/**
 * A request to toggle a document's saved state (CaseToToggleDocSavedLibrary): the document being
 * read ([ToggleCurrentDocSaved]) or a given one ([ToggleDocSavedById]), with the page the toggle
 * starts from and its page variation.
 */
sealed class SavedRequest {
    abstract val page: FeedModuleType
    abstract val pageVariation: String?
}

/** Toggles the saved state of the document currently being read or listened to. */
data class ToggleCurrentDocSaved(
    override val page: FeedModuleType,
    override val pageVariation: String? = null,
) : SavedRequest()

/** Toggles the saved state of the document [id]. */
data class ToggleDocSavedById(
    val id: Int,
    override val page: FeedModuleType,
    override val pageVariation: String? = null,
) : SavedRequest()
