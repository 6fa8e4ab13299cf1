package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding
import com.solvirel.app.reader0.R

/**
 * The footer of a saved-item carousel card (R.id.savedCarouselFooter): the save icon ([extras]),
 * the reading-state text ([values]) and the reading progress bar. Callers cast each view to the
 * type they need.
 */
class SavedCarouselFooterBinding(
    private val rootView: View,
    @JvmField val extras: View,
    @JvmField val progressBar: View,
    @JvmField val values: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Binds an inflated footer; a missing child fails with its resource name. */
        @JvmStatic
        fun bind(rootView: View): SavedCarouselFooterBinding {
            var missingId = R.id.extras
            val extras = ViewFinder.findChildViewById(R.id.extras, rootView)
            if (extras != null) {
                missingId = R.id.progressBar
                val progressBar = ViewFinder.findChildViewById(R.id.progressBar, rootView)
                if (progressBar != null) {
                    missingId = R.id.values
                    val values = ViewFinder.findChildViewById(R.id.values, rootView)
                    if (values != null) {
                        return SavedCarouselFooterBinding(rootView, extras, progressBar, values)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        }
    }
}
