/*
 * Reacts to spinner selections, with kind choosing the behaviour. Kind 0 reaches an
 * InterestListFragment through a HomeModuleBinder's callback and restarts paging in its view
 * model. Kind 1 reaches a view model through a PodcastEpisodeSortOptions config and restarts
 * loading there. Clearing the selection does nothing.
 */
package unnamed

import android.view.View
import android.widget.AdapterView
import com.solvirel.app.library.InterestListFragment
import kotlinx.coroutines.launch

class SelectionListener(
    val kind: Int,
    val target: Any
) : AdapterView.OnItemSelectedListener {

    private fun ignoreSelection(view: AdapterView<*>) {
    }

    private fun ignoreSelectionClear(view: AdapterView<*>) {
    }

    /**
     * kind fixes the type of target (0 HomeModuleBinder, 1 PodcastEpisodeSortOptions); a mismatched
     * target throws ClassCastException. The other kinds (rebound's SpringConfiguratorView spinner) were
     * moved to the library twin SpringSelectedListener.kt.
     */
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> {
                // The spinner position indexes straight into this array, so the spinner's entries
                // must follow the same order.
                val sortType: Int = AnalyticsTracker3.values(2)[position]
                val callback = (target as HomeModuleBinder).callback
                val fragment = callback as InterestListFragment
                if (sortType == 0) throw NullPointerException()
                val viewModel = fragment.viewModel
                // Only a real change reloads, and the order matters: page goes back to 0, loading
                // is shown, old items are cleared, then the first page is fetched. Reselecting the
                // current option does nothing.
                if (viewModel.sortType != sortType) {
                    viewModel.sortType = sortType
                    viewModel.page = 0
                    viewModel.isLoading.value = true
                    viewModel.updateDisplayItems(emptyList<Any?>())
                    viewModel.fetchNextPage()
                }
            }
            1 -> {
                val sortInput = (target as PodcastEpisodeSortOptions).config
                val titleState = sortInput as TitleState
                val viewModel = titleState.viewModel
                // Each selection flips isFirstLoad, goes back to page index 1 and drops the
                // current value. It then marks the screen LOADING before launching the event
                // coroutine in the view model's scope.
                viewModel.isFirstLoad = !viewModel.isFirstLoad
                viewModel.pageIndex = 1
                viewModel.current = null
                val loadState = ScreenLoadState.LOADING
                (titleState.screen as BaseScreen).loadState.value = loadState
                ViewModelScopes.getViewModelScope(viewModel).launch(
                    block = EmitEventCoroutine(viewModel, 1)
                )
            }
        }
    }

    /**
     * No kind reacts to a cleared selection.
     */
    override fun onNothingSelected(adapterView: AdapterView<*>?) {
        when (kind) {
            0 -> {

            }
            else -> {

            }
        }
    }
}
