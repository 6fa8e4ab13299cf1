/*
 * Computes a per-component velocity vector from a DecayModel, writing into one ValueVector that is
 * created lazily and reused across calls. The DecayModel constructor supplies the decay and takes
 * its friction from it. The Context constructor stores the application context in decay, sets a
 * default velocityVector and a friction of 8, and sets a fallback value only when the context is
 * null.
 */
package unnamed

import android.content.Context

/**
 * Holds fling settings, or a decay model used to compute per-component velocities.
 */
class FlingVelocityCalculator {

    val decay: Any?
    var velocityVector: Any? = null
    var fallbackValue: Any? = null
    val friction: Float

    constructor(
        context: Context?,
    ) {
        decay = context?.applicationContext
        velocityVector = DefaultSettingsTransform.DEFAULT
        if (context == null) {
            fallbackValue = DefaultValues.FALLBACK
        }

        friction = 8.0f
    }

    constructor(
        decay: DecayModel,
    ) {
        this.decay = decay
        friction = decay.friction()
    }

    fun getVelocityFromNanos(
        durationNanos: Long,
        animationFrom: ValueVector,
        animationTo: ValueVector,
    ): ValueVector {
        // The first call allocates the vector in animationFrom's shape; later calls overwrite and
        // return that same instance, so a caller holding an earlier result sees it change.
        if ((velocityVector as ValueVector?) == null) {
            velocityVector = animationFrom.newVector()
        }

        val size = ((velocityVector as ValueVector?)
            ?: throw UninitializedPropertyAccessException("velocityVector")).size()

        for (i in 0 until size) {
            val vector = (velocityVector as ValueVector?)
                ?: throw UninitializedPropertyAccessException("velocityVector")
            val decayModel = decay as DecayModel
            // Component i is the decay model's velocity for animationTo's component i at
            // durationNanos, so animationTo needs at least as many components as the vector.
            vector.set(i, decayModel.velocityAt(animationTo.get(i), durationNanos))
        }

        return (velocityVector as ValueVector?)
            ?: throw UninitializedPropertyAccessException("velocityVector")
    }
}
