package unnamed

/**
 * Where a thumbnail's image comes from; [id] is the image, file or document id the image request
 * is built from.
 */
sealed class ThumbnailSource {
    abstract val id: Int
}

/** A server image of its own (e.g. a collection's thumbnail), requested square. */
data class ImageResourceSource(override val id: Int) : ThumbnailSource()

/** An image requested at the size of the view's own layout params. */
data class ImageFileSource(override val id: Int) : ThumbnailSource()

/** A document's cover, requested at the standard thumbnail sizes. */
data class SizedImageSource(override val id: Int) : ThumbnailSource()
