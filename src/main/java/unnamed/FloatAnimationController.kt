/*
 * Animates a float value and picks how one animation step runs. evaluate passes a shared frame
 * callback to animateValue, which runs animateFrames and reads the result back out of a
 * FloatWithBounds. animateFrames builds a ScaleFrames for this controller and runs it in
 * scaleContext through ContextRunner. animateStep returns a Clock state at once or hands off to
 * one of two strategies. Two controllers are equal when their animation specs are equal and they
 * share the same font cache instance.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec

class FloatAnimationController(
    val fontCache: FontCache,
    val animationSpec: AnimationSpec<Float>,
) : TransitionEvaluator {
    val scaleContext: ScaleContext = AnimationDefaults.scaleContext

    override suspend fun evaluate(
        scope: AnimationScope,
        strategy: Float
    ): Any {
        val onFrame = FrameCallbacks.sizedCache
        return animateValue(scope, strategy, onFrame)
    }

    suspend fun animateFrames(
        scope: AnimationScope,
        _targetValue: Float,
        block: (Float) -> Unit
    ): Any {
        val start = _targetValue
        val communicationScope = ScaleFrames(this, start, block, scope, null)

        val result = ContextRunner.runWith(scaleContext, communicationScope)
        // Runs after runWith has returned, so block receives 0 after the frames it got during the
        // run.
        block(0.0f)
        return result
    }

    suspend fun animateValue(
        scope: AnimationScope,
        _targetValue: Float,
        onFrame: MultiCaseFunction
    ): Any {
        val result = animateFrames(scope, _targetValue, onFrame)
        val frames = result as FloatWithBounds
        // A zero floatValue gives 0 without reading the bounds; otherwise the current bound value
        // is converted to Float.
        val targetValue = if (frames.floatValue != 0.0f) (frames.bounds.currentValue() as Number).toFloat() else 0.0f
        return targetValue
    }

    companion object {
        @JvmStatic
        suspend fun animateStep(
            controller: FloatAnimationController,
            scope: AnimationScope,
            startValue: Float,
            endValue: Float,
            onFrame: (Float) -> Unit
        ): Any {
            // abs also maps -0.0 to 0, so a zero at either end, signed or not, skips the curve and
            // both strategies.
            if (Math.abs(startValue) == 0.0f || Math.abs(endValue) == 0.0f) {
                return Clock.stateOf(startValue, endValue, 28)
            }

            val threshold = 0.0f
            val leadingEdge = MetadataLogUtils.evaluateCurve(HitPoint.curve, threshold, endValue)
            // For example, start 2 with leading edge -3 gives 3 ≥ 2 and uses MultiFacade; start 4
            // with the same edge uses MultiAdapter with this controller's spec.
            val strategy = if (Math.abs(leadingEdge) >= Math.abs(startValue)) {
                MultiFacade(13)
            } else {
                MultiAdapter(controller.animationSpec)
            }
            val result = strategy.computeAnimation(scope, startValue, endValue, onFrame)
            return result.bounds
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other is FloatAnimationController && other.animationSpec == animationSpec) {
            // animationSpec is compared with equals, fontCache by identity.
            return other.fontCache === fontCache
        }
        return false
    }

    override fun hashCode(): Int {
        return fontCache.hashCode() + ((HitPoint.curve.hashCode() + (animationSpec.hashCode() * 31)) * 31)
    }
}
