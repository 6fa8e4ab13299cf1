package unnamed

import androidx.viewpager.widget.ViewPager
import com.solvirel.app.search.SearchFragment

/**
 * Follows the search results pager (SearchFragment): turning to another tab searches the last
 * query there (SearchSubmit with that page); with no query yet nothing is sent.
 */
class SearchPageChangeListener(val fragment: SearchFragment) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        val query = (fragment.viewModel.stateHolder.state.value as SearchViewState).lastQueryText
        if (query.isNotEmpty()) {
            fragment.viewModel.onEvent(SearchSubmit(query, position))
        }
    }
}
