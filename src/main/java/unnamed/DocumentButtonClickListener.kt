package unnamed

import android.view.View
import com.solvirel.api.models.Document

/**
 * A library row's document button (DocumentRowBinder): the download button runs the download
 * action the document's download state offers (as the row's accessibility action does: download,
 * remove the download, or stop downloading); the crosslink button opens the document.
 */
class DocumentButtonClickListener(
    val handler: LibraryItemModuleHandler,
    val document: Document,
    val target: BtnTarget
) : View.OnClickListener {

    enum class BtnTarget { mode_download_button, crosslink }

    override fun onClick(view: View?) {
        when (target) {
            BtnTarget.mode_download_button -> {
                val action = when (handler.solvirelDownloadManager.stateStore.getState(document.serverId)) {
                    is DownloadedState -> 11
                    is QueuedState, is InProgressState -> 12
                    else -> 10
                }
                handler.performDownloadAction(action, document)
            }
            BtnTarget.crosslink -> handler.navigateToDocument(document)
        }
    }
}
