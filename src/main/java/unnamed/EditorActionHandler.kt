package unnamed

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.solvirel.app.search.SearchFragment
import com.solvirel.app.ui.LockableViewPager

/**
 * The search field's keyboard action, by [kind]. Kind 1 (SearchFragment's field): the search key
 * submits the typed, non-blank query for the page the results pager shows and puts the keyboard and
 * the dropdown away; any other action is left to the field.
 */
class EditorActionHandler(val fragment: SearchFragment, val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            1 -> {
                if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
                val query = view.text.toString()
                if (query.isBlank()) return false
                val page = (fragment.binding?.tertiary as LockableViewPager?)?.currentItem ?: 0
                fragment.viewModel.onEvent(SearchSubmit(query, page))
                fragment.searchView?.dismissDropDown()
                fragment.activity?.hideKeyboard()
                return true
            }
            else -> {
                ErrorReporter.unreachable()
                return false
            }
        }
    }
}
