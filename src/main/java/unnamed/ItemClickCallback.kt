package unnamed

import com.solvirel.presentation.quickview.QuickViewFragment

/**
 * The tap on one name of the quick view's author or narrator line ([kind] 21): the names carry no
 * id of their own, so the tap opens the document's book page, where its contributors are listed.
 */
class ItemClickCallback(val kind: Int, val item: AuthorItem, val fragment: QuickViewFragment) : () -> Unit {
    override fun invoke() {
        when (kind) {
            21 -> fragment.viewModel.openReader("author")
            else -> ErrorReporter.unreachable()
        }
    }
}
