package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.job

/**
 * A Saved tab row reported the documents it shows (DocumentIdsAction): the view model follows the
 * download progress of those documents from now on. The load that ran is cancelled and the calling
 * coroutine becomes [SurveyViewModel.loadJob], so the tab's next restart cancels this one in turn.
 */
suspend fun SurveyViewModel.updateDocuments(documentIds: List<Int>) {
    loadJob.cancel(null)
    this.documentIds = documentIds
    loadJob = currentCoroutineContext().job
    loadLibrary()
}
