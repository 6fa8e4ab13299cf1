package unnamed

import android.view.ViewTreeObserver
import com.solvirel.app.search.SearchAutoCompleteTextView
import com.solvirel.app.search.SearchFragment

/**
 * A one-shot layout listener, by [kind]. Kind 3 (SearchFragment.onStart, when the state says the
 * dropdown was showing): once the focused search field is laid out again, its dropdown reopens,
 * and the listener removes itself.
 */
class GlobalLayoutHandler(val kind: Int, val view: Any, val owner: Any) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            3 -> {
                val searchView = view as SearchAutoCompleteTextView
                searchView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Only while the screen still shows the field.
                if ((owner as SearchFragment).isAdded && searchView.hasFocus()) {
                    searchView.showDropDown()
                }
            }
            else -> ErrorReporter.unreachable()
        }
    }
}
