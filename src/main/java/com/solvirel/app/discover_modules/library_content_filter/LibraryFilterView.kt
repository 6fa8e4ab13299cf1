/*
 * Shows the user's library filters as a download switch, a count on the filter icon and a row of
 * removable pills. It also opens the full filter sheet. setupFilter stores the documents, the
 * current filters and the listener, then builds the switch, count and pills from them. Every user
 * action (switch toggle, pill tap) sends a changed copy of the current filters to the listener.
 * Nothing here updates the stored filters, so the view only changes when setupFilter is called
 * again.
 */
package com.solvirel.app.discover_modules.library_content_filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.solvirel.api.models.Document
import com.solvirel.app.library.library_filter.LibraryFilter
import com.solvirel.app.reader0.R
import com.solvirel.app.scranalytics.Analytics
import com.solvirel.app.ui.FilterWithPillsBase
import events.FollowEvents
import filtersheet.FilterSheetLauncher

class LibraryFilterView : FilterWithPillsBase {

    /**
     * Assigned in initViews and rewired on every setupFilter call.
     */
    lateinit var downloadSwitch: SwitchCompat
    /**
     * Set only by setupFilter; the click handlers read these lateinit fields, so setupFilter must
     * run before any of them fire.
     */
    private lateinit var currentFilters: List<LibraryFilter>
    private lateinit var documents: List<Document>
    private lateinit var listener: FilterChangeListener

    interface FilterChangeListener {
        fun onFiltersChanged(filters: List<LibraryFilter>)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getLayoutId(): Int {
        return R.layout.library_filter_view
    }

    override fun initViews() {
        super.initViews()
        downloadSwitch = findViewById(R.id.libraryDownloadSwitch)
    }

    fun setupFilter(
        fragment: Fragment,
        currentDocs: List<Document>,
        currentFilters: List<LibraryFilter>,
        listener: FilterChangeListener
    ) {
        this.documents = currentDocs
        this.currentFilters = currentFilters
        this.listener = listener

        setupDownloadSwitch()
        val displayAsPillFilters = getDisplayAsPillFilters()
        // The count covers only pill-flagged filters. For example, three current filters with two
        // flagged give a count of 2 and two pills.
        setupFilterText(displayAsPillFilters)
        renderFilterPills(displayAsPillFilters)
        filterIcon.setOnClickListener {
            // getAllFilters runs at tap time, so the sheet's options reflect the documents passed
            // to the latest setupFilter call.
            FilterSheetLauncher.showUserLibraryFilterSheetWithFilterPills(fragment, ArrayList(currentFilters), getAllFilters())
            Analytics.track(FollowEvents.LibraryEvent.LIBRARY_FILTER_OVERFLOW_TAPPED.name)
        }
    }

    private fun setupFilterText(displayAsPillFilters: List<LibraryFilter>) {
        filterIcon.setFilterCountText(displayAsPillFilters.size)
    }

    private fun renderFilterPills(filters: List<LibraryFilter>) {
        // Clearing first keeps repeated setupFilter calls from stacking duplicate pills.
        filterPillsContainer.removeAllViews()
        filterBottomItems.visibility = if (filters.isEmpty()) View.GONE else View.VISIBLE
        filters.forEach { filter ->
            val pill = createPillButton()
            filterPillsContainer.addView(pill)
            pill.setUp(filter.getDisplayStringUpperCase(), true) {
                // Tapping a pill reports the full current list minus that one filter, including
                // filters that are not shown as pills.
                val newFilters = currentFilters.toMutableList()
                newFilters.remove(filter)
                listener.onFiltersChanged(newFilters)
            }
        }
    }

    private fun setupDownloadSwitch() {
        // Detaching the listener before setting isChecked keeps this programmatic update from
        // sending a spurious onFiltersChanged.
        downloadSwitch.setOnCheckedChangeListener(null)
        downloadSwitch.isChecked = currentFilters.contains(LibraryFilter.DOWNLOADED)
        downloadSwitch.setOnCheckedChangeListener { _, isChecked ->
            val newFilters = currentFilters.toMutableList()
            when (isChecked) {
                true -> newFilters.add(LibraryFilter.DOWNLOADED)
                false -> newFilters.remove(LibraryFilter.DOWNLOADED)
            }
            listener.onFiltersChanged(newFilters)
        }
    }

    private fun getDisplayAsPillFilters(): List<LibraryFilter> {
        return currentFilters.filter { it.displayAsPill }
    }

    private fun getAllFilters(): ArrayList<LibraryFilter> {
        // Keeps each enum value, in declaration order, that is always available or matches at
        // least one document. With no documents, only the always-available filters remain.
        return LibraryFilter.values().filterTo(arrayListOf()
        ) { it.alwaysAvailable || hasMatchingDocuments(it) }
    }

    private fun hasMatchingDocuments(option: LibraryFilter): Boolean {
        return documents.any { option.matches(it) }
    }
}
