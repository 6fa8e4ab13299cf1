package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * One frame of the fling animations in [Helpers]: scrolls by the change since the last frame,
 * never past [target], and records in [consumed] how far it has got. Variant 0 follows a decay
 * (stops once the value reaches the target); variant 1 follows an animateTo (stops when the value
 * overshoots the target).
 */
class FrameCallback(
    private val target: Float,
    private val consumed: Ref.FloatRef,
    private val dragSource: ScrollScope,
    private val onFrame: (Float) -> Unit,
    private val variant: Int,
) : (AnimationScope<Float, AnimationVector1D>) -> Unit {

    override fun invoke(scope: AnimationScope<Float, AnimationVector1D>) {
        val value = scope.value
        if (variant == 0) {
            if (abs(value) >= abs(target)) {
                val finalValue = Helpers.clampToLimit(value, target)
                Helpers.runDragStep(scope, dragSource, onFrame, finalValue - consumed.element)
                scope.cancelAnimation()
                consumed.element = finalValue
            } else {
                Helpers.runDragStep(scope, dragSource, onFrame, value - consumed.element)
                consumed.element = value
            }
        } else {
            val realValue = Helpers.clampToLimit(value, target)
            val delta = realValue - consumed.element
            Helpers.runDragStep(scope, dragSource, onFrame, delta)
            if (realValue != value) {
                scope.cancelAnimation()
            }
            consumed.element += delta
        }
    }
}
