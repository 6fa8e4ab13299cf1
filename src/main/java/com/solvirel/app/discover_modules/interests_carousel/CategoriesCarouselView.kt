/*
 * A RecyclerView that builds its own staggered grid from XML attributes. It reads the orientation
 * and span count, adds dividers between items and, when there are several spans, dividers between
 * spans, and attaches a FollowListAdapter. Setting categoryList diffs the new list against the
 * adapter and dispatches only the changes. Adapter wiring is skipped in layout edit mode.
 */
package com.solvirel.app.discover_modules.interests_carousel

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.solvirel.app.reader0.R

import unnamed.AdapterWrapper
import unnamed.BaseCarouselAdapter
import unnamed.CategoryItem
import androidx.recyclerview.widget.DividerItemDecoration
import unnamed.FollowListAdapter
import unnamed.IndexListener
import unnamed.ListDiffCallback2

/**
 * Reduces the boilerplate involved into instantiating a stacked grid recyclerview.
 */
class CategoriesCarouselView : RecyclerView {

    /**
     * Created with the view. It is attached as the adapter in afterInit only when the view is not
     * in edit mode.
     */
    val categoryAdapter = FollowListAdapter()

    var categoryList: List<CategoryItem> = emptyList()
        set(categoryList) {
            field = categoryList

            val newCategories = categoryList
            // The diff is computed before categoryAdapter.items is replaced and dispatched after,
            // so the notifications describe the change from the old list to the new one. Passing
            // true also detects moved items.
            val categoryDiff =
                DiffUtil.calculateDiff(
                    ListDiffCallback2(categoryAdapter, newCategories, 2),
                    true
                )

            categoryAdapter.items = newCategories

            categoryDiff.dispatchUpdatesTo(categoryAdapter)
        }

    val itemCount: Int
        get() {
            // Counts the adapter's items, which the categoryList setter keeps equal to
            // categoryList.
            return categoryAdapter.items.size
        }

    /**
     * Defaults used when the attributes are absent. Both are read in afterInit before the layout
     * manager is built, and changing them later does not rebuild that manager.
     */
    var orientation = HORIZONTAL
    var spanCount = 1

    var onItemClickListener: IndexListener? = null
        set(value) {
            field = value
            // Forwarded to the adapter's fragment property, so clicks reach the listener through
            // the adapter.
            categoryAdapter.fragment = value
        }

    constructor(context: Context) : super(context) {
        afterInit(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        afterInit(attrs, 0)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        afterInit(attrs, defStyleAttr)
    }

    private fun afterInit(
        attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int
    ) {
        val typedArray: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.categoriesCarouselView, defStyleAttr, 0)

        // Styleable indices: 0 = orientation, 1 = span count
        orientation = typedArray.getInt(0, orientation)
        spanCount = typedArray.getInt(1, spanCount)
        // The TypedArray must be recycled once both values are read.
        typedArray.recycle()

        layoutManager = StaggeredGridLayoutManager(spanCount, orientation)

        val divider =
            ContextCompat.getDrawable(context, R.drawable.pill_carousel_divider_between_items)

        if (divider != null) {
            val itemDivider = DividerItemDecoration(context, orientation)
            itemDivider.setDrawable(divider)
            addItemDecoration(itemDivider)
        }

        // With one span there is no gap between spans, so only item dividers are added.
        if (spanCount > 1) {
            val spanDivider =
                ContextCompat.getDrawable(context, R.drawable.pill_carousel_divider_between_spans)

            if (spanDivider != null) {
                val spanItemDivider = DividerItemDecoration(
                    context,
                    if (orientation == HORIZONTAL) VERTICAL else HORIZONTAL
                )
                spanItemDivider.setDrawable(spanDivider)
                addItemDecoration(spanItemDivider)
            }
        }

        // isInEditMode is true in the layout preview, where the adapter and scroll listener are
        // left out.
        if (!isInEditMode) {
            adapter = categoryAdapter

            categoryAdapter.recyclerView = this

            addOnScrollListener(AdapterWrapper(categoryAdapter, arrayOf()))
        }
    }

    /**
     * Binds the adapter to the parent carousel adapter at dataIndex.
     */
    fun setParentAdapter(parentAdapter: BaseCarouselAdapter, dataIndex: Int) {
        categoryAdapter.bind(parentAdapter, dataIndex)
    }

}
