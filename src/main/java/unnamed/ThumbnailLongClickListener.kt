package unnamed

import com.solvirel.presentation.thumbnail.ThumbnailView

/**
 * ThumbnailView.onLongClickListener: told when the thumbnail is long-pressed, with the pressed
 * view; true consumes the long click.
 */
fun interface ThumbnailLongClickListener {
    fun onThumbnailLongClick(view: ThumbnailView): Boolean
}
