package unnamed

import androidx.fragment.app.FragmentActivity
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R

/**
 * The Saved tab's "remove from library" (LibraryTabFragment's overflow option): asks for
 * confirmation with the unsave dialog (SurveyRuntime.confirmUnsave, as the save buttons do) and,
 * once confirmed (801), removes the documents from the library on the database thread
 * (LibraryDocumentManager.removeDocuments: locally, then one DELETE for all of them), as the saved
 * carousel's removal does for one document.
 */
class LibraryDocumentActions(private val activity: FragmentActivity?) : IndexCallback {

    /** The documents the open confirmation is about. */
    private var pending: List<Document> = emptyList()

    /** Nothing happens without an activity to show the dialog in, or with no documents. */
    fun handle(documents: List<Document>) {
        val host = activity ?: return
        if (documents.isEmpty() || GeneralUtils.isDestroyedOrFinishing(host)) return
        pending = documents
        SurveyRuntime(24).confirmUnsave(host, this, *documents.toTypedArray())
    }

    override fun onIndexSelected(selectedIndex: Int) {
        if (selectedIndex != 801 || pending.isEmpty()) return
        val documents = pending
        pending = emptyList()
        DatabaseWorker.postDatabaseTask({
            LibraryDocumentManager(DocumentsDbAdapter.getDefaultInstance()).removeDocuments(documents, FeedModuleType.my_library)
        }, null)
        StaticToaster.showToastFromResource(R.string.removed_from_library, 0)
    }
}
