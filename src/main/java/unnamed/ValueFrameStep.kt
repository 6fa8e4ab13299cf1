package unnamed

import androidx.compose.animation.core.AnimationVector1D
import kotlin.math.roundToLong

/**
 * One frame of [AnimatedFloat.runAnimation]: advances the remaining value ([AnimatedFloat.velocity])
 * toward zero along the animation spec and hands the distance covered in this frame to
 * [beforeFrame]. Play time is scaled by [durationScale]; a scale of 0 jumps to the end at once.
 */
class ValueFrameStep(
    private val animation: AnimatedFloat,
    private val durationScale: Float,
    private val beforeFrame: (Float) -> Unit,
) : (Long) -> Unit {

    override fun invoke(frameTimeNanos: Long) {
        val state = animation
        if (state.lastFrameTime == Long.MIN_VALUE) {
            state.lastFrameTime = frameTimeNanos
        }
        val current = AnimationVector1D(state.velocity)
        val playTimeNanos = if (durationScale == 0.0f) {
            state.mutator.getDurationNanos(current, AnimatedFloat.ZeroFloat, state.currentValue)
        } else {
            ((frameTimeNanos - state.lastFrameTime) / durationScale).roundToLong()
        }
        val newValue = state.mutator
            .getValueFromNanos(playTimeNanos, current, AnimatedFloat.ZeroFloat, state.currentValue).value
        state.currentValue = state.mutator
            .getVelocityFromNanos(playTimeNanos, current, AnimatedFloat.ZeroFloat, state.currentValue)
        state.lastFrameTime = frameTimeNanos
        val delta = state.velocity - newValue
        state.velocity = newValue
        beforeFrame(delta)
    }
}
