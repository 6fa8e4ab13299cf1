package unnamed

import android.view.View
import com.solvirel.presentation.thumbnail.ThumbnailView

/**
 * ThumbnailView.onClickListener: told when the thumbnail is tapped, with the tapped view.
 */
fun interface ThumbnailClickListener {
    fun onThumbnailClick(view: ThumbnailView)

    companion object {
        /**
         * The plain view listener the book page header sets on its thumbnail (BookPageViewHolder,
         * kind 6, the only kind built): see [BookPageThumbnailClickListener].
         */
        operator fun invoke(kind: Int, holder: BookPageViewHolder): View.OnClickListener =
            BookPageThumbnailClickListener(kind, holder)
    }
}
