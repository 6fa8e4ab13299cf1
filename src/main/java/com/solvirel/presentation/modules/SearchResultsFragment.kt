/*
 * Shows search results in the drawer layout and replaces every list decoration with six divider
 * decorations, each pairing one view-model state with one drawable. Lifecycle actions from onPause
 * and onResume run at once while the fragment is added, or are queued and replayed at the end of
 * view setup. After that, the list gets a scroll listener for paging, and the load state is
 * observed for the view's lifetime.
 */
package com.solvirel.presentation.modules

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R
import unnamed.FunctionWrapper
import unnamed.ScrollPageTrigger
import unnamed.DividerItemDecoration3
import unnamed.ScreenViewModel
import unnamed.SearchResultsAction
import unnamed.StatusFunction

class SearchResultsFragment : ModuleListFragment() {
    /**
     * Holds actions deferred while the fragment was not added; onViewCreated runs them in order
     * and then empties the list.
     */
    val pendingActions = ArrayList<Function0<*>>()

    /**
     * A page with the filters' drawer (the module screens' layout with a drawer): the results' filter
     * header (ModuleViewFactory 22) opens its options in the page's drawer.
     */
    override val layoutId: Int
        get() = R.layout.modules_container_with_drawer

    /**
     * The factory comes from invoking SearchResultsAction with kind 2 when the view model is first
     * requested.
     */
    override val viewModel: ScreenViewModel by viewModels(factoryProducer = { SearchResultsAction(this, 2).invoke() as ViewModelProvider.Factory })

    /**
     * An action runs immediately only when isAdded is true; otherwise it waits in pendingActions.
     */
    fun runWhenAdded(action: Function0<*>) {
        if (isAdded) {
            action()
        } else {
            pendingActions += action
        }
    }

    override fun onPause() {
        super.onPause()

        runWhenAdded(SearchResultsAction(this, 1))
    }

    override fun onResume() {
        super.onResume()

        runWhenAdded(SearchResultsAction(this, 0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.moduleList)?.let { moduleList ->
            // The view model's six divider rules, in the order it declares them (ScreenViewModel:
            // section, result line, result space, last result, carousel top, carousel bottom).
            while (moduleList.itemDecorationCount > 0) {
                // Removing index 0 until the count is zero clears every decoration already
                // attached, so only the six below draw.
                moduleList.removeItemDecorationAt(0)
            }

            // RecyclerView draws decorations in the order they are added, so this order is the
            // drawing order.
            moduleList.addItemDecoration(DividerItemDecoration3(viewModel.titleState, R.drawable.search_section_divider, null))
            moduleList.addItemDecoration(DividerItemDecoration3(viewModel.authorState, R.drawable.search_result_divider_line, null))
            moduleList.addItemDecoration(DividerItemDecoration3(viewModel.coverState, R.drawable.search_result_divider_space_medium, null))
            moduleList.addItemDecoration(DividerItemDecoration3(viewModel.pageState, R.drawable.search_result_divider_space_large, null))
            moduleList.addItemDecoration(DividerItemDecoration3(viewModel.descriptionState, R.drawable.search_carousel_top_divider, null))
            moduleList.addItemDecoration(DividerItemDecoration3(viewModel.ratingState, R.drawable.search_carousel_bottom_divider, null))
        }

        // Replays queued actions only after the dividers are in place, and clears them so none
        // runs twice.
        pendingActions.forEach { it() }
        pendingActions.clear()

        moduleListView.addOnScrollListener(
            ScrollPageTrigger(
                this@SearchResultsFragment,
                moduleListView,
                3
            )
        )

        // Bound to viewLifecycleOwner, so the observer is removed along with the view.
        viewModel.loadState.observe(viewLifecycleOwner, FunctionWrapper(StatusFunction(23), 11))
    }
}
