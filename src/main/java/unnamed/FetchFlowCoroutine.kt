package unnamed

import kotlinx.coroutines.withContext

/**
 * Suspend block that loads data for [request] from the player of [sessionCase];
 * [mode] selects which load runs.
 */
class FetchFlowCoroutine(
    private val sessionCase: NewAudioSessionCase,
    private val request: StartSessionRequest,
    private val mode: Int
) {
    /**
     * 0 gets the document type, 1 fetches a page, 2 loads through the repository in jm5.e, and
     * anything else loads the page with true.
     */
    suspend fun invoke(): Any? = when (mode) {
        0 -> sessionCase.player.getDocumentType(request.docId)
        1 -> jv4.F(sessionCase.player.fetchDocumentPage(request.docId))
        // The player must also be an AccountRepository, or this cast fails.
        2 -> withContext(
            jm5.e,
            RepositoryLoadCoroutine(request.docId, 1, null, sessionCase.player as AccountRepository)
        )
        else -> jv4.F(sessionCase.player.loadDocumentPage(request.docId, true))
    }
}
