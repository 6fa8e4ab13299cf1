/*
 * A full-screen translucent grey backdrop that starts invisible, fades in, and fades out with a
 * completion callback. Because it is clickable and focusable, it takes touches meant for the views
 * beneath it.
 */
package com.solvirel.presentation.dialogs

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.solvirel.app.reader0.R

class PromoDimView(context: Context) : View(context) {

    init {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setBackgroundColor(ContextCompat.getColor(context, R.color.translucent_grey_800))
        alpha = 0.0f
        isClickable = true
        isFocusable = true
    }

    fun fadeIn() {
        val fadeIn = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).apply {
            duration = 500
            // Waits 500 ms before a 500 ms fade, so the dim is fully opaque about one second after
            // fadeIn is called.
            startDelay = 500
        }
        fadeIn.start()
    }

    fun fadeOut(onAnimationEndAction: () -> Unit) {
        val fadeOut = ObjectAnimator.ofFloat(this, View.ALPHA, 1.0f, 0f).apply {
            duration = 500
        }

        fadeOut.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) { /* no-op */
            }

            // Android animators also call onAnimationEnd after a cancel, so the action runs even
            // if this fade is cancelled.
            override fun onAnimationEnd(animator: Animator) {
                onAnimationEndAction()
            }

            override fun onAnimationCancel(animator: Animator) { /* no-op */
            }

            override fun onAnimationStart(animator: Animator) { /* no-op */
            }

        })
        fadeOut.start()
    }
}
