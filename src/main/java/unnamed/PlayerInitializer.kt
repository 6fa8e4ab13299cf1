package unnamed

import com.solvirel.controller.audioplayer.AudioPlaybackService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the ExoPlayer of [service] (run on its player thread): [maxBufferMs] of audio buffered
 * ahead at most, playback starting once [minBufferMs] are buffered. A failed build is reported,
 * completes the service's playerReady with the error and shuts the service down.
 */
class PlayerInitializer(
    private val service: AudioPlaybackService,
    private val maxBufferMs: Int,
    private val minBufferMs: Int,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            service.attachPlayer(service.createPlayer(maxBufferMs, minBufferMs))
        } catch (e: Throwable) {
            Logger.reportError(e, "AudioPlaybackService", "Failed to initialize ExoPlayer")
            if (!service.playerReady.isCompleted) service.playerReady.completeExceptionally(e)
            service.shutdown("initialization failure")
        }
    }
}
