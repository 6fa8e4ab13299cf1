@file:JvmName("ImageUrls")

package unnamed

/**
 * The signed URL of a server image: "<typeName>/<serverId>/<sizing part>/<width>x<height>", signed
 * by Closeables.signedImageUrl as Closeables.buildImageUrl signs the document images' path.
 */
fun imageUrl(serverId: Int, width: Int, height: Int, sizing: ImageSizing, typeName: String): String {
    // The path parts are the two Closeables.buildImageUrl gives: "croppedn" (its articles, which
    // the thumbnails ask for as CROPPED_NORTH) and "fit_to_size" (everything else, which the
    // thumbnails ask for as STRETCHED). CROPPED has no path part of its own anywhere: it asks for
    // the FIT image and the view crops it (its callers' image views scale with centerCrop / round
    // corners).
    val sizingPart = when (sizing) {
        ImageSizing.CROPPED_NORTH -> "croppedn"
        ImageSizing.FIT, ImageSizing.CROPPED, ImageSizing.STRETCHED -> "fit_to_size"
    }
    val path = typeName + "/" + serverId + "/" + sizingPart + "/" + width + "x" + height
    return Closeables.signedImageUrl(path)
}
