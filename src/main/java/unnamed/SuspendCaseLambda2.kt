/*
 * Sends the given document ids to one of three view-model cases, picked by an integer case type.
 */
package unnamed

class SuspendCaseLambda2(
    private val viewModel: CaseViewModel,
    private val documentIds: List<String>,
    private val caseType: Int
) {
    suspend operator fun invoke() {
        // Any caseType other than 0 or 1, including negatives, falls through to the last branch.
        when (caseType) {
            0 -> callSuspend(viewModel.caseToAddDocumentToUserCollection, DocIdList(documentIds))
            1 -> callSuspend(viewModel.caseToDeleteRecentTitles, RecentTitlesRequest(documentIds, shouldClearFilters = true))
            else -> callSuspend(viewModel.caseToSetDocumentFinished, DocumentsFinishedRequest(documentIds))
        }
    }
}
