package unnamed

import androidx.appcompat.app.AppCompatActivity
import com.solvirel.api.models.Document
import com.solvirel.domain.entities.NavigationDestinations

/**
 * CaseToUnlockDocument: unlocks a plus or premium document with one of the user's unlock credits
 * (DocumentRepository.redeemDocument, the server's credits/purchase_pmp_document, which refuses
 * when the user has none) and then does what the unlock was asked for ([UnlockAction]: download
 * the document; reload, which the repository's refresh of the redeemed document already covers).
 *
 * A [ForDocument] request that needsConfirmation first shows the unlock confirmation dialog
 * (NavigationDestinations.UnlockConfirmationDialog); the dialog's confirm calls [handleRequest]
 * with the same document, actions and source page (UnlockConfirmationDialogPresenter).
 */
class CaseToUnlockDocumentImpl(
    private val documents: DocumentRepository,
    private val downloads: DocumentDownloadManager,
    private val navigator: Navigator,
    logger: Logger,
) : BaseUseCase(logger) {

    override val fallbackResult: Any = false

    override val useCaseName: String = "CaseToUnlockDocumentImpl"

    override suspend fun handleRequest(request: Any?): Any? {
        val input = request as ForDocument
        if (input.needsConfirmation) {
            return navigator.navigate(
                NavigationDestinations.UnlockConfirmationDialog(input.docId, input.sourcePage, input.unlockActions)
            )
        }
        return handleRequest(input.docId, input.unlockActions, input.sourcePage)
    }

    /**
     * Unlocks [docId] now, then runs [unlockActions] in order. False when the server did not
     * unlock it (no credit left, not full access afterwards, or a failed call), which is logged.
     */
    suspend fun handleRequest(docId: Int, unlockActions: List<UnlockAction>, sourcePage: PreviewType?): Boolean {
        try {
            documents.redeemDocument(docId, false)
        } catch (e: DocumentLoadException) {
            Logger.logError(e, useCaseName, "Failed to unlock document $docId from ${sourcePage?.name}")
            return false
        }
        for (action in unlockActions) {
            when (action) {
                UnlockAction.Download -> DocumentDownloadManager.enqueueDocumentDownload(downloads, docId, true)
                // redeemDocument has already refreshed the cached document and its EPUB.
                UnlockAction.Reload -> Unit
                else -> Unit
            }
        }
        return true
    }

    /**
     * The book page's unlock button (UnlockAction): asks to unlock [document] behind the
     * confirmation dialog, reloading it once unlocked. A null document does nothing.
     */
    suspend fun unlockDocument(activity: AppCompatActivity, document: Document?) {
        if (document == null) {
            return
        }
        UseCaseRunner.execute(this, ForDocument(document.serverId, PreviewType.BOOKPAGE, true, listOf(UnlockAction.Reload)))
    }

    /**
     * The reader's download item (DownloadMenuItem) calls this before it reads the open document's
     * download data; the unlock state it would send is what CaseImpl.observeDownloadManagerData
     * derives from the current document, so nothing is kept here.
     */
    suspend fun sendDownloadManagerState() = Unit
}
