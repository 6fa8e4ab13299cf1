package unnamed

import android.view.View
import com.solvirel.presentation.quickview.QuickViewFragment

/**
 * The taps on the quick view's link line ([LinkMetadata]): its icon ([which] 0) and its label
 * ([which] 1) both open the document's book page, as the other metadata taps of the quick view do.
 */
class LinkClickListener(
    val fragment: QuickViewFragment,
    val metadata: LinkMetadata,
    val which: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (which) {
            0, 1 -> fragment.viewModel.openReader("metadata_link")
            else -> ErrorReporter.unreachable()
        }
    }
}
