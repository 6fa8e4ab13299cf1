/*
 * Adapts a spring animation to VectorAnimationSpec: each of the four timing and value methods
 * casts target to VectorSpringAnimation and forwards its arguments unchanged, so all the spring
 * physics lives in that object. The secondary constructor is the usual entry point: it builds a
 * spring description from the damping ratio and stiffness and wraps it in a VectorSpringAnimation.
 * isInfinite always reports false.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Rect
import android.media.MediaCodec
import android.os.Build
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.TextView
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.common.util.concurrent.ListenableFuture
import com.solvirel.app.reader0.R
import com.solvirel.presentation.thumbnail.ThumbnailView
import java.util.Arrays
import java.util.Objects
import java.util.Stack

/**
 * Library twin: these members were moved word for word out of the union class
 * SearchTransitionAdapter. They copy Compose's androidx.compose.animation.core.VectorizedSpringSpec (spring animation over value vectors).
 * The library is on the class path; this file stays out of the build.
 */
class VectorizedSpringSpec(val target: Any?) : VectorAnimationSpec {
    override fun isInfinite(): Boolean {
        return false
    }

    override fun durationNanos(
        initialValue: ValueVector,
        targetValue: ValueVector,
        initialVelocity: ValueVector
    ): Long {
        // The cast runs on every call, so a target passed to the primary constructor that is not a
        // VectorSpringAnimation makes each of these methods throw ClassCastException.
        return (target as VectorSpringAnimation).durationNanos(initialValue, targetValue, initialVelocity)
    }

    override fun valueAtNanos(
        playTimeNanos: Long,
        initialValue: ValueVector,
        targetValue: ValueVector,
        initialVelocity: ValueVector
    ): ValueVector {
        return (target as VectorSpringAnimation).valueAtNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun velocityAtNanos(
        playTimeNanos: Long,
        initialValue: ValueVector,
        targetValue: ValueVector,
        initialVelocity: ValueVector
    ): ValueVector {
        return (target as VectorSpringAnimation).velocityAtNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun endVelocity(
        initialValue: ValueVector,
        targetValue: ValueVector,
        initialVelocity: ValueVector
    ): ValueVector {
        return (target as VectorSpringAnimation).endVelocity(initialValue, targetValue, initialVelocity)
    }

    /**
     * Passes damping ratio and stiffness to createTarget, which picks between a per-dimension spec
     * and a single delegate depending on whether valueVector is null.
     */
    constructor(dampingRatio: Float, stiffness: Float, valueVector: ValueVector?) :
        this(createTarget(dampingRatio, stiffness, valueVector))

    companion object {
        private fun createTarget(dampingRatio: Float, stiffness: Float, valueVector: ValueVector?): Any {
            val springSpec: DynamicArray
            // With a vector, each dimension gets its own FloatSpring that shares the damping ratio
            // and stiffness and takes that dimension's value from valueVector as its third
            // argument; for example, a vector of size 2 gives two springs, one for index 0 and one
            // for index 1.
            if (valueVector != null) {
                val perDimensionSpec = PerDimensionSpringSpec()
                springSpec = perDimensionSpec
                val size = valueVector.size()
                val springs = Array(size) { i -> FloatSpring(dampingRatio, stiffness, valueVector.get(i)) }
                perDimensionSpec.springs = springs
            } else {
                // Without a vector, a single TypedDelegate holds only the two spring parameters.
                springSpec = TypedDelegate(dampingRatio, stiffness)
            }
            return VectorSpringAnimation(springSpec)
        }
    }
}
