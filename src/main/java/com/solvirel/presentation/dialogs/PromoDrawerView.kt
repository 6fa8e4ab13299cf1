/*
 * Shows the promo drawer as a bottom sheet that slides up to rest against the parent's bottom edge
 * and can be dragged down to dismiss. Touches arrive either through `onInterceptTouchEvent` or as
 * carousel events forwarded from inside the layout. All of them go through `handleTouch`, which
 * tracks the drag from the down event and decides on release whether to snap back or ask the
 * callback to dismiss. `animateIn` must run after measuring, because it fixes `bottomY`, the
 * resting Y that every drag and snap-back is bounded by.
 */
package com.solvirel.presentation.dialogs

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.core.content.res.ResourcesCompat
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.CarouselRecyclerView.CarouselEvent
import com.solvirel.app.util.DisplayUtils
import theme.ThemeHelper
import kotlin.math.max

@SuppressLint("ViewConstructor")
class PromoDrawerView(context: Context, callback: BasePromoDrawerView.ContentCallback) : BasePromoDrawerView(context, callback) {

    /**
     * Raw screen Y of the finger at touch down; each move is measured as a delta from it.
     */
    private var touchStartRawY = 0f
    private var startY = 0f
    private var bottomY = 0f
    /**
     * While true, `SlideAnimation` stops writing `y`, so a new touch or a dismiss overrides a
     * running snap-back.
     */
    private var dragging = false
    /**
     * A release at least this far below the touch-down point, 100 dp converted to pixels,
     * dismisses without checking the drawer's position.
     */
    private val minDragDistance = ThemeHelper.dpToPx(100f, context)
    /**
     * Set by a carousel scroll lock, which hands intercepting back to the default behavior; it is
     * cleared on release.
     */
    private var scrollLocked = false
    /**
     * Distance reported by the carousel, subtracted from the drag so the drawer follows only the
     * finger's movement beyond it.
     */
    private var dragOffset = 0f

    private inner class SlideAnimation : Animation() {

        /**
         * Distance and start are captured when the animation is created, so it always runs from
         * the current `y` to `bottomY`.
         */
        private val distance = bottomY - y
        private val initialY = y

        init {
            duration = 500
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            if (!dragging) {
                y = initialY + distance * interpolatedTime
            }
        }
    }

    private fun settle() {
        // The drawer snaps back if it sits less than a quarter of `bottomY` below rest. For
        // example, with `bottomY` 800 the threshold is 200: `y` 950 snaps back, while `y` 1050
        // dismisses.
        val threshold = bottomY / 4
        if (y - bottomY < threshold) {
            animateToBottom()
        } else {
            callback.onDismissRequested()
        }
    }

    private fun animateToBottom() = startAnimation(SlideAnimation())

    @SuppressLint("ClickableViewAccessibility")
    private fun handleTouch(event: MotionEvent) = when (event.action) {
        MotionEvent.ACTION_DOWN -> onTouchDown(event)
        MotionEvent.ACTION_MOVE -> onTouchMove(event)
        MotionEvent.ACTION_UP -> onTouchUp(event)
        else -> false
    }

    private fun onTouchDown(event: MotionEvent): Boolean {
        touchStartRawY = event.rawY
        startY = y
        dragging = true
        return false
    }

    private fun onTouchMove(event: MotionEvent): Boolean {
        val delta = event.rawY - touchStartRawY
        // Only downward drags move the drawer, and `max` keeps it from rising above its resting
        // position.
        if (startY + delta > bottomY) {
            y = max(startY + delta - dragOffset, bottomY)
        }
        // Returning false lets children keep receiving the gesture while the drawer follows it.
        return false
    }

    private fun onTouchUp(event: MotionEvent): Boolean {
        dragging = false
        scrollLocked = false
        dragOffset = 0f
        return if (event.rawY - touchStartRawY < minDragDistance) {
            settle()
            false
        } else {
            // Returning true after a long downward release tells the intercept path to take the
            // event from the children.
            callback.onDismissRequested()
            true
        }
    }

    override fun prepareDismiss() {
        // Setting `dragging` freezes any running snap-back so it doesn't fight the slide off the
        // bottom of the screen.
        dragging = true
        val height = DisplayUtils.getScreenHeight(context).toFloat()
        ObjectAnimator.ofFloat(this, Y, height).start()
    }

    override fun initViews() {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        background = ResourcesCompat.getDrawable(context.resources, R.drawable.bg_promo_drawer, null)
        inflate(context, R.layout.layout_promo_drawer_view, this)
    }

    override fun animateIn() {
        (parent as View?)?.apply {
            // Resting Y is the parent's height minus the drawer's measured height, which aligns
            // the bottom edges; without a parent it stays 0.
            bottomY = measuredHeight - this@PromoDrawerView.measuredHeight.toFloat()
        }
        startY = bottomY
        ObjectAnimator.ofFloat(this, Y, startY).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 600
            start()
        }
    }

    override fun onCarouselEvent(event: CarouselEvent) {
        when (event) {
            is CarouselEvent.Touch -> handleTouch(event.motionEvent)
            is CarouselEvent.Offset -> {
                dragOffset = event.offset
            }
            is CarouselEvent.ScrollLock -> {
                scrollLocked = true
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = if (!scrollLocked) {
        handleTouch(ev)
    } else {
        super.onInterceptTouchEvent(ev)
    }
}
