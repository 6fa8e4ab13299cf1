package unnamed

import android.view.View
import com.solvirel.app.search.SearchAutoCompleteTextView

/**
 * A click listener, by [kind], acting on [target]. Kind 0 (SearchFragment's search field): a tap
 * on the field opens its suggestion dropdown (the recent searches before anything is typed). Other
 * builders (SearchModuleFactory builds kind 20 with the kind first) add their kinds here.
 */
class ItemClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    /** The same listener with the kind given first. */
    constructor(kind: Int, target: Any) : this(target, kind)

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as SearchAutoCompleteTextView).showDropDown()
            else -> ErrorReporter.unreachable()
        }
    }
}
