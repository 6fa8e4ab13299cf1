package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The launched block that runs one use case with its input (DownloadAction: kind 14 runs the
 * download-for-offline case with a DownloadOfflineRequest, kind 15 the unlock case with a
 * ForDocument). The result is not read; the case reports its own outcome. The kind only tells the
 * builders apart; the continuation is unused.
 */
class CaseInvocationBlock(
    private val case: Any?,
    private val input: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SuspendCaller.callSuspend(case, input)
    }
}
