package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.LinearLayout
import com.solvirel.presentation.account.onboarding.AnimatedIntroFragment

/**
 * An animator listener built with a screen; [kind] picks the branch. Kind 0, the animated intro's
 * logo animation: when it ends, the page's texts and button, which the intro set up hidden and
 * 300 px lower (ActionLambda kind 6), slide up into place and fade in.
 */
class AnimatorListenerLambda(
    val kind: Int,
    val fragment: Any,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val binding = (fragment as AnimatedIntroFragment).binding ?: return
                val textContainer = binding.content.textContainer as LinearLayout
                textContainer.animate().translationY(0.0f).alpha(1.0f).start()
            }
            else -> ErrorReporter.unreachable()
        }
    }
}
