package unnamed

/**
 * Library twin, moved word for word out of the union class MultiFacade
 * (Compose foundation androidx.compose.foundation.gestures.snapping.DecayApproachAnimation: approachAnimation by decay). It stays out of the build.
 */
class DecayApproachAnimation(@JvmField val kind: Int) {
    override suspend fun computeAnimation(
        animation: AnimatedTarget,
        animationDurationMillis: Float,
        minBrightness: Float,
        easing: Function1<Float, EasingAdd>
    ): FloatWithAfter {
        val clampedMax = clampFloat(
            0.0f,
            minBrightness,
            28
        )

        return animateFloat(
            animation,
            animationDurationMillis,
            clampedMax,
            CoroutineRunner2.dispatcher,
            easing
        )
    }
}
