/*
 * Shows a module list filtered by theme chips, on top of ModuleListFragment. onCreateView finds
 * the required views and builds an ExploreBinding; if any view is absent it reports the missing id
 * and returns no view. onViewCreated then wires the binding to the view model: chip lists and chip
 * clicks, grid dividers, scroll paging, visible-range tracking, and load state. Chip clicks and
 * the range tracker share state held on the view model (selectedChipsBuffer, visibleModules).
 */
package com.solvirel.presentation.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R
import com.solvirel.presentation.modules.ModuleListFragment
import component.ChipScrollView
import component.ContentStateView
import unnamed.ContentState2
import unnamed.ErrorReporter
import unnamed.ExploreBinding
import unnamed.ExploreViewModel
import unnamed.GridDividerDecoration
import unnamed.HorizontalSpec
import unnamed.ScreenLoadState
import unnamed.ScrollPageTrigger
import unnamed.VerticalSpec
import unnamed.ViewFinder
import unnamed.ViewModelFactory
import unnamed.VisibleRangeTracker

class ExploreFragment : ModuleListFragment() {

    /**
     * Holds the found views; it is null before onCreateView, after onDestroyView, and whenever a
     * required view was missing.
     */
    private var _binding: ExploreBinding? = null
    /**
     * Throws if read while _binding is null, so it is only usable between a successful
     * onCreateView and onDestroyView.
     */
    private val binding: ExploreBinding get() = _binding!!

    override val showDividers = true
    override val layoutId: Int = R.layout.fragment_explore_module_list
    /**
     * Arguments fall back to an empty Bundle when none were set.
     */
    override val viewModel: ExploreViewModel by viewModels { ViewModelFactory(0, arguments ?: Bundle()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.fragment_explore_module_list, container, false)

        // missingId moves forward as each lookup succeeds, so the error names the first view that
        // was not found.
        var missingId = R.id.contentStateView
        if ((ViewFinder.findChildViewById(R.id.contentStateView, layout) as ContentStateView?) != null) {
            missingId = R.id.moduleList
            val moduleList = ViewFinder.findChildViewById(R.id.moduleList, layout) as RecyclerView?
            if (moduleList != null) {
                val rootView = layout as RelativeLayout
                val themaChipsList = ViewFinder.findChildViewById(R.id.themaChipsList, layout) as ChipScrollView?
                if (themaChipsList != null) {
                    _binding = ExploreBinding(rootView, moduleList, themaChipsList)

                    // Only true closes the screen, through the activity's back dispatcher; false
                    // is ignored.
                    viewModel.popScreen.observe(viewLifecycleOwner) { shouldClose ->
                        if (shouldClose) {
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        }
                    }

                    return binding.rootView
                }
                missingId = R.id.themaChipsList
            }
        }
        // Returning null leaves the fragment with no view, so onViewCreated is not called and
        // binding is never read.
        ErrorReporter.reportMissingViews("Missing required view with ID: " + layout.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        // After this, binding must not be read until a new view is created.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This relies on onCreateView having set _binding.
        setupDataBinding(binding, viewModel)

        // The content state view is looked up again by id. EMPTY maps to ContentState2.EMPTY, and
        // every other load state maps to OK_HIDDEN.
        view.findViewById<ContentStateView>(R.id.contentStateView)?.let { contentStateView ->
            viewModel.loadState
                .observe(viewLifecycleOwner) { state ->
                    if (state == ScreenLoadState.EMPTY) {
                        contentStateView.setState(ContentState2.EMPTY)
                    } else {
                        contentStateView.setState(ContentState2.OK_HIDDEN)
                    }
                }
        }
    }

    private fun setupDataBinding(binding: ExploreBinding, viewModel: ExploreViewModel) {
        // A null chip list is shown as no chips.
        viewModel.filterChips.observe(viewLifecycleOwner) { chips ->
            binding.themaChipsList.setChips(chips ?: emptyList())
        }

        // Toggles the clicked chip in the selection buffer and refreshes the modules
        binding.themaChipsList.setOnChipClickListener { id, position ->
            val selectedChipsBuffer = viewModel.selectedChipsBuffer

            // Null or non-integer ids skip the toggle, but postDiscoverEvent below still runs.
            id?.toIntOrNull()?.also { chipId ->
                viewModel.chips.value?.firstOrNull { it.id == chipId }?.also { filterChip ->
                    viewModel.logThemaSelection(id, filterChip, chipId)
                }
                // Example: with the buffer at {3, 5}, clicking 5 leaves {3} and refreshes.
                // Clicking 3 then empties the buffer, so clearAllChips is set instead of
                // refreshing.
                if (selectedChipsBuffer.contains(chipId)) {
                    selectedChipsBuffer.remove(chipId)
                    if (selectedChipsBuffer.isEmpty()) {
                        viewModel.clearAllChips.value = true
                    } else {
                        viewModel.isModelRefreshNeeded = true
                        viewModel.refreshModules()
                    }
                } else {
                    // A new selection logs the navigation event with the click position, then
                    // refreshes like a removal does.
                    selectedChipsBuffer.add(chipId)
                    viewModel.logEventThemaNavigation(id, position, chipId)

                    viewModel.isModelRefreshNeeded = true
                    viewModel.refreshModules()
                }
            }

            viewModel.postDiscoverEvent()
        }

        binding.moduleList.run {
            // Clearing first means only the two dividers added below are on the list.
            removeAllDecorations()
            addItemDecoration(
                GridDividerDecoration(
                    VerticalSpec(viewModel.modelVerticalGridDecoration),
                    R.drawable.vertical_grid_divider
                )
            )
            addItemDecoration(
                GridDividerDecoration(
                    HorizontalSpec(viewModel.modelHorizontalGridDecoration),
                    R.drawable.discover_horizontal_grid_divider
                )
            )
        }
        moduleListView.addOnScrollListener(ScrollPageTrigger(viewModel, moduleListView, 1))

        // The new range is stored before both events are posted. Nothing is posted when the range
        // equals the stored one.
        VisibleRangeTracker(binding.moduleList).start { visibleModules ->
            if (viewModel.visibleModules != visibleModules) {
                viewModel.visibleModules = visibleModules
                viewModel.postVisiblePageEvent()
                viewModel.postVisibleModuleEvent()
            }
        }
    }

    private fun RecyclerView.removeAllDecorations() {
        // Index 0 is removed each time because later indices shift down after every removal.
        while (itemDecorationCount > 0) {
            removeItemDecorationAt(0)
        }
    }
}
