package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding
import com.solvirel.app.reader0.R

/**
 * The footer of a saved article card: the save icon ([extras]) and the reading-time text
 * ([values]). Callers cast both to the view types they need.
 */
class SavedItemFooterBinding(
    private val rootView: View,
    @JvmField val extras: View,
    @JvmField val values: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Binds an inflated footer; a missing child fails with its resource name. */
        @JvmStatic
        fun bind(rootView: View): SavedItemFooterBinding {
            var missingId = R.id.extras
            val extras = ViewFinder.findChildViewById(R.id.extras, rootView)
            if (extras != null) {
                missingId = R.id.values
                val values = ViewFinder.findChildViewById(R.id.values, rootView)
                if (values != null) {
                    return SavedItemFooterBinding(rootView, extras, values)
                }
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        }
    }
}
