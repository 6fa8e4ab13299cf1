package unnamed

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.solvirel.app.reader0.R
import com.solvirel.app.viewer.JumpBackTab

/**
 * Moves the reader's jump-back [tab]: slides it in on the left or right edge and dismisses it off
 * either edge. Holds what the tab is to show ([label], the side in [placement], [isCompact]) and
 * whether the HUD, with which the tab shows and hides, is visible.
 */
class JumpBackTabAnimator(val tab: JumpBackTab) {
    var label: String? = null
    var placement = HorizontalPlacement.DISMISSED
    var isCompact = false
    var isHudVisible = false

    /** Played when the tab appears with the HUD, and when it hides with it. */
    val showAnimation: Animation = AnimationUtils.loadAnimation(tab.context, R.anim.fade_in_quickly)
    val hideAnimation: Animation = AnimationUtils.loadAnimation(tab.context, R.anim.fade_out_quickly)

    fun slideInLeft(listener: Animation.AnimationListener?) =
        slideIn(HorizontalPlacement.LEFT, R.anim.fly_in_from_left, listener)

    fun slideInRight(listener: Animation.AnimationListener?) =
        slideIn(HorizontalPlacement.RIGHT, R.anim.fly_in_from_right, listener)

    fun dismissToLeft(listener: Animation.AnimationListener?) = play(R.anim.fly_out_to_left, listener)

    fun dismissToRight(listener: Animation.AnimationListener?) = play(R.anim.fly_out_to_right, listener)

    /** A listener that runs [next] (a slide-in) once the animation it listens to has ended. */
    fun then(next: (Animation.AnimationListener?) -> Unit): Animation.AnimationListener =
        object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) = Unit
            override fun onAnimationRepeat(animation: Animation?) = Unit
            override fun onAnimationEnd(animation: Animation?) = next(null)
        }

    /** Puts the tab on [side] with the current label and size, then slides it in. */
    private fun slideIn(side: HorizontalPlacement, animationId: Int, listener: Animation.AnimationListener?) {
        tab.horizontalPlacement = side
        tab.positionLabel = label ?: ""
        tab.state = if (isCompact) SheetState.COLLAPSED else SheetState.EXPANDED
        play(animationId, listener)
    }

    private fun play(animationId: Int, listener: Animation.AnimationListener?) {
        val animation = AnimationUtils.loadAnimation(tab.context, animationId)
        animation.setAnimationListener(listener)
        tab.startAnimation(animation)
    }
}
