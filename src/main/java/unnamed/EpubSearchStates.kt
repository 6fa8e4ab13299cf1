package unnamed

import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.search.SearchAutoCompleteTextView
import com.solvirel.presentation.document.ReaderToolbarView
import com.solvirel.presentationia.document.EpubSearchResult
import component.ContentStateView

/** Where the in-book search (EpubSearchFragment) stands. */
sealed class SearchState {
    /** A search running (or run to [progress] 100), with the rows found so far. */
    data class InProgressState(val results: List<EpubSearchResult>, val progress: Int) : SearchState()
}

/** Nothing searched yet. */
object IdleState : SearchState()

/** The query was cleared. */
object EmptyQueryState : SearchState()

/** The book has no match for [query]. */
data class NoResultsState(val query: String) : SearchState()

/** The search could not run. */
object ErrorState : SearchState()

/** The in-book search screen's views (fragment_epub_search). */
class EpubSearchBinding(
    val root: ConstraintLayout,
    val contentStateView: ContentStateView,
    val searchProgressBar: ProgressBar,
    val searchResultsList: RecyclerView,
    val searchView: SearchAutoCompleteTextView,
    val toolbar: ReaderToolbarView,
)

/** Back presses go to this callback while [fragment]'s view is shown. */
fun OnBackPressedCallback.attachTo(fragment: Fragment) =
    fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner, this)
