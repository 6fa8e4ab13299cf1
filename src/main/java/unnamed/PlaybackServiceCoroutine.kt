/*
 * Runs one playback service job as a suspend function of a CoroutineScope, picking the job by the
 * integer task given at construction. Most tasks send a PlaybackAction tagged control_center
 * through callSuspend to the coordinator held in the service's domain accessor extras. The other
 * tasks end the session and release players and the media session, watch network or timeout flows,
 * check player health, or start or retry player setup on the service's player init dispatcher. The
 * instance holds only the service and the task; any state the jobs share lives in the service.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import unnamed.UseCaseRunner.Companion.callSuspend

import com.solvirel.controller.audioplayer.AudioPlaybackService
import java.util.concurrent.CancellationException

class PlaybackServiceCoroutine(
    private val service: AudioPlaybackService,
    private val task: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Any task outside 0 to 16 falls through to the else branch, which pauses playback.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (task) {
            // Tasks 0 and 10 both send NEXT. Nothing here catches a failure from callSuspend, so
            // it leaves invoke.
            0 -> callSuspend(service.domainAccessor.extras as AnnotationBlockCoordinator, PagingInput(PlaybackAction.NEXT, AnalyticsType.control_center))
            1 -> callSuspend(service.domainAccessor.extras as AnnotationBlockCoordinator, PagingInput(PlaybackAction.PREVIOUS, AnalyticsType.control_center))
            2 -> {
                try {
                    // A failure to end the session is logged and not rethrown, so the thread and
                    // media session cleanup below still runs.
                    callSuspend(service.domainAccessor.registry as DeeplinkNavigationCoroutine, InReason(SessionEndReason.SERVICE_SHUTDOWN))
                    Logger.logDebugWithTag("AudioPlaybackService", "Audio session ended successfully")
                } catch (e: Exception) {
                    Logger.reportFatal(e, "AudioPlaybackService", "Error ending audio session during cleanup")
                }
                // playerInitThread is lateinit and may not have been created yet
                val thread: java.lang.Thread? = try {
                    service.playerInitThread
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                // If the init thread was never created or has already finished, the release job
                // and the join are skipped.
                if (thread != null && thread.isAlive) {
                    // Restore is cancelled first, then the players are released by a job on
                    // playerInitDispatcher, and only then is the init thread ended and joined.
                    service.cancelPlayerRestore()
                    // withContext suspends until the release job finishes, so the join below
                    // starts only after the players are released.
                    withContext(service.playerInitDispatcher, PlaybackServiceCoroutine2(service, null, 0) as suspend CoroutineScope.() -> Any?)
                    val playerThread = service.playerInitThread
                    ThreadUtils.awaitThread(playerThread, "player thread", null)
                }
                try {
                    // mediaSession is cleared only after release returns. If release throws, the
                    // field keeps its old value and the error is logged.
                    service.mediaSession?.release()
                    service.mediaSession = null
                } catch (e2: Exception) {
                    Logger.logErrorWithCause("AudioPlaybackService", 1, "Failed to release mediaSession during shutdown", e2)
                }
            }
            3 -> {
                // Waits 2000 ms before checking. If the scope is cancelled during the delay, the
                // check never runs.
                delay(2000L)
                service.checkPlayerHealth()
            }
            4 -> {
                // Wait for the player before watching the device status
                try {
                    // Cancellation is rethrown so that cancelling the scope still stops this
                    // coroutine. Any other failure ends the task without watching the network.
                    service.exoPlayerHolder.awaitPlayer()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    return
                }
                // Metered: online, and not over an unmetered network.
                val statusFlow = service.deviceMonitor.stateFlow.map { (it as DeviceStatus).networkStatus.let { network -> network.hasInternet && !network.unmetered } }.distinctUntilChanged()
                // collect suspends for as long as the flow is active. Because of
                // distinctUntilChanged, collector 0 sees only flips of the metered flag. For
                // example, moving from an unmetered to a metered online network changes false to
                // true, and going offline from there changes true back to false.
                statusFlow.collect(AudioPlaybackCollector(service, 0))
            }
            5 -> {
                val flow = service.domainAccessor.requestTimeout().distinctUntilChanged()
                val collector = AudioPlaybackCollector(service, 1)
                // The first value is the distance already shown, so only changes update the buttons.
                flow.drop(1).collect(collector)
            }
            6 -> {
                val speed = service.playbackSpeed
                // Both buffer sizes come from the current speed. In the log line, the max value is
                // labelled Duration and the min value Playback.
                val maxBufferMs = AudioPlaybackService.getMaxBufferForSpeed(speed)
                val minBufferMs = AudioPlaybackService.getMinBufferForSpeed(speed)
                Logger.logInfoWithTag("AudioPlaybackService", "Initializing ExoPlayer with optimized buffer - Duration: " + maxBufferMs + "ms, Playback: " + minBufferMs + "ms for speed: " + speed + "x")
                // invoke does not return until PlayerInitializer has finished on the init
                // dispatcher.
                withContext(service.playerInitDispatcher, PlayerInitializer(service, maxBufferMs, minBufferMs, null))
            }
            7 -> callSuspend(service.domainAccessor.extras as AnnotationBlockCoordinator, PagingInput(PlaybackAction.SKIP_BACKWARD, AnalyticsType.control_center))
            8 -> callSuspend(service.domainAccessor.extras as AnnotationBlockCoordinator, PagingInput(PlaybackAction.SKIP_FORWARD, AnalyticsType.control_center))
            9 -> callSuspend(service.domainAccessor.extras as AnnotationBlockCoordinator, PagingInput(PlaybackAction.PREVIOUS, AnalyticsType.control_center))
            10 -> callSuspend(service.domainAccessor.extras as AnnotationBlockCoordinator, PagingInput(PlaybackAction.NEXT, AnalyticsType.control_center))
            11 -> {
                // The finally block clears this flag whether the retry succeeds, fails or is
                // cancelled. A retry failure is reported but not rethrown.
                val atomicBoolean = service.retryAttempted
                try {
                    try {
                        AudioPlaybackService.retryPlayerInit(service)
                    } catch (e4: Exception) {
                        Logger.reportFatal(e4, "AudioPlaybackService", "Retry initialization failed")
                    }
                } finally {
                    atomicBoolean.set(false)
                }
            }
            // Tasks 12 to 14 send PLAY, PAUSE and PLAY_PAUSE. Tasks 15 and 16 repeat the actions
            // of tasks 8 and 7.
            12 -> callSuspend(service.domainAccessor.extras as AnnotationBlockCoordinator, PagingInput(PlaybackAction.PLAY, AnalyticsType.control_center))
            13 -> callSuspend(service.domainAccessor.extras as AnnotationBlockCoordinator, PagingInput(PlaybackAction.PAUSE, AnalyticsType.control_center))
            14 -> callSuspend(service.domainAccessor.extras as AnnotationBlockCoordinator, PagingInput(PlaybackAction.PLAY_PAUSE, AnalyticsType.control_center))
            15 -> callSuspend(service.domainAccessor.extras as AnnotationBlockCoordinator, PagingInput(PlaybackAction.SKIP_FORWARD, AnalyticsType.control_center))
            16 -> callSuspend(service.domainAccessor.extras as AnnotationBlockCoordinator, PagingInput(PlaybackAction.SKIP_BACKWARD, AnalyticsType.control_center))
            else -> {
                try {
                    // Unlike the other action tasks, a failure here is logged instead of leaving
                    // invoke.
                    callSuspend(service.domainAccessor.extras as AnnotationBlockCoordinator, PagingInput(PlaybackAction.PAUSE, AnalyticsType.control_center))
                    Logger.logDebugWithTag("AudioPlaybackService", "Player paused on task removed")
                } catch (e5: Exception) {
                    Logger.logErrorWithCause("AudioPlaybackService", 1, "Failed to pause player on task removed", e5)
                }
            }
        }
    }
}
