package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * A load through [repository] for [docId], by [kind]; FetchFlowCoroutine (mode 2) runs kind 1 on
 * the IO dispatcher when an audio session starts: the audio document the player starts
 * ([AccountRepository.audioDocument]). [completion] is the decompiled form's completion slot
 * (null).
 */
class RepositoryLoadCoroutine(
    private val docId: Int,
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val repository: AccountRepository,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        1 -> repository.audioDocument(docId)
        else -> ErrorReporter.unexpectedBranch()
    }
}
