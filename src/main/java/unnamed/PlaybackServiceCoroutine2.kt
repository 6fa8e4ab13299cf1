/*
 * Runs one of several playback-service jobs, chosen by mode, as a suspend lambda with no
 * suspension points, so each call to invokeSuspend finishes its job at once. Mode 0 releases the
 * main and placeholder players at shutdown. Mode 1 rebuilds the player thread and its dispatcher
 * and restarts retries. Mode 2 releases the player with the string retry. Mode 3 puts the
 * placeholder into the media session. Any other mode returns whether the main player is live.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import android.os.Handler
import com.solvirel.controller.audioplayer.AudioPlaybackService
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlin.coroutines.jvm.internal.SuspendLambda

class PlaybackServiceCoroutine2(
    val service: AudioPlaybackService,
    completion: Continuation<Any?>?,
    val mode: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?>, Continuation<Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PlaybackServiceCoroutine2(service, completion as? Continuation<Any?>, mode)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as PlaybackServiceCoroutine2).invokeSuspend(Result.success(Unit))

    /**
     * The result type depends on mode: Unit for modes 0 to 3 and a Boolean for any other mode.
     * Every branch first rethrows a failed resume value.
     */
    override fun invokeSuspend(resumeResult: Result<Any?>): Any? = resumeResult.value.let { result -> when (mode) {
                    0 -> run {
                        ResultFailures.throwOnFailure(result)
                        try {
                            // Releases only a player that exists and is not yet released. For a
                            // null player the check gives null rather than false, so release is
                            // skipped.
                            if (service.exoPlayer?.isReleased == false) service.exoPlayer?.release()
                        } catch (ex: Exception) {
                            val tag = "AudioPlaybackService"
                            Logger.logErrorWithCause(tag, 1, "Failed to cleanup exoPlayer during shutdown", ex)
                        }
                        // Has its own try block, so a failure while releasing the main player
                        // still lets the placeholder be released.
                        try {
                            val placeholder = service.placeholderPlayer
                            if (placeholder != null) {
                                // The library's release: it throws "Missing implementation to handle
                                // COMMAND_RELEASE" when the player lacks a release handler, and the
                                // catch below only logs it.
                                placeholder.release()
                            }
                        } catch (ex: Exception) {
                            val tag = "AudioPlaybackService"
                            Logger.logErrorWithCause(tag, 1, "Failed to release placeholderPlayer during shutdown", ex)
                        }
                        Unit
                    }

                    1 -> run {
                        ResultFailures.throwOnFailure(result)
                        try {
                            val tag = "AudioPlaybackService"
                            Logger.logErrorMessage(tag, "Rebuilding playerInitThread after eager UEH suppressed an escaped ExoPlayer ISE")
                            // Cancels and clears any pending retry job and resets the retry flag,
                            // so the old job is no longer referenced when the new retry is
                            // scheduled.
                            service.exoPlayerRetryJob?.cancel(null)
                            service.exoPlayerRetryJob = null
                            service.retryAttempted.set(false)
                            // Replace the player thread and the dispatcher bound to its looper
                            val newThread = ResilientHandlerThread().apply {
                                recoveryCallback = PlaybackServiceCallback(service, 0)
                                // start() runs before awaitLooper and the Handler below, which
                                // both need the thread's looper.
                                start()
                            }
                            newThread.attachThreadHandler("player thread (eager)", PlaybackServiceCallback(service, 1))
                            service.playerInitThread = newThread
                            // From here on, code dispatched on playerInitDispatcher runs on the
                            // new thread's looper instead of the old one.
                            service.playerInitDispatcher = Handler(newThread.awaitLooper()).asCoroutineDispatcher()
                            // Only an expired holder is replaced, and a live one is kept.
                            if (service.exoPlayerHolder.isExpired()) {
                                service.exoPlayerHolder = AudioPlaybackService.PlayerHolder()
                            }
                            // The count is zeroed just before scheduleRetry, so the rebuilt thread
                            // starts counting retries from 0.
                            service.retryCount.set(0)
                            service.scheduleRetry("playerInitThread rebuilt after ISE suppression")
                        } catch (ex: Exception) {
                            val tag = "AudioPlaybackService"
                            Logger.reportFatal(ex, tag, "Failed to rebuild playerInitThread after ISE suppression")
                        } finally {
                            // Cleared both when the rebuild succeeds and when the fatal report
                            // runs.
                            service.shutdownRequested.set(false)
                        }
                        Unit
                    }

                    2 -> run {
                        ResultFailures.throwOnFailure(result)
                        // Hands the whole release to releasePlayer with the string retry.
                        service.releasePlayer("retry")
                        Unit
                    }

                    3 -> run {
                        ResultFailures.throwOnFailure(result)
                        val placeholder = service.placeholderPlayer
                        if (placeholder != null) {
                            // With no media session nothing is swapped, yet playerState is still
                            // set to NOT_READY.
                            service.mediaSession?.player = placeholder
                            service.playerState = "NOT_READY"
                        }
                        Unit
                    }

                    else -> run {
                        // After the rethrow check, a null exoPlayer makes the result false through
                        // the elvis fallback.
                        ResultFailures.throwOnFailure(result)
                        // True only for a live player whose state is not 1
                        service.exoPlayer?.let { !it.isReleased && it.playbackState != 1 } ?: false
                    }
                }
    }
}
