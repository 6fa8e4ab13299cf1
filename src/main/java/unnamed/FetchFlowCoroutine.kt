package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

/**
 * Suspend block that loads data for [request] from the repository of [sessionCase];
 * [mode] selects which load runs.
 */
class FetchFlowCoroutine(
    private val sessionCase: NewAudioSessionCase,
    private val request: StartSessionRequest,
    private val mode: Int
) {
    /**
     * 0 gets the document type, 1 fetches a page, 2 loads through the repository on the IO dispatcher, and
     * anything else loads the page with true.
     */
    suspend fun invoke(): Any? = when (mode) {
        // Modes 0 and 1 (no file builds them) are in FetchFlowCoroutineUnbuiltCases.kt.
        // The repository must also be an AccountRepository, or this cast fails.
        2 -> withContext(
            Dispatchers.IO,
            RepositoryLoadCoroutine(request.docId, 1, null, sessionCase.repository as AccountRepository)
        )
        else -> (sessionCase.repository as AccountRepository).loadDocumentPage(request.docId, true).firstOrNull()
    }
}
