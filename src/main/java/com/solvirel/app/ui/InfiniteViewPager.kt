/*
 * View pager that loops a wrapped adapter by placing pages far from index zero and mapping
 * positions back, and that sizes its height to its tallest page. With an InfinitePagerAdapter,
 * setCurrentItem adds an offset of one hundred times the real page count and getCurrentItem takes
 * it away again; other adapters pass straight through. Height is measured once and cached until
 * setAdapter clears it.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import unnamed.InfinitePagerAdapter

class InfiniteViewPager(context: Context?, attrs: AttributeSet?) : CustomDurationViewPager(context, attrs) {
    private var cachedMeasureSpec: Int? = null

    /**
     * Equals 100 times the real page count for a looping adapter, otherwise 0; with 5 pages it is
     * 500.
     */
    private val offsetAmount: Int
        get() {
            val adapter = adapter
            return if (adapter == null || adapter.count == 0 || adapter !is InfinitePagerAdapter) {
                0
            } else adapter.wrappedAdapter.count * 100
        }

    override fun getCurrentItem(): Int {
        val adapter = adapter ?: return 0
        if (adapter.count == 0) {
            return super.getCurrentItem()
        }
        // For a looping adapter the raw index minus the offset is wrapped into range: with 5 pages
        // raw 503 gives 3, and raw 498 gives -2, which the second modulo turns into 3.
        return if (adapter !is InfinitePagerAdapter) {
            super.getCurrentItem()
        } else ((super.getCurrentItem() - offsetAmount) % adapter.wrappedAdapter.count + adapter.wrappedAdapter.count) % adapter.wrappedAdapter.count
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        // Clearing the cache makes the next measure pass recompute the height for the new
        // adapter's pages.
        cachedMeasureSpec = null
        requestLayout()
    }

    override fun setCurrentItem(item: Int) {
        setCurrentItem(item, true)
    }

    override fun setCurrentItem(item: Int, smooth: Boolean) {
        val adapter = adapter ?: return
        if (adapter.count == 0 || adapter !is InfinitePagerAdapter) {
            super.setCurrentItem(item, smooth)
        } else {
            val offsetAmount = offsetAmount
            // Takes item modulo the offset and adds the offset: with 5 pages, item 3 goes to raw
            // position 503.
            super.setCurrentItem(offsetAmount + item % offsetAmount, smooth)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // First pass measures every child with unspecified height and stores the largest as an
        // exact spec, so later passes keep that height even as pages change.
        if (cachedMeasureSpec == null) {
            val adapter = adapter
            adapter?.notifyDataSetChanged()
            // Find out how big everything should be
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)

            // Let each page take its natural height
            val childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

            // Now find the largest height of all the children
            var maxHeight = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child.measure(widthMeasureSpec, childHeightSpec)
                val h = child.measuredHeight
                if (h > maxHeight) maxHeight = h
            }

            // Cache the largest height as an exact height spec
            // for the following measure passes
            cachedMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, cachedMeasureSpec!!)
        } else {
            super.onMeasure(widthMeasureSpec, cachedMeasureSpec!!)
        }
    }
}
