package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Fade of the global status bar: kind 0 (fade out) hides the bar once the fade has ended, kind 1
 * (fade in) makes it visible as the fade starts.
 */
class StatusAnimationListener(private val manager: GlobalStatusBarManager, private val kind: Int) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        if (kind == 1) {
            manager.statusBar.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (kind == 0) {
            manager.statusBar.visibility = View.GONE
        }
    }
}
