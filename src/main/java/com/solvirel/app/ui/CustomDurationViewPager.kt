package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager
import unnamed.Logger

/**
 * ViewPager whose page-change animation can be slowed down or sped up: [setScrollDurationFactor]
 * multiplies the duration ViewPager picks for each settle (4.0 makes it four times as long, 1.0
 * restores it). The pager's own scroller is replaced by one that applies the factor.
 */
open class CustomDurationViewPager(context: Context?, attrs: AttributeSet?) : ViewPager(context!!, attrs) {

    private var durationScroller: DurationScroller? = null

    init {
        // ViewPager keeps its scroller and interpolator private, so they are reached by
        // reflection. If that fails the pager keeps its own scroller and the factor has no effect.
        try {
            val interpolatorField = ViewPager::class.java.getDeclaredField("sInterpolator")
            interpolatorField.isAccessible = true
            val scroller = DurationScroller(getContext(), interpolatorField.get(null) as Interpolator?)
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            scrollerField.set(this, scroller)
            durationScroller = scroller
        } catch (e: Exception) {
            Logger.error(TAG, "Could not install the custom duration scroller", e)
        }
    }

    fun setScrollDurationFactor(scrollFactor: Double) {
        durationScroller?.scrollDurationFactor = scrollFactor
    }

    private class DurationScroller(context: Context, interpolator: Interpolator?) : Scroller(context, interpolator) {
        var scrollDurationFactor = 1.0

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, (duration * scrollDurationFactor).toInt())
        }
    }

    private companion object {
        const val TAG = "CustomDurationViewPager"
    }
}
