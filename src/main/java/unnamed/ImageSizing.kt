package unnamed

/**
 * How a server image is sized for the view that shows it. The URL path part of each constant is
 * chosen in [imageUrl] (ImageUrls.kt).
 */
enum class ImageSizing {
    FIT,
    CROPPED,
    CROPPED_NORTH,
    STRETCHED,
}
