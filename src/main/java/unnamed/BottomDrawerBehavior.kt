package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.solvirel.app.reader0.R
import component.drawer.Drawer

/**
 * The bottom drawer's behaviour for left-to-right layouts (Drawer uses ScranalyticsEngine's fading
 * drawer for right-to-left ones): the content slides up from the bottom edge while the dim
 * background fades to 0.75, and slides back down on an outside tap or when dragged down past a
 * third of its height. Heights follow ScranalyticsEngine's drawer: MATCH_CONTENT wraps the content,
 * clamped to R.dimen.drawer_modal_max_height; ordinal 1 takes that maximum. As with that drawer,
 * [listener] hears stop() once the drawer is open and start() once it is hidden again. [attrs] are
 * the Drawer's own layout attributes; none of them concerns this behaviour.
 */
class BottomDrawerBehavior(
    private val drawer: Drawer,
    attrs: AttributeSet?,
    private var listener: Lifecycle?,
) : TouchEventListener {
    private val maxHeight = drawer.resources.getDimensionPixelSize(R.dimen.drawer_modal_max_height)
    private val touchSlop = ViewConfiguration.get(drawer.context).scaledTouchSlop

    /** True while the open or close animation runs; state changes and taps wait for it. */
    private var animating = false
    private var downY = 0f
    private var dragging = false

    override fun setListener(listener: Lifecycle?) {
        this.listener = listener
    }

    override fun setState(state: DrawerState) {
        if (animating) {
            return
        }
        when (state.ordinal) {
            0 -> {
                drawer.setContainerHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                val content = drawer.contentContainer
                // Before the first layout there is no measured height, so the clamp waits for it.
                if (content.isLaidOut && !content.isLayoutRequested) {
                    drawer.setContainerHeight(Math.min(content.measuredHeight, maxHeight))
                } else {
                    content.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            v.removeOnLayoutChangeListener(this)
                            drawer.setContainerHeight(Math.min(content.measuredHeight, maxHeight))
                        }
                    })
                }
            }
            1 -> drawer.setContainerHeight(maxHeight)
            else -> {
                ErrorReporter.unexpectedValue()
                return
            }
        }
        drawer.visibility = View.VISIBLE
        // The slide starts from below the drawer's bottom edge, whatever the content's final height.
        drawer.contentContainer.translationY = drawer.height.toFloat().coerceAtLeast(maxHeight.toFloat())
        animate(open = true)
    }

    override fun onOutsideClick() {
        if (!animating) {
            animate(open = false)
        }
    }

    /** A downward drag that starts on the content is taken over from the content's own views. */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (!animating && event.rawY - downY > touchSlop) {
                dragging = true
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val content = drawer.contentContainer
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (!animating) {
                val offset = event.rawY - downY
                if (dragging || offset > touchSlop) {
                    dragging = true
                    // The content follows the finger down, never above its open position.
                    content.translationY = offset.coerceAtLeast(0f)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                // Dragged past a third of its height the drawer closes; otherwise it settles open.
                if (content.translationY > content.height / 3f) {
                    animate(open = false)
                } else {
                    ObjectAnimator.ofFloat(content, View.TRANSLATION_Y, content.translationY, 0f).setDuration(150L).start()
                }
            }
        }
        return true
    }

    private fun animate(open: Boolean) {
        val content = drawer.contentContainer
        val hiddenY = content.height.toFloat().coerceAtLeast(maxHeight.toFloat())
        val slide = if (open) {
            ObjectAnimator.ofFloat(content, View.TRANSLATION_Y, content.translationY, 0f)
        } else {
            ObjectAnimator.ofFloat(content, View.TRANSLATION_Y, content.translationY, hiddenY)
        }
        val dim = if (open) {
            ObjectAnimator.ofFloat(drawer.dimBg, View.ALPHA, 0f, 0.75f)
        } else {
            ObjectAnimator.ofFloat(drawer.dimBg, View.ALPHA, drawer.dimBg.alpha, 0f)
        }
        val set = AnimatorSet()
        set.duration = 250L
        set.playTogether(slide, dim)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animating = false
                if (open) {
                    listener?.stop()
                } else {
                    drawer.visibility = View.INVISIBLE
                    content.translationY = 0f
                    listener?.start()
                }
            }
        })
        animating = true
        set.start()
    }
}
