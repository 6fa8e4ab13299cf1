package unnamed

import androidx.collection.LruCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlin.Unit

/**
 * The audio player's start on resume (AudioPlayerViewModel.dispatchEvent's ResumeEvent): starts the
 * title's audio session unless one is already initialized (see [startAudioSession]); [force] is set on
 * the first playback of the screen.
 */
class CacheLoadCoroutine(
    val force: Boolean,
    val owner: AudioPlayerViewModel,
    val documentId: Int,
    val referrer: String,
    val startOffset: Int?,
    val shouldAutoplay: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        startAudioSession(owner, force, documentId, referrer, startOffset, shouldAutoplay)
    }

    /**
     * Returns Unit on every path; without force, an already initialized state starts nothing.
     */
    suspend fun  startAudioSession(owner: AudioPlayerViewModel, force: Boolean, documentId:kotlin.Int, libraryId: kotlin.String, userExternalCid: kotlin.Int?, isDocumentInUse: kotlin.Boolean):Unit? {
        if (!force) {
            val stateFlow = SuspendCaller.callSuspend(owner.playbackRepository, Unit) as Flow<*>
            val state = stateFlow.firstOrNull() as AudioPlayerViewState?
            if (state != null && state.isInitialized) {
                return Unit
            }
        }
        owner.savedStateHandle["has_initialized"] = true
        SuspendCaller.callSuspend(owner.audioSessionCase, StartSessionRequest(documentId, userExternalCid, libraryId, isDocumentInUse, false))
        return Unit
    }



}
