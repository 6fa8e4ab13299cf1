package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Helpers for platform animators. */
object AnimatorUtils {
    /** Runs [action] once [animator] ends (also when it is cancelled, which ends it too). */
    @JvmStatic
    fun addEndAction(animator: Animator, action: () -> Unit) {
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                action()
            }
        })
    }
}

/** [AnimatorUtils.addEndAction] on this animator. */
fun Animator.addEndAction(action: () -> Unit) = AnimatorUtils.addEndAction(this, action)
