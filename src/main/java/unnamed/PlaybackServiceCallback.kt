package unnamed

import com.solvirel.controller.audioplayer.AudioPlaybackService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The player thread's callbacks for [service] (a ResilientHandlerThread's): kind 0 runs after its
 * loop recovered from an IllegalStateException (a health check follows, PlaybackServiceCoroutine
 * task 3); kind 1 takes an exception that escaped the thread: the thread and the player are
 * rebuilt (PlaybackServiceCoroutine2 mode 1), one rebuild at a time.
 */
class PlaybackServiceCallback(
    private val service: AudioPlaybackService,
    private val kind: Int,
) : RecoveryCallback, java.lang.Thread.UncaughtExceptionHandler {

    override fun invoke() {
        service.cleanupScope.launch { PlaybackServiceCoroutine(service, 3).invoke(this) }
    }

    override fun uncaughtException(thread: java.lang.Thread, thrown: Throwable) {
        Logger.reportError(thrown, "AudioPlaybackService", "Exception escaped the player thread")
        if (!service.shutdownRequested.compareAndSet(false, true)) {
            Logger.logWarningWithTag("AudioPlaybackService", "Skipping playerInitThread rebuild — one already in flight")
            return
        }
        service.cleanupScope.launch(block = PlaybackServiceCoroutine2(service, null, 1) as suspend CoroutineScope.() -> Unit)
    }
}
