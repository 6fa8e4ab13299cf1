package unnamed

import com.solvirel.app.reader0.R

/**
 * Size class of a thumbnail by its width; [minWidthRes] is the dimension a width must reach.
 * Declared from large to small so that the first constant whose threshold is met is the largest
 * one; the ordinal plus one is the id of the matching [ArticleThumbnailSize].
 */
enum class ThumbnailSize(val minWidthRes: Int) {
    LARGE(R.dimen.thumbnail_large_threshold),
    MEDIUM(R.dimen.thumbnail_medium_threshold),
    SMALL(R.dimen.thumbnail_small_threshold),
    X_SMALL(R.dimen.thumbnail_tiny_threshold)
}
