/*
 * Drives a float animation one frame at a time while the magnitude of velocity stays at or above
 * 0.01, passing a ValueFrameStep to withFrameNanos each frame and then running block. Any velocity
 * left over gets one last frame through ClosureDispatcher. All state is reset when the run ends,
 * even on cancellation.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.MotionDurationScale
import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class AnimatedFloat(spec: AnimationSpec<Float>) {
    var currentValue = ZeroFloat
    val mutator = spec.vectorize(Float.VectorConverter)
    var isRunning = false
    var lastFrameTime = Long.MIN_VALUE

    var velocity = 0f

    suspend fun runAnimation(
        lastFrameTimeNanos: (Float) -> Unit,
        block: () -> Unit
    ) {
        // Only one run may be active at a time; isRunning is cleared only in the finally block
        // below.
        if (isRunning) throw IllegalStateException("animateToZero called while previous animation is running")
        val durationScale = coroutineContext[MotionDurationScale]
        // With no MotionDurationScale in the coroutine context, the scale defaults to 1.
        val scale = durationScale?.scaleFactor ?: 1.0f
        isRunning = true
        try {
            while (true) {
                // Velocity is checked before each frame, so a starting velocity of 0.005 draws no
                // frames in this loop.
                if (abs(velocity) < 0.01f) break
                withFrameNanos(ValueFrameStep(this, scale, lastFrameTimeNanos))
                block()
                // A scale of zero, as when animations are turned off, ends the loop after a single
                // frame.
                if (scale == 0.0f) break
            }
            // A small leftover velocity, such as 0.005, still gets one closing frame, while
            // exactly zero gets none.
            if (abs(velocity) != 0.0f) {
                withFrameNanos(ClosureDispatcher(20, this, lastFrameTimeNanos))
                block()
            }
        } finally {
            // make sure to reset all the fields to default on finishing the animation
            lastFrameTime = Long.MIN_VALUE
            currentValue = ZeroFloat
            isRunning = false
        }
    }

    companion object {
        @JvmField
        val ZeroFloat = AnimationVector1D(0.0f)
    }
}
