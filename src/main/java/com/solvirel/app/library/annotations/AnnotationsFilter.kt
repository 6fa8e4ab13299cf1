/*
 * A vertical layout with dividers between its children that inflates its own content. It shows an
 * active-filter count on a filter icon and a horizontally scrolling row of pills. Any type T
 * identifies a filter: each Filter pairs a T with its label, and tapping a pill reports that T to
 * an optional FilterSelectionListener. Child views are looked up in onFinishInflate, so
 * setFilterButtonAction and setActiveFilters can only be used after that has run.
 */
package com.solvirel.app.library.annotations

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import annotationviews.AnnotationsIds
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.FilterIcon
import com.solvirel.app.ui.PillButton
import unnamed.hide
import unnamed.show

class AnnotationsFilter : LinearLayout {

    private lateinit var activeFiltersContainer: ViewGroup
    private lateinit var activeFiltersScrollView: ViewGroup
    private lateinit var filterIcon: FilterIcon

    constructor(context: Context) : super(context) {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initLayout()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The views inflated into this layout by initLayout are bound here rather than in the
        // constructors.
        filterIcon = findViewById(AnnotationsIds.annotationsFilterIcon)
        activeFiltersContainer = findViewById<LinearLayout>(AnnotationsIds.annotationsActiveFiltersContainer)
        activeFiltersScrollView = findViewById<HorizontalScrollView>(AnnotationsIds.annotationsActiveFiltersScrollView)
    }

    private fun initLayout() {
        orientation = VERTICAL
        showDividers = SHOW_DIVIDER_MIDDLE
        // With SHOW_DIVIDER_MIDDLE, a divider is drawn only between children, not before the first
        // or after the last.
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.module_divider)
        LayoutInflater.from(context)
            .inflate(R.layout.annotations_filter, this)
    }

    fun setFilterButtonAction(action: () -> Unit) {
        filterIcon.setOnClickListener {
            action()
        }
    }

    fun <T : Any> setActiveFilters(
        filters: List<Filter<T>>,
        filterSelectionListener: FilterSelectionListener<T>? = null
    ) {
        // The count always equals the list size, so an empty list shows 0 and hides the pill row.
        filterIcon.setFilterCountText(filters.size)
        // Existing pills are removed before new ones are added, so each call replaces the row
        // instead of appending to it.
        clearActiveFilters()
        if (filters.isEmpty()) {
            activeFiltersScrollView.hide()
        } else {
            activeFiltersScrollView.show()
            filters.forEach { activeFilter ->
                createFilterPill().apply {
                    setUp(activeFilter.displayName, true) {
                        // With no listener, tapping a pill reports nothing.
                        filterSelectionListener?.onFilterSelected(activeFilter.type)
                    }
                    activeFiltersContainer.addView(this)
                }
            }
        }
    }

    private fun clearActiveFilters() {
        // Skips removeAllViews when the container is already empty.
        if (activeFiltersContainer.childCount > 0) {
            activeFiltersContainer.removeAllViews()
        }
    }

    private fun createFilterPill() =
        LayoutInflater.from(context).inflate(R.layout.interest_pill_button, activeFiltersContainer, false) as PillButton

    interface FilterSelectionListener<T> {
        fun onFilterSelected(type: T)
    }

    /**
     * The type is what gets reported on a tap, and displayName is only the pill's label.
     */
    data class Filter<T : Any>(val type: T, val displayName: String)
}
