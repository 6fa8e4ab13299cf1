/*
 * Filter bar for a library list that shows the filtered item count, a filter icon with an
 * active-filter count, and one removable pill per active filter. setupFilter must run before
 * anything else, since it fills the lateinit adapter and filter list that every helper reads.
 * Tapping a pill hands the adapter the current filters minus that one. Tapping the icon opens the
 * filter dialog with a copy of the current filters and the filters worth offering. The view's own
 * filter list changes only when setupFilter runs again.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import com.solvirel.app.SolvirelApp
import com.solvirel.app.analytics.AnalyticsEvents
import com.solvirel.app.library_old.LibraryFilter
import com.solvirel.app.library_old.LibraryFilterDialog
import com.solvirel.app.library_old.LibraryListAdapter
import com.solvirel.app.reader0.R
import com.solvirel.app.scranalytics.Analytics

class LibraryFilterView_Old : ConstraintLayout {

    @BindView(R.id.libraryFilterBottomItems)
    lateinit var libraryFilterBottomItems: View
    
    @BindView(R.id.filterIcon)
    lateinit var filterIcon: FilterIcon

    @BindView(R.id.libraryFilterCount)
    lateinit var filterCount: TextView

    @BindView(R.id.filterPillsContainer)
    lateinit var filterPillsContainer: ViewGroup
    
    private lateinit var libraryListAdapter: LibraryListAdapter
    
    private lateinit var currentFilters: List<LibraryFilter>

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    fun setupFilter(fragment: Fragment, libraryListAdapter: LibraryListAdapter, currentFilters: List<LibraryFilter>) {
        this.libraryListAdapter = libraryListAdapter
        this.currentFilters = currentFilters
        // The label shows the size of the adapter's filteredDocuments, not a count derived from
        // currentFilters.
        updateItemCount()
        updateFilterIcon()
        populateFilterPills(getFiltersForSavedPageUiDisplay())
        filterIcon.setOnClickListener {
            LibraryFilterDialog.show(
                fragment, ArrayList(currentFilters), getAllFilters()
            )

            Analytics.track(AnalyticsEvents.LibraryEvent.LIBRARY_FILTER_OVERFLOW_TAPPED.name)
        }
    }

    private fun updateFilterIcon() {
        // For example, [ALL_CONTENT_TYPES] shows no count, while [ALL_CONTENT_TYPES, X] shows 1
        // because ALL_CONTENT_TYPES is dropped before counting.
        if (currentFilters.size == 1 && currentFilters.contains(LibraryFilter.ALL_CONTENT_TYPES)) {
            filterIcon.setFilterCountText()
        } else {
            filterIcon.setFilterCountText(getFiltersForSavedPageUiDisplay().size)
        }
    }

    private fun populateFilterPills(filters: List<LibraryFilter>) {
        // Clearing first keeps repeated setupFilter calls from stacking duplicate pills.
        filterPillsContainer.removeAllViews()

        // With no pills, the whole bottom row is hidden.
        libraryFilterBottomItems.visibility = if (filters.isEmpty()) GONE else VISIBLE

        filters.forEach { filter ->
            val inflater = LayoutInflater.from(context)
            // attachToRoot is false, so the view is returned and added explicitly; the cast
            // requires the layout root to be a PillButton.
            val filterButton =
                inflater.inflate(R.layout.interest_pill_button, filterPillsContainer, false) as PillButton

            filterPillsContainer.addView(filterButton)

            filterButton.setUp(filter.getDisplayStringUpperCase(), true, OnClickListener {
                // The tapped filter is removed from a copy, so currentFilters is left unchanged.
                val currentList: MutableList<LibraryFilter> =
                    currentFilters.toMutableList()
                currentList.remove(filter)
                libraryListAdapter.applyFilters(currentList)
            })
        }
    }

    // ALL_CONTENT_TYPES is not shown as a pill
    private fun getFiltersForSavedPageUiDisplay(): List<LibraryFilter> {
      return ArrayList(currentFilters).apply { remove(LibraryFilter.ALL_CONTENT_TYPES) }
    }

    private fun updateItemCount() {
        val count = libraryListAdapter.filteredDocuments.size
        val context = SolvirelApp.instance
        filterCount.text = context.resources.getQuantityString(R.plurals.num_items, count, count)
    }

    // Filters that are always offered, plus those matching at least one document
    private fun getAllFilters(): java.util.ArrayList<LibraryFilter> {
        return ArrayList<LibraryFilter>().apply {
            // Filters are iterated in enum declaration order, so the offered list keeps that
            // order.
            LibraryFilter.values().forEach { filter ->
                if (filter.showAlways || hasMatchingDocument(filter)) {
                    add(filter)
                }
            }
        }
    }

    private fun hasMatchingDocument(filter: LibraryFilter): Boolean {
        // Returns at the first match; with no documents, only showAlways filters are offered.
        libraryListAdapter.allDocuments.forEach { document ->
            if (filter.matchesDocument(document)) {
                return true
            }
        }
        return false
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.library_filter_module_old, this, true)
        // Binding must follow inflation so that the @BindView ids exist among this view's
        // children.
        ButterKnife.bind(this)
    }
}
