/*
 * Pairs a key with transition content; two items are equal only when the keys are equal and both
 * hold the very same transition instance, not merely an equal one.
 */
package unnamed

import androidx.compose.runtime.internal.ComposableLambda

data class FadeInFadeOutItem(val key: vof?, val transition: ComposableLambda) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FadeInFadeOutItem) return false
        return key == other.key && transition === other.transition
    }

    override fun toString(): String = "FadeInFadeOutAnimationItem(key=$key, transition=$transition)"
}
