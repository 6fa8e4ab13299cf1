/*
 * A filter row built on the title layout. It hides the separator and accepts only an empty
 * selection. setupFilterPills clears the pills container, throws the value from
 * StringUtils5.unexpectedElement for any selected element, hides the bottom items, and sets the
 * icon to its zero-count label.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.solvirel.app.reader0.R
import unnamed.FilterPillListener
import unnamed.StringUtils5

class FilterWithPillsView : FilterWithPillsBase {
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override val layoutId: Int
        get() = R.layout.filter_with_title_view

    override fun initViews() {
        super.initViews()
        // This runs after super.initViews, so filterSeparator is already assigned.
        filterSeparator
                .visibility = View.GONE
    }

    private fun setupFilterText(selectedFilters: List<Any>?) {
        // A null list reaches the !! and throws NullPointerException, and a non-empty list throws
        // at its first element. Only an empty list skips the block.
        if (selectedFilters == null || selectedFilters.isNotEmpty()) {
            // any selected filter element is unexpected here
            val iterator = selectedFilters!!.iterator()
            if (iterator.hasNext()) {
                throw StringUtils5.unexpectedElement(iterator)
            }
        }
        // The count is always 0 here, so the icon shows the plain filter label.
        filterIcon.setFilterCountText(0)
    }

    fun setFilterButtonClickListener(listener: View.OnClickListener) {
        filterIcon.setOnClickListener(listener)
    }

    fun setupFilterPills(selectedFilters: List<Any>, listener: FilterPillListener) {
        // The container is cleared before the check, so a rejected list still leaves it empty.
        filterPillsContainer.removeAllViews()

        val iterator = selectedFilters.iterator()
        if (iterator.hasNext()) {
            throw StringUtils5.unexpectedElement(iterator)
        }
        filterBottomItems.visibility = View.GONE
        setupFilterText(selectedFilters)

    }

}
