/*
 * Turns a byte array into printable text one byte at a time. Printable ASCII is copied as is.
 * Backslash, both quote marks and the named control characters get a backslash escape. Every other
 * byte becomes a backslash and three octal digits, so the text can grow to four characters per
 * input byte.
 */
package unnamed

import com.google.gson.JsonObject
import android.net.Uri
import android.system.Os
import android.view.View
import android.view.ViewOutlineProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.solvirel.api.models.legacy.UserLegacy
import java.io.File
import java.io.IOException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Library twin: these members were moved word for word out of the union object
 * UserMapper. They copy protobuf's com.google.protobuf.TextFormatEscaper.escapeBytes.
 * The library is on the class path; this file stays out of the build.
 */
object TextFormatEscaper {
    /** Returns a human-readable representation of an array of arbitrary bytes. */
    fun ByteArray.escapeBytes(): String {
        // The capacity is only a starting size: escapes make the text longer, and the builder
        // grows as needed.
        val result = StringBuilder(size)
        for (element in this) {
            // Masking turns each byte into an unsigned value from 0 to 255. Without it, bytes at
            // or above 0x80 would be negative numbers; with it, they reach the octal branch as
            // large values.
            val b = element.toInt() and 0xff
            when (b) {
                0x5c -> result.append("\\\\")

                0x0d -> result.append("\\r")

                0x0a -> result.append("\\n")

                0x07 -> result.append("\\a")

                0x08 -> result.append("\\b")

                0x09 -> result.append("\\t")

                0x0b -> result.append("\\v")

                0x0c -> result.append("\\f")

                0x27 -> result.append("\\\'")

                0x22 -> result.append("\\\"")

                else -> {
                    if (b >= 0x20 && b <= 0x7e) {
                        // Printable ascii
                        result.append(b.toChar())
                    } else {
                        // Three octal digits, high to low. Byte 0xff (255) gives 255 ushr 6 = 3,
                        // (255 ushr 3) and 7 = 7, and 255 and 7 = 7, so the output is \377. Byte
                        // 0x01 gives \001. The top digit needs only two bits because a byte has
                        // eight.
                        result.append('\\')
                        result.append('0' + (b ushr 6 and 0x3))
                        result.append('0' + (b ushr 3 and 0x7))
                        result.append('0' + (b and 0x7))
                    }
                }
            }
        }
        return result.toString()
    }
}
