package unnamed

/**
 * How a cover image is fitted into its thumbnail: filling the height (optionally keeping the
 * aspect ratio), covering the whole frame, center-cropped, or covering with a manga's width.
 */
enum class ThumbnailFit {
    FILL_HEIGHT,
    FILL_HEIGHT_MAINTAIN_ASPECT_RATIO,
    COVER,
    CENTER_CROP,
    COVER_MANGA_FIT_WIDTH,
}
