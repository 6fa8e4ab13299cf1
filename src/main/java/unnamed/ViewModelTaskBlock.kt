package unnamed

import android.media.MediaPlayer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * A book page view-model task launched in its scope; [kind] 4 (the only one built:
 * PlayAudiobookSampleAction, kept in BookPageViewModel.playSampleJob) plays the audiobook sample of
 * the page's document: [BookPageViewModel.isLoadingState] is true while the sample loads and plays.
 * The sample plays to its end; cancelling the job (a new tap, which starts it again) stops it. A
 * document without a sample plays nothing.
 */
class ViewModelTaskBlock(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = target as BookPageViewModel
        val sampleUrl = viewModel.document?.audiobook?.sampleUrl ?: return
        viewModel.isLoadingState.value = true
        val player = MediaPlayer()
        try {
            // Preparing reads the stream, so it runs off the main thread.
            withContext(Dispatchers.IO) {
                player.setDataSource(sampleUrl)
                player.prepare()
            }
            suspendCancellableCoroutine { continuation ->
                player.setOnCompletionListener { continuation.resume(Unit) }
                continuation.invokeOnCancellation { player.stop() }
                player.start()
            }
        } finally {
            player.release()
            viewModel.isLoadingState.value = false
        }
    }
}
