/*
 * Suspending lambda that animates one of the target's values to a fixed alpha: variant 0 picks the
 * secondary animatable, and any other variant picks the primary one.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class AlphaAnimationCoroutine(
    private val target: AlphaTarget,
    private val alpha: Float,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                val a: AnimatedValue? = target.secondaryAnimatable;
                // A null animatable leaves nothing to animate, so the call returns without
                // suspending.
                if ((a == null)) return;
                // An instant target uses the instant spec in place of its own animation spec.
                a.animateTo(alpha, if (this@AlphaAnimationCoroutine.target.isInstant) AnimationSpecs.instant else this@AlphaAnimationCoroutine.target.animationSpec);
                return;
            }
            else -> {
                val a: AnimatedValue? = target.primaryAnimatable;
                if ((a == null)) return;
                a.animateTo(alpha, if (this@AlphaAnimationCoroutine.target.isInstant) AnimationSpecs.instant else this@AlphaAnimationCoroutine.target.animationSpec);
                return;
            }
        }
    }
}
