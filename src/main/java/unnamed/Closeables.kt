@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import java.nio.charset.StandardCharsets
import java.security.MessageDigest

abstract class Closeables {

    companion object {
        @JvmStatic
        fun buildImageUrl(
            id: Int,
            type: DocumentType,
            scale: Float,
            width: Int,
            height: Int,
            flags: Int,
        ): String? {
            // Bit 32 of flags turns fitting off: fitToSize is true only while that bit is clear,
            // so flags 0 gives true and flags 32 gives false.
            val fitToSize = (flags and 32) == 0

            // Calculate the variant first and just return null if the DocumentType isn't supported.
            val variant = when (type.ordinal) {
                0, 1, 2, 3, 9, 10 -> "word_document"
                4 -> "article_fallback"
                5 -> "publication_full"
                6 -> "audiobook_square"
                7, 8 -> "song_mobile"
                else -> {
                    ErrorReporter.unreachable()
                    return null
                }
            }

            // toInt truncates toward zero, so scale 1.5 with width 33 gives 49, not 50.
            val scaledWidth = (width * scale).toInt()
            val scaledHeight = (scale * height).toInt()

            // For id 7, a non-ARTICLE type with ordinal 5, scale 2.0, width 100, height 50 and
            // flags 0, the path is publication_full/7/fit_to_size/200x100; ARTICLE uses croppedn
            // whatever the flags.
            val path = variant + "/" + id + "/" +
                (if (type == DocumentType.ARTICLE) "croppedn" else if (fitToSize) "fit_to_size" else "original/fit_to_size") +
                "/" + scaledWidth + "x" + scaledHeight
            return signedImageUrl(path)
        }

        /** The image server URL of [path]: the base, the path, then its salted SHA-1 signature and "/1". */
        @JvmStatic
        fun signedImageUrl(path: String): String {
            // The path is signed with a salted SHA-1 digest.
            val salted = path + "IMAGE_URL_SALT_PLACEHOLDER"
            val digest = MessageDigest.getInstance("SHA-1")
            // ISO-8859-1 gives one byte per character, so salted.length equals the byte count
            // passed to update; unmappable characters are replaced rather than failing.
            val bytes = salted.toByteArray(StandardCharsets.ISO_8859_1)
            digest.update(bytes, 0, salted.length)
            val hash = digest.digest()
            val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
            val hex = CharArray(hash.size * 2)
            for (index in hash.indices) {
                val offset = index * 2
                // Bytes are signed, so b can be negative; the masks keep both indexes in 0..15.
                val b = hash[index].toInt()
                hex[offset] = hexDigits[(b and 0xf0) ushr 4]
                hex[offset + 1] = hexDigits[b and 0xf]
            }
            // Only the first 10 of the digest's 40 hex characters go into the URL.
            return "https://images.example/img/" + path + "/" + String(hex).substring(0, 10) + "/1"
        }

        @JvmStatic
        fun actionToString(
            action: FeedbackType,
        ): String? {
            // As with the variant above, the result depends on the constant's position, not its
            // name.
            return when (action.ordinal) {
                0 -> "suggest_more"
                1 -> "dont_show"
                2 -> "mark_finished"
                3 -> "mark_unfinished"
                else -> {
                    ErrorReporter.unreachable()
                    null
                }
            }
        }

        @JvmStatic
        fun extractIsoDate(
            s: String,
        ): String? {
            val withMillis = Regex("^\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{3}[+-]\\d{2}:\\d{2}$")
            val withOffset = Regex("^\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}[+-]\\d{2}:\\d{2}$")
            val withCompactOffset = Regex("^\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}[+-]\\d{4}$")
            val withZulu = Regex("^\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}Z$")
            val localDateTime = Regex("^\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}$")
            val dateOnly = Regex("^\\d{4}-\\d{2}-\\d{2}$")
            // Only the shape is checked, so a month of 99 still passes; a string in none of the
            // six forms gives null.
            if (!withMillis.matches(s) && !withOffset.matches(s) && !withCompactOffset.matches(s) && !withZulu.matches(s) &&
                !localDateTime.matches(s) && !dateOnly.matches(s)
            ) {
                return null
            }
            // Every accepted form starts with the yyyy-MM-dd part.
            return s.take(10)
        }

        @JvmStatic
        fun userIdParams(i: Int): HashMap<*, *> {
            return hashMapOf<String, Any>("user_id" to i)
        }
    }
}
