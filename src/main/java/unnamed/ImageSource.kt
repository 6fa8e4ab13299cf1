package unnamed

/**
 * The image a ThumbnailView asks for ([ThumbnailView.imageSource]): a server image [id] at
 * [width] x [height] px, sized as [sizing], for the document [documentId], of the image [type]; or, built without a
 * sizing (the placeholder models' ImageFileSource), the app's own drawable resource [id].
 */
class ImageSource(
    val id: Int,
    val width: Int,
    val height: Int,
    val sizing: ImageSizing?,
    val documentId: Int?,
    val type: String = "word_document",
) {
    /** A drawable resource of the app, shown as it is. */
    constructor(id: Int, width: Int, height: Int) : this(id, width, height, null, null)

    /** True for the app's own drawable resource (no server request). */
    val isResource: Boolean
        get() = sizing == null

    /**
     * The signed server URL of the image (ImageUrls.kt), under its image type (document covers:
     * "word_document", as Closeables.buildImageUrl gives them); null for a drawable resource.
     */
    fun url(): String? {
        val imageSizing = sizing ?: return null
        return imageUrl(id, width, height, imageSizing, type)
    }
}
