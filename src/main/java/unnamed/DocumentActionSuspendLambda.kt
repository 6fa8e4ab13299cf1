/*
 * Runs one of four document actions on the reader view model, chosen by actionId. Each action
 * builds a request for documentId and hands it with the matching use case to
 * SuspendCaller.callSuspend.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DocumentActionSuspendLambda(private val viewModel: ReaderDocumentViewModel, private val documentId: Int, private val actionId: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Action 0 toggles the offline copy: a null downloadState, or one with no download,
        // requests a download into my_library, and otherwise the download is removed. Action 1
        // adds the document to a collection, and action 2 toggles finished. Every other actionId,
        // including negative ones, toggles saved-library state using the host's source.
        when (actionId) {
            0 -> {
                val downloadState = viewModel.downloadState.value
                if (downloadState?.download == null) {
                    SuspendCaller.callSuspend(viewModel.caseToDownloadOffline, DownloadOfflineRequest(documentId, FeedModuleType.my_library))
                } else {
                    SuspendCaller.callSuspend(viewModel.caseToRemoveDownload, RemoveDownloadRequest(documentId, true))
                }
            }
            1 -> SuspendCaller.callSuspend(viewModel.caseToAddDocumentToUserCollection, DocId2(documentId))
            2 -> SuspendCaller.callSuspend(viewModel.caseToToggleDocFinished, ToggleDocFinishedRequest(documentId))
            else -> SuspendCaller.callSuspend(viewModel.caseToToggleDocSavedLibrary, ByDocId(documentId, viewModel.host.source(), false))
        }
    }
}
