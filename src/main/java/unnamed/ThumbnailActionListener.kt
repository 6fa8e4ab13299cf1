package unnamed

import android.view.View
import com.solvirel.presentation.thumbnail.ThumbnailView

/**
 * A ThumbnailView image load's success callback. [kind] 0: the thumbnail image arrived, so the
 * placeholder (title/author text shown while there is no image) is hidden; 1: the article's
 * publication logo arrived (updateMetadata keeps the logo hidden while it loads), so it is shown.
 */
class ThumbnailActionListener(private val view: ThumbnailView, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> view.binding.placeholderContainer.visibility = View.GONE
            else -> view.binding.articlePublisherLogo.visibility = View.VISIBLE
        }
    }
}
