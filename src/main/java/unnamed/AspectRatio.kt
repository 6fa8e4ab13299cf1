package unnamed

/**
 * The shape of a quick view thumbnail (ThumbnailKey.aspectRatio). QuickViewObserver maps the
 * constants by ordinal: PORTRAIT to a cover with its own width and height, SQUARE to a square of
 * fixed height (audiobook and podcast art).
 */
enum class AspectRatio {
    PORTRAIT,
    SQUARE,
}
