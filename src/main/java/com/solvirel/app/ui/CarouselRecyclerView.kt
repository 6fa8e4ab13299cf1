/*
 * A RecyclerView reports downward pulls on the carousel to an optional CarouselTouchCallback while
 * keeping its normal scrolling. Both the intercept and touch paths feed one handler before
 * deferring to RecyclerView, so the callback sees events whether or not the list has claimed the
 * gesture. touchDownY and dragging track a single gesture from down to release. The callback is
 * parked while the view is detached and restored when it is attached again.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R
import unnamed.CarouselTouchCallback
import unnamed.DragStarted
import unnamed.MoveEvent
import unnamed.TouchStarted

class CarouselRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    /**
     * The raw screen Y of the last ACTION_DOWN, the reference for measuring the drag distance.
     */
    var touchDownY = 0f
    /**
     * Ensures DragStarted is sent only once per gesture. It is cleared on each ACTION_DOWN.
     */
    var dragging = false
    /**
     * The pull distance in pixels that a move has to exceed before any drag event is sent.
     */
    val yInsensitivityThreshold = resources.getDimensionPixelSize(R.dimen.promo_drawer_y_insensitivity_threshold)
    var callback: CarouselTouchCallback? = null
    private var detachedCallback: CarouselTouchCallback? = null

    /**
     * The callback is set aside on detach and restored on attach, so no events reach it while the
     * view is out of the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detachedCallback = callback
        callback = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A callback assigned while the view was detached takes precedence over the parked one.
        if (callback == null) callback = detachedCallback
        detachedCallback = null
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        handleTouchEvent(ev)
        return super.onTouchEvent(ev)
    }

    // Reports touch downs, downward drags past the threshold and releases to the callback.
    private fun handleTouchEvent(ev: MotionEvent) {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                dragging = false
                touchDownY = ev.rawY
                callback?.onCarouselTouch(TouchStarted)
            }

            MotionEvent.ACTION_MOVE -> {
                // dy grows as the finger moves down the screen. With a threshold of 24, a down at
                // 100 and a move to 130 give dy 30, which sends DragStarted(30) once and then a
                // MoveEvent. A move to 120 sends nothing, and upward moves never pass the
                // threshold.
                val dy = ev.rawY - touchDownY
                if (dy > yInsensitivityThreshold) {
                    if (!dragging) {
                        callback?.onCarouselTouch(DragStarted(dy))
                        dragging = true
                    }
                    callback?.onCarouselTouch(MoveEvent(ev))
                }
            }

            MotionEvent.ACTION_UP -> {
                // Every release is forwarded as a MoveEvent, whether or not a drag started.
                callback?.onCarouselTouch(MoveEvent(ev))
                performClick()
            }
        }
    }
}
