package unnamed

/** The outline of a thumbnail's image and background. */
enum class ThumbnailShape {
    DEFAULT,
    DOG_EAR,
    CURVED_CORNERS_ALL,
    ROUND,
    FULL
}
