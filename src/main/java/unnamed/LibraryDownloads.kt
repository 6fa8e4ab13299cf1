package unnamed

import androidx.fragment.app.FragmentActivity
import com.solvirel.api.models.Document

/**
 * The library's bulk download (LibraryTabFragment.downloadDocuments, on SurveyRuntime 24, the
 * library's document actions beside confirmUnsave): each document is queued for offline reading
 * with the download manager, then [onDone] runs.
 */
fun SurveyRuntime.download(activity: FragmentActivity, onDone: () -> Unit, vararg documents: Document) {
    val downloadManager = secondary as DocumentDownloadManager
    for (document in documents) {
        DocumentDownloadManager.enqueueDocumentDownload(downloadManager, document.serverId, true)
    }
    onDone()
}
