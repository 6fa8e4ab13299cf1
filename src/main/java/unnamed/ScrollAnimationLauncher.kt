package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs the scroll animation exclusively and settles the pending requests once it ends.
 */
internal fun ScrollAnimator.launchScrollAnimation(
    scope: CoroutineScope,
    animationState: ScrollAnimationState,
    spec: ScrollSpec,
    startTime: Long,
) {
    scope.launch {
        var cancellation: CancellationException? = null
        val animationJob = coroutineContext.job
        try {
            isAnimationRunning = true
            scrollController.scroll(ScrollPriority.Default) {
                animateScroll(animationState, spec, startTime, animationJob)
            }
            // Reached only when the scroll finished without throwing, so waiters resume normally
            // before the finally block runs.
            pendingRequests.resumeAll()
        } catch (e: CancellationException) {
            // Kept for the finally block; rethrowing keeps this coroutine cancelled.
            cancellation = e
            throw e
        } finally {
            // Runs on success, cancellation or other failure, so the flags are always cleared.
            isAnimationRunning = false
            // Pending requests fail with the cancellation cause, if there was one
            pendingRequests.cancelAll(cancellation)
            isTrackingTarget = false
        }
    }
}
