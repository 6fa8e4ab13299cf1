package unnamed

import android.view.View
import android.widget.AdapterView
import com.facebook.rebound.ui.SpringConfiguratorView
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
     * kind fixes the type of target (0 HomeModuleBinder, 1 PodcastEpisodeSortOptions, otherwise
     * SpringConfiguratorView); a mismatched target throws ClassCastException.
     */
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> {
                val sortType: Int = AnalyticsTracker3.ordinalValues(2)[position]
                val callback = (target as HomeModuleBinder).callback
                val fragment = callback as InterestListFragment
                // A sort value of 0 throws before any view-model state changes.
                if (sortType == 0) throw NullPointerException()
                val viewModel = fragment.viewModel
                // Reselecting the current sort does nothing; a new sort resets to page 0, clears
                // items and refetches.
                if (viewModel.sortType != sortType) {
                    viewModel.sortType = sortType
                    viewModel.page = 0
                    viewModel.loadingState.value = true
                    viewModel.updateDisplayItems(emptyList())
                    viewModel.fetchNextPage()
                }
            }
            1 -> {
                val sortInput = (target as PodcastEpisodeSortOptions).sortInput
                val titleState = sortInput as TitleState
                val viewModel = titleState.viewModel
                viewModel.isFirstLoad = !viewModel.isFirstLoad
                // Paging restarts at 1 with no current item, and the screen shows loading before
                // the event is emitted.
                viewModel.pageIndex = 1
                viewModel.setCurrent(null)
                val loadState = ScreenLoadState.LOADING
                (titleState.screen as BaseScreen).loadState.value = loadState
                ViewModelScopes.getViewModelScope(viewModel).launch(
                    block = EmitEventCoroutine(viewModel, 1)
                )
            }
            else -> {
                val configuratorView = target as SpringConfiguratorView
                val config = configuratorView.e[position] as FollowIconStyle
                configuratorView.O = config

                // Map the spring's tension and friction back to seek bar positions
                val tension = config.tension
                // Tension 194 gives 30, then 30 * 100000 / 200 = 15000; friction 25 gives 8, then
                // 8 * 100000 / 50 = 16000. Zero maps to progress 0.
                val tensionProgress =
                    ((if (tension == 0.0) 0.0 else (tension - 194.0) / 3.62 + 30.0).toFloat() - 0.0f) * 100000.0f / 200.0f
                val friction = config.friction
                val frictionProgress =
                    ((if (friction == 0.0) 0.0 else 8.0 + (friction - 25.0) / 3.0).toFloat() - 0.0f) * 100000.0f / 50.0f
                configuratorView.I.setProgress(Math.round(tensionProgress))
                configuratorView.K.setProgress(Math.round(frictionProgress))
            }
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {
        when (kind) {
            0 -> {

            }
            else -> {

            }
        }
    }
}
