package unnamed

import android.view.View
import zendesk.support.request.RequestActivity

/**
 * Library twin, kept out of the build: the case of the merged switch class
 * ClickDispatcher (unnamed/ClickDispatcher.kt) that copies library code, moved here word for
 * word: 7 (Zendesk Support SDK RequestActivity click, minified). No file of the tree constructs
 * this kind.
 */
class ClickDispatcherLibraryCases(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            7 -> RequestActivity.k(target as RequestActivity, view)
        }
    }
}
