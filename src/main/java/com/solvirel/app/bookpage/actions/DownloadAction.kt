/*
 * Handles the book page download action. A click first runs a prerequisite check, and only a true
 * result leads to storing the document for offline use. The check tests payment status, network,
 * restrictions, the unlock state of plus or premium content, subscription and storage, in that
 * order. Each failing case starts its own side flow (a dialog, a toast, an unlock or subscription
 * coroutine) and returns false. Storing runs on a background runner. It makes sure a library
 * record exists, starts the download service, then either launches the offline download or marks
 * an already cached copy as downloaded. Finally it tracks analytics and posts a store-offline
 * event. setDownloadSource must be called before a click that reaches storing, because storing
 * dereferences the source with !!.
 */
package com.solvirel.app.bookpage.actions

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.solvirel.api.models.Document
import com.solvirel.app.SolvirelApp
import com.solvirel.app.account.UpdatePaymentDialogActivity
import com.solvirel.app.download.OutOfStorageUtils.StorageDialogListener
import com.solvirel.app.reader0.R
import com.solvirel.data.download.DownloadService
import java.util.Collections
import unnamed.Analytics
import unnamed.AppContainer
import org.greenrobot.eventbus.EventBus
import unnamed.BackgroundRunner
import unnamed.BookPageAction2
import unnamed.BookPageActionListener
import unnamed.FeedModuleType
import unnamed.CaseInvocationBlock
import unnamed.AccountUpsellCase
import unnamed.NetworkState
import unnamed.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import unnamed.DialogBuilder
import unnamed.DocumentUtils
import unnamed.DocumentsDbAdapter
import unnamed.DownloadOfflineRequest
import unnamed.DownloadSource
import unnamed.DocumentDownloadManager
import unnamed.RunnableTask4
import unnamed.Experimental
import unnamed.ResultUtils
import unnamed.ForDocument
import unnamed.LibraryDocumentManager
import unnamed.Logger
import unnamed.MainThread
import unnamed.MapUtils
import unnamed.MessageLog
import unnamed.PreviewType
import kotlinx.coroutines.Dispatchers
import unnamed.StaticToaster
import unnamed.OutOfStorageHelper
import unnamed.StoreOfflineEvent
import rx.Observable
import unnamed.SuspendTaskLambda2
import unnamed.UserManager2

/**
 * Open so that subclasses can replace the network and storage getters at the end of the class.
 */
@Experimental
open class DownloadAction(
    activity: FragmentActivity,
    document: Document,
    isFromReader: Boolean,
    listener: BookPageActionListener?
) : BookPageAction2(activity, document, isFromReader, listener) {
    /**
     * Stays null until setDownloadSource is called. The prerequisite check treats null like
     * "saved", but storeToDevice throws on null.
     */
    private var downloadSource: DownloadSource? = null

    /**
     * Public and replaceable. By default it is built on the default DocumentsDbAdapter, and every
     * library read, insert, save and download call here goes through it.
     */
    @JvmField
    var libraryServices: LibraryDocumentManager = LibraryDocumentManager(DocumentsDbAdapter.getDefaultInstance())

    lateinit var caseToNavigateToAccountUpsell: AccountUpsellCase

    init {
        caseToNavigateToAccountUpsell = AppContainer.component.caseToNavigateToAccountUpsell()
    }

    /**
     * The first block does the storing and the second block calls notifyCompleted. Early returns
     * inside the first block skip every later step, including the service start and analytics.
     */
    private fun storeToDevice() {
        BackgroundRunner.execute({
            // This source only labels the library saves. The offline download request always uses
            // bookpage_toggle_download, whether the click came from the reader or not.
            val librarySource =
                if (isFromReader) FeedModuleType.reader_action else FeedModuleType.toggle_offline
            var documentToStore = this.document
            val downloadSource = this.downloadSource!!
            // For a partial-membership document, the stored partial record is looked up by
            // serverId, and its wholeDocumentId is used to load the whole document onto this
            // document object.
            if (documentToStore.isPartialMembership) {
                val documentsDbAdapter = DocumentsDbAdapter.getDefaultInstance()
                val partialEntity = documentsDbAdapter.getDocument(documentToStore.serverId)
                if (partialEntity != null) {
                    documentToStore.wholeDocument =
                        DocumentUtils.toDocument(documentsDbAdapter.getDocument(partialEntity.wholeDocumentId))
                }
            }
            // Without a whole document, this check logs and the method stops before anything is stored.
            if (documentToStore.isPartialMembership && documentToStore.wholeDocument == null) {
                Logger.error(
                    "LibraryServices",
                    "Tried to download a partial document for offline without a whole document: " +
                        documentToStore.serverId
                )
                return@execute
            }
            val existingEntity = libraryServices.libraryStore.getDocument(documentToStore.serverId)
            // A record that already exists but is not in the library is saved under the partial
            // document itself, before the switch to the whole document below.
            if (existingEntity != null && !existingEntity.isInLibrary()) {
                libraryServices.saveDocument(librarySource, documentToStore, null)
            }
            // From here on the whole document is inserted, saved and downloaded, so serverId is
            // the whole document's id.
            if (documentToStore.isPartialMembership) {
                documentToStore = documentToStore.wholeDocument
            }
            val serverId = documentToStore.serverId
            var entity = libraryServices.libraryStore.getDocument(serverId)
            // A missing record is inserted and then read back. If it is still null, the insert did
            // not take effect, so the method logs and stops.
            if (entity == null) {
                val documentsDbAdapter = libraryServices.libraryStore
                documentsDbAdapter.insertDocument(documentToStore)
                entity = documentsDbAdapter.getDocument(serverId)
                if (entity == null) {
                    Logger.error("LibraryServices", "failed to create document to download")
                    return@execute
                }
            }
            if (!entity.isInLibrary()) {
                libraryServices.saveDocument(librarySource, documentToStore, null)
            }
            val app = SolvirelApp.instance
            val intent = Intent(app, DownloadService::class.java)
            intent.putExtra("ARG_SIMPLE_START", true)
            // The download service is started whether or not a new download is needed below.
            DownloadService.startServiceSafely(app, intent)
            // A document that is neither cached nor downloaded gets an offline download request
            // launched on a Main scope. Otherwise the repository, cast to DocumentDownloadManager,
            // only marks it as downloaded.
            if (!entity.isCached() && !entity.isDownloaded()) {
                libraryServices.ensureDependencies()
                val downloadCase = libraryServices.caseToDownloadOffline
                val request = DownloadOfflineRequest(entity.serverId, FeedModuleType.bookpage_toggle_download)
                CoroutineLauncher.launch(
                    CoroutineScope(Dispatchers.Main),
                    null,
                    null,
                    CaseInvocationBlock(downloadCase, request, null, 14),
                    3
                )
            } else {
                Logger.debug(
                    "LibraryServices",
                    "Document " + entity.serverId + " is already cached, marking as downloaded for offline"
                )
                libraryServices.ensureDependencies()
                (libraryServices.documentRepository as DocumentDownloadManager).markDocumentDownloaded(entity)
                Logger.debug(
                    "LibraryServices",
                    "DownloadFinishedEvent posted for " + entity.serverId + " and store offline is true"
                )
            }
            // reader_version is "1.0" only when the source is the reader, and null for every other
            // source.
            val params = MapUtils.hashMapOf(
                "doc_id", entity.serverId,
                "source", downloadSource.toString(),
                "access_level", entity.accessInfo.accessLevel.level,
                "reader_version", if (downloadSource == DownloadSource.reader) "1.0" else null
            )
            Analytics.track("DOWNLOAD_INITIATED", params as Map<String, *>)
            val eventBus = EventBus.getDefault()
            // The event carries serverId from above, which is the whole document's id for partial
            // documents.
            val event = StoreOfflineEvent(serverId)
            MainThread.post(RunnableTask4(3, eventBus, event))
            // The offline state is set last, after the download was launched or the document was
            // marked and the event was queued.
            libraryServices.updateOfflineState(entity, true)
        }, {
            notifyCompleted()
        })
    }

    /**
     * Checks the prerequisites for storing the document offline and starts the matching flow
     * when one of them is missing.
     * @return true if the document can be stored right away
     */
    fun canStoreOtherwiseStartPrerequisiteFlow(): Boolean {
        val session = UserManager2.instance
        // A payment issue wins over every other check. It opens the update-payment dialog and
        // returns without notifyCompleted.
        if (session.hasPaymentIssue()) {
            UpdatePaymentDialogActivity.show(activity)
            return false
        }
        if (!isInternetConnected) {
            // Non-UGC documents get the book-specific error text. The same message is toasted and
            // recorded.
            val msgId =
                if (document.isNonUgc) R.string.loading_error_book else R.string.loading_error
            val message = SolvirelApp.instance.getString(msgId)
            StaticToaster.showToast(1, message)
            MessageLog.record(2, message)
            notifyCompleted()
            return false
        }
        // Without restrictions the action just completes, with no message to the user.
        if (document.restrictions == null) {
            notifyCompleted()
            return false
        }
        // The preview type tells the unlock flow where the request came from. A null or unlisted
        // source maps to SAVED.
        val previewType: PreviewType = when (downloadSource) {
            DownloadSource.book_page -> PreviewType.BOOKPAGE
            DownloadSource.saved -> PreviewType.SAVED
            DownloadSource.reader -> PreviewType.EPUB_READER
            DownloadSource.quickview -> PreviewType.QUICKVIEW
            else -> PreviewType.SAVED
        }
        // Locked plus or premium content starts an unlock for the Download action and returns
        // without notifyCompleted. The unlock case is fetched once into syncScheduler and then
        // reused.
        if (("plus" == document.catalogTier || "premium" == document.catalogTier) && !document.isUnlocked) {
            val serverId = document.serverId
            if (libraryServices.syncScheduler == null) {
                libraryServices.syncScheduler = AppContainer.component.caseToUnlockDocument()
            }
            val singletonList = Collections.singletonList<unnamed.UnlockAction>(unnamed.UnlockAction.Download)
            val unlockCase = libraryServices.syncScheduler
            val forDocument = ForDocument(serverId, previewType, true, singletonList)
            CoroutineLauncher.launch(
                CoroutineScope(Dispatchers.Main),
                null,
                null,
                CaseInvocationBlock(unlockCase, forDocument, null, 15),
                3
            )
            return false
        }
        // Guests and non-subscribers get a task launched with this action and 1, and the action
        // completes at once.
        return if (!session.isLoggedIn() || !session.isSubscriber()) {
            CoroutineLauncher.launch(
                CoroutineScope(Dispatchers.Main),
                null,
                null,
                SuspendTaskLambda2(this, 1),
                3
            )
            notifyCompleted()
            false
        } else if (isOutOfStorage) {
            val message = activity.getString(
                R.string.out_of_storage_dialog_message,
                getString(R.string.out_of_storage_action_download)
            )
            val dialogBuilder = DialogBuilder(24)
            dialogBuilder.setTitle(R.string.out_of_storage_dialog_title)
            dialogBuilder.setMessage(message)
            dialogBuilder.setPositiveButton(R.string.out_of_storage_dialog_cta)
            dialogBuilder.setNegativeButton(R.string.Cancel)
            dialogBuilder.setListenerClass(StorageDialogListener::class.java)
            dialogBuilder.show(activity.supportFragmentManager, "OutOfStorageUtils")
            MessageLog.record(1, message)
            false
        } else {
            // On the true path, notifyCompleted runs here and again when storeToDevice finishes
            // its background work.
            notifyCompleted()
            true
        }
    }

    override fun getPrimaryText(): Observable<String> {
        return justFromStringRes(R.string.book_page_action_download)
    }

    override fun getSecondaryText(): String? {
        // The size line appears only for a positive size. A size of 0 or less yields null, so no
        // secondary text is shown.
        val fileSize = document.downloadFileSize
        return if (fileSize > 0) {
            activity.getString(
                R.string.book_page_action_download_size,
                ResultUtils.formatSize(fileSize)
            )
        } else {
            null
        }
    }

    override fun handleClick() {
        if (canStoreOtherwiseStartPrerequisiteFlow()) {
            storeToDevice()
        }
    }

    open val isInternetConnected: Boolean
        get() = NetworkState.isOnline()
    /**
     * True when checkStorageForDownload rejects the document's download size, with 0 as its first
     * argument.
     */
    open val isOutOfStorage: Boolean
        get() = !OutOfStorageHelper.checkStorageForDownload(
            0,
            document.downloadFileSize
        )

    fun setDownloadSource(downloadSource: DownloadSource?) {
        this.downloadSource = downloadSource
    }

    override fun toString(): String {
        return "DownloadAction"
    }

    companion object {
        private const val TAG = "DownloadAction"
    }
}
