package unnamed

/**
 * Loads what the unlock confirmation (UnlockConfirmationDialogPresenter) shows for a title: its
 * type and the unlocks the user has left, as an [UpsellInfo]; [ConfirmationFailed] when the title
 * can't be loaded.
 */
class CaseToViewConfirmation(
    private val documents: DocumentRepository,
    private val subscriptions: Repository,
    logger: Logger,
) : BaseUseCase(logger) {

    override val fallbackResult: Any = ConfirmationFailed

    override val useCaseName: String = "CaseToViewConfirmation"

    override suspend fun handleRequest(request: Any?): Any? {
        val input = request as ViewConfirmationRequest
        val document = documents.loadDocument(input.docId) ?: return ConfirmationFailed
        val type = DocumentType.values().firstOrNull { it.value == document.documentType } ?: DocumentType.DOCUMENT
        val unlocks = subscriptions.getAccountInfo()?.unlockBalance ?: 0
        return UpsellInfo(DocumentUpsell(type, RemainingUnlocks(unlocks)), UpgradeMode.DEFAULT)
    }

    /** The dialog closed: this case keeps nothing between runs. */
    suspend fun onCleared() = Unit
}
