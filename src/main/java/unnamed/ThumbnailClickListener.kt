package unnamed

import com.solvirel.presentation.thumbnail.ThumbnailView

/**
 * ThumbnailView.onClickListener: told when the thumbnail is tapped, with the tapped view.
 */
fun interface ThumbnailClickListener {
    fun onThumbnailClick(view: ThumbnailView)
}
