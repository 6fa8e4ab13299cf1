package unnamed

/** Which side of a thumbnail is fixed when its model is built; ordinals are matched by callers. */
enum class ThumbnailSizing {
    FIXED_WIDTH,
    FIXED_HEIGHT,
    NONE
}
