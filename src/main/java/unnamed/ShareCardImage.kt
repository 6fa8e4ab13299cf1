package unnamed

/** A share card rendered for sharing: the name it is shared under and its PNG bytes. */
class ShareCardImage(@JvmField val name: String?, @JvmField val pngBytes: ByteArray)

/** The share card could not be rendered to an image. */
object ShareCardImageError
