package unnamed

/** How a ThumbnailView derives its laid-out width and height. */
enum class AspectRatioType {
    CUSTOM_WIDTH_AND_HEIGHT,
    SQUARE_FIXED_WIDTH,
    SQUARE_FIXED_HEIGHT,
    PORTRAIT_FIXED_HEIGHT,
    PORTRAIT_FIXED_WIDTH
}
