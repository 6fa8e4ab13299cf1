package unnamed

import android.view.View
import com.solvirel.app.search.SearchFragment
import com.solvirel.app.ui.LockableViewPager

/**
 * A click listener picked by [kind] (written from its one caller, StateCollector 18): kind 26 is the
 * retry of the search screen's "Search not ready yet" bar ([owner] the SearchFragment, [payload] the
 * ShowSearchResult effect of the query sent before the search form's structure had come): the query
 * is submitted again on the results pager's current page.
 */
class IndexedClickListener(val kind: Int, val owner: Any?, val payload: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            26 -> {
                val fragment = owner as SearchFragment
                val effect = payload as ShowSearchResult
                val page = (fragment.binding!!.tertiary as LockableViewPager).currentItem
                fragment.viewModel.onEvent(SearchSubmit(effect.query, page))
            }
            else -> ErrorReporter.unreachable()
        }
    }
}
