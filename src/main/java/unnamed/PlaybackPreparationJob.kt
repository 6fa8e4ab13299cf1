/*
 * Coordinates concurrent preparation coroutines in the receiver scope through one shared
 * CompletableDeferred holding the media duration. Both Media3DurationRace jobs and the
 * DurationRaceWatcher receive that deferred. The function itself only reads it, then waits for
 * both jobs before returning.
 */
package unnamed

import android.os.HandlerThread

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CompletableDeferred

/**
 * Launches two preparation jobs and a watcher over them, waits for the deferred value and
 * both jobs, and cancels both jobs when the wait is cancelled.
 */
private suspend fun CoroutineScopes3.runPlaybackPreparation(
    repository: MediaSourceRepository,
    mediaRequest: MediaRequest,
    isAutoPlay: Boolean,
    handlerThread: HandlerThread,
    presentationValueHolder: PresentationValueHolder,
    playerIndex: Int,
    videoId: String,
    mediaPreparationDelay: Long,
): Long {
    // Shared by all three launched blocks; this function only reads it, through await.
    val mediaDurationDeferred = CompletableDeferred<Long>()

    val job1 = CoroutineLauncher.launch(this,
        block = Media3DurationRace(
            repository, mediaRequest, isAutoPlay, handlerThread, mediaDurationDeferred,
            presentationValueHolder, playerIndex, videoId, mediaPreparationDelay, null
        )
    )

    val job2 = CoroutineLauncher.launch(this,
        block = Media3DurationRace(
            repository, mediaRequest, presentationValueHolder, mediaDurationDeferred, playerIndex,
            videoId, isAutoPlay, mediaPreparationDelay, null
        )
    )

    val block = DurationRaceWatcher(
        job1, job2, mediaDurationDeferred,
        mediaPreparationDelay, presentationValueHolder,
        playerIndex, repository, videoId, isAutoPlay, null
    )

    // The watcher's Job is not kept, so the cancellation handler below cancels only job1 and job2.
    CoroutineLauncher.launch(this, block = block)

    return try {
        // The duration is returned only after both jobs have finished, even if it became available
        // earlier.
        val mediaDuration = mediaDurationDeferred.await()
        Logger6.joinJob(job1)
        Logger6.joinJob(job2)
        mediaDuration
    } catch (e: CancellationException) {
        job1.cancel(null)
        job2.cancel(null)
        throw e
    }
}
