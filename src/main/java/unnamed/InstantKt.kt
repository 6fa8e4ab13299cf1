/*
 * Tables and small routines for reading and writing instants as text. They cover powers of ten,
 * digit tables, two-digit zero padding, character and two-digit reads, and parse failures that
 * quote the input. checkChar gives null on a match and otherwise the sg4 that parseFailure builds,
 * so callers go on only on null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.Signature
import android.graphics.Color
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.text.TextPaint
import android.util.TypedValue
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.IconCompat
import androidx.fragment.app.Fragment
import com.fullstory.FS
import com.solvirel.app.SolvirelApp
import com.solvirel.app.library.AvailableSoonActivity
import com.solvirel.app.reader0.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Library twin, left out of the build: kotlinx-datetime's ISO instant parsing and
 * formatting helpers (powers of ten, fraction-digit tables, zero padding, two-digit and char
 * checks, parse failures). Moved word for word out of the union class ComponentGallery; no app
 * code calls them.
 */
class InstantKt {
    companion object {
        /**
         * Index n holds 10 to the power n, for n from 0 to 9.
         */
        @JvmField
        val POWERS_OF_TEN = intArrayOf(1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000)

        /**
         * The numbers from 1 to 14 that 3 does not divide, in ascending order.
         */
        @JvmField
        val NON_MULTIPLES_OF_THREE = intArrayOf(1, 2, 4, 5, 7, 8, 10, 11, 13, 14)

        @JvmField
        val MULTIPLES_OF_THREE = intArrayOf(3, 6)

        /**
         * The same pattern cut below nine.
         */
        @JvmField
        val NON_MULTIPLES_OF_THREE_BELOW_NINE = intArrayOf(1, 2, 4, 5, 7, 8)

        @JvmStatic
        fun appendZeroPadded(zeroTarget: StringBuilder, valueTarget: StringBuilder, value: Int) {
            // Only values under 10 get a leading zero: 7 writes 0 then 7, and 42 is written as is.
            // The zero and the value may go to different builders.
            if (value < 10) {
                (zeroTarget as Appendable).append('0')
            }
            valueTarget.append(value)
        }

        @JvmStatic
        fun checkChar(input: String, expected: String, index: Int, predicate: (Char) -> Boolean): sg4? {
            // An index outside input throws. For input "12:3x", index 4 and a digit check, 'x' is
            // rejected and the message reads "but got 'x' at position 4".
            val charAt = input[index]
            if (predicate(charAt)) {
                return null
            }
            return parseFailure(input, "Expected " + expected + ", but got '" + charAt + "' at position " + index)
        }

        @JvmStatic
        fun parseFailure(input: String, message: String): sg4 {
            // The quoted input is cut by truncateForMessage to 64 characters, while sg4 also
            // receives the full input.
            return sg4(
                StringBuilder(message).append(" when parsing an Instant from \"")
                    .append(truncateForMessage(64, input)).append('"').toString(),
                input,
                3
            )
        }

        @JvmStatic
        fun parseTwoDigits(index: Int, text: String): Int {
            // Digits are read by character arithmetic: "45" gives 4*10 + 5 = 45. Non-digit
            // characters give values outside 0 to 99 rather than an error, and index + 1 must be
            // inside text.
            val tens = (text[index] - '0') * 10
            return text[index + 1] - '0' + tens
        }

        @JvmStatic
        fun truncateForMessage(maxLength: Int, text: String): String {
            // Text up to maxLength comes back whole. Longer text keeps its first maxLength
            // characters and gains "...", so 70 characters cut at 64 become 67.
            if (text.length <= maxLength) {
                return text.toString()
            }
            return text.subSequence(0, maxLength).toString() + "..."
        }
    }
}
