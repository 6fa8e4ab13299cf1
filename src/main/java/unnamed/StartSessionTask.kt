package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

/**
 * NewAudioSessionCase.handleRequest's body (also what AudioPlaybackHaltCoroutine relaunches, as
 * AudioSessionLauncher, to take a title out of preview): reads the document's access, runs the start
 * checks and the start (startForEntry, AudioStartCoroutine) and, once the session started, monitors it
 * (startPlaybackMonitoring). A document with no access entry, or a start that a check refused, gives
 * the case's idle state.
 */
class StartSessionTask(
    private val owner: NewAudioSessionCase,
    private val request: StartSessionRequest,
    completion: Any?,
) : suspend (CoroutineScope) -> StartSessionResult {

    override suspend fun invoke(scope: CoroutineScope): StartSessionResult {
        val repo = owner.repository as AccountRepository
        val entry = repo.observeDocument(request.docId).firstOrNull() ?: return owner.idleState
        if (owner.startForEntry(request, request.referrer, entry) != true) {
            return owner.idleState
        }
        // The next title is not known here (no next-up queue reaches the start), so none is given.
        owner.startPlaybackMonitoring(
            request.docId, request.startPosition, request.referrer, entry.status is PreviewAccessStatus, null
        )
        return SessionStarted
    }
}
