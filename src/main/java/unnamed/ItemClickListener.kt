package unnamed

import android.view.View
import com.solvirel.app.search.SearchAutoCompleteTextView

/**
 * A click listener, by [kind], acting on [target]. Kind 0 (SearchFragment's search field): a tap
 * on the field opens its suggestion dropdown (the recent searches before anything is typed). Other
 * builders (SearchModuleFactory builds kinds 20-22 with the kind first) add their kinds here.
 */
class ItemClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    /** The same listener with the kind given first. */
    constructor(kind: Int, target: Any) : this(target, kind)

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as SearchAutoCompleteTextView).showDropDown()
            // SearchModuleFactory's rows: 20 a publication row, 21 a document row (opens it),
            // 22 a document row's save button.
            20, 21 -> (target as ModuleComponent).launchAction()
            22 -> (target as SearchResultDocumentActionsViewModel).saveDocument()
            else -> ErrorReporter.unreachable()
        }
    }
}
