// Library twin, left out of the build: a copy of Compose's Animatable
// (androidx.compose.animation.core, on the class path). Its only users are library copies or kept-out
// twins (AnimationDefaults2, CoroutineTaskLambdaLibraryTwin, UiActionLambdaLibraryCases,
// SuspendWorkTaskUnbuiltCases); no app file on the launch path uses it.
package unnamed

/**
 * Animates a value of type [T] through its vector form [V], clamps it to [lowerBound] and
 * [upperBound] and runs snapping and animating under [mutatorMutex].
 *
 * @property converter A [ValueConverter] that defines how the animation value is converted to a vector.
 * @property visibilityThreshold The visibility threshold handed to the default spring.
 * @param initialValue The initial value of the animation.
 */
class ProgressAnimation<T, V : MotionVector>(
    initialValue: T,
    val converter: ValueConverter<T, V>,
    val visibilityThreshold: T? = null,
) {
    /** The [AnimatedValue] that will be used to animate the value. */
    val animatable = AnimatedValue(converter, initialValue)

    /** The state that indicates whether the animation is running. */
    val isRunning = StateHolders.newMutableState(false)

    /** A state that starts out holding the initial value. */
    val targetValueState = StateHolders.newMutableState(initialValue)

    /** The current value of the animation. */
    fun getCurrentValue(): T = animatable.valueState.value

    /** The lock under which the value is snapped or animated. */
    val mutatorMutex = MutatorLock()

    /** The default spring that is used to animate the value. */
    val defaultSpec = SpringMotionSpec(visibilityThreshold)

    /** The default lower bound of the animation for each vector dimension. */
    val defaultLowerBound: V = getDefaultBounds(animatable.velocityVector, isLowerBound = true)

    /** The default upper bound of the animation for each vector dimension. */
    val defaultUpperBound: V = getDefaultBounds(animatable.velocityVector, isLowerBound = false)

    /** The lower bound of the animation for each vector dimension. */
    val lowerBound: V = defaultLowerBound

    /** The upper bound of the animation for each vector dimension. */
    val upperBound: V = defaultUpperBound

    /**
     * Snaps the value of the animation to [targetValue], running the snap under [mutatorMutex].
     */
    suspend fun snapTo(targetValue: T) {
        // Snapping uses the same mutatorMutex as invoke, so a snap and an animation always go
        // through the same lock.
        MutatorLock.mutate(mutatorMutex, AnimationBlock(this, targetValue, null, 0))
    }

    /**
     * Animates the value of the animation to [targetValue], starting from the current value and
     * velocity, under [mutatorMutex].
     *
     * @param targetValue The target value of the animation.
     * @param animationSpec The specification of the animation. If not provided, [defaultSpec] is used.
     */
    suspend operator fun invoke(targetValue: T, animationSpec: MotionSpec<T> = defaultSpec): Any? {
        // The velocity is read from the animatable before the block runs, so the animation starts
        // at the current speed rather than from rest.
        val initialVelocity = converter.convertFromVector.invoke(animatable.velocityVector)
        val startValue = getCurrentValue()

        // The start value, target and start velocity are fixed here, at call time, before the lock
        // is taken.
        val internalAnimationSpec = TargetedMotion(
            animationSpec,
            converter,
            startValue,
            targetValue,
            converter.convertToVector.invoke(initialVelocity)
        )
        // Read at call time. After resetState this is Long.MIN_VALUE.
        val startTime = animatable.lastFrameTimeNanos
        return MutatorLock.mutate(
            mutatorMutex,
            AnimateToBlock(this, initialVelocity, internalAnimationSpec, startTime, null)
        )
    }

    /**
     * Clamps the value to [lowerBound] and [upperBound]; values are left alone while both bounds
     * are still the defaults.
     *
     * @param value The value to clamp.
     */
    fun clampToBounds(value: T): T {
        var valueClamped = false
        val converter = converter
        val upperBound = upperBound
        val lowerBound = lowerBound

        // Clamping happens only when a bound differs from its default. With both defaults, the
        // value comes back unchanged.
        if (lowerBound != defaultLowerBound || upperBound != defaultUpperBound) {
            val clampedVector = converter.convertToVector.invoke(value)
            // Each dimension is clamped on its own. Example: with bounds 0..1, an element of 1.5
            // becomes 1.0 and one of 0.4 stays.
            for (i in 0 until clampedVector.size()) {
                val element = clampedVector.get(i)
                if (element < lowerBound.get(i) || element > upperBound.get(i)) {
                    clampedVector.set(i, element.coerceIn(lowerBound.get(i), upperBound.get(i)))
                    valueClamped = true
                }
            }
            // The value is converted back only when some element changed. An in-range value is
            // returned as the same instance.
            if (valueClamped) {
                return converter.convertFromVector.invoke(clampedVector)
            }
        }
        return value
    }

    /** Resets the velocity and frame time of the animation and marks it as not running. */
    fun resetState() {
        animatable.velocityVector.reset()
        // Long.MIN_VALUE is what invoke will read as its start time until a frame time is set
        // again.
        animatable.lastFrameTimeNanos = Long.MIN_VALUE
        isRunning.value = false
    }

    /**
     * Returns the default lower or upper bound for the vector type of [anim].
     */
    @Suppress("UNCHECKED_CAST")
    private fun getDefaultBounds(anim: V, isLowerBound: Boolean): V {
        // Any vector that is not 1D, 2D or 3D gets the 4D bounds.
        val defaultBound =
            when (anim) {
                is MotionVector1D -> if (isLowerBound) VectorBounds.lowerBound1D else VectorBounds.upperBound1D
                is MotionVector2D -> if (isLowerBound) VectorBounds.lowerBound2D else VectorBounds.upperBound2D
                is MotionVector3D -> if (isLowerBound) VectorBounds.lowerBound3D else VectorBounds.upperBound3D
                else -> if (isLowerBound) VectorBounds.lowerBound4D else VectorBounds.upperBound4D
            }
        // This unchecked cast holds only while the vector's type matches the branch that picked
        // the bounds.
        return defaultBound as V
    }
}
