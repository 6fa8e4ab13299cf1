package unnamed

import androidx.appcompat.widget.SearchView
import com.solvirel.presentation.library.LibraryFollowingFragment

/** The search box of the Saved tab's FOLLOWING page: what is typed filters the page's follows. */
class FollowingSearchQueryListener(
    private val searchView: SearchView,
    private val fragment: LibraryFollowingFragment,
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        searchView.clearFocus()
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        fragment.viewModel.filter(newText)
        return true
    }
}
