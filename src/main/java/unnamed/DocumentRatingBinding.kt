package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.viewbinding.ViewBinding
import com.solvirel.app.reader0.R

/**
 * View binding of the star-rating row a document item includes (R.id.cohesiveThumbnailRatings):
 * the row's container and its rating bar.
 */
class DocumentRatingBinding(
    private val rootView: View,
    @JvmField val ratingBar: RatingBar,
    @JvmField val ratingContainer: LinearLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Binds the included row; a view missing from it throws, as generated bindings do. */
        @JvmStatic
        fun bind(view: View): DocumentRatingBinding {
            val ratingBar = view.findViewById<RatingBar>(R.id.ratingBar)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ratingBar))
            val ratingContainer = view.findViewById<LinearLayout>(R.id.ratingContainer)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ratingContainer))
            return DocumentRatingBinding(view, ratingBar, ratingContainer)
        }
    }
}
