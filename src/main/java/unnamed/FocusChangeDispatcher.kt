package unnamed

import android.view.View
import com.solvirel.app.search.SearchFragment

/**
 * A focus listener, by [kind]. Kind 5 (SearchFragment's root layout): the root takes focus when
 * the search field gives it up (back with results showing), and the keyboard then goes away.
 */
class FocusChangeDispatcher(val kind: Int, val target: Any) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            5 -> if (hasFocus) {
                (target as SearchFragment).activity?.hideKeyboard()
            }
            else -> ErrorReporter.unreachable()
        }
    }
}
