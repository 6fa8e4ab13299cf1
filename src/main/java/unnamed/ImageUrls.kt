@file:JvmName("ImageUrls")

package unnamed

import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/**
 * The signed URL of a server image: "<typeName>/<serverId>/<sizing part>/<width>x<height>", built
 * and signed the way Closeables.buildImageUrl builds and signs the document images' path (same
 * base, salt, SHA-1 digest and "/1" suffix).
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
    val salted = path + "IMAGE_URL_SALT_PLACEHOLDER"
    val digest = MessageDigest.getInstance("SHA-1")
    val bytes = salted.toByteArray(StandardCharsets.ISO_8859_1)
    digest.update(bytes, 0, bytes.size)
    val hash = digest.digest()
    val hexDigits = "0123456789abcdef"
    val hex = StringBuilder(hash.size * 2)
    for (b in hash) {
        val v = b.toInt()
        hex.append(hexDigits[(v and 0xf0) ushr 4])
        hex.append(hexDigits[v and 0xf])
    }
    return "https://images.example/img/" + path + "/" + hex.substring(0, 10) + "/1"
}
