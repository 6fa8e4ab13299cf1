/*
 * Companion-only helpers share one `StringBuilderPool` and turn display, byte and Base64 input
 * into values. The rounded-corner lookup maps a display corner into a `RoundedCornerInfo` with an
 * index from 0 to 3. The hex and Base64 helpers hold no state and can be called in any order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.material3.Typography
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Updater
import androidx.compose.runtime.ScopeUpdateScope
import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Base64
import android.util.Log
import android.view.Display
import android.view.RoundedCorner
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.runtime.composer.gapbuffer.GapAnchor
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.fullstory.FS
import com.google.android.material.appbar.AppBarLayout
import com.solvirel.app.reader0.R
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Objects
import kotlinx.serialization.descriptors.SerialDescriptor
import com.google.gson.JsonObject

/**
 * Library twin, left out of the build: library-style helpers with no app caller whose library is not identified yet (a builder
 * pool, the display rounded-corner lookup, hex and URL-safe base64 coding); kept word for word until they are placed.
 * Moved word for word out of the union class AppHelpers3 (its companion); no app code calls these members.
 */
class AppHelpers3Unplaced {
    companion object {
        /**
         * Exposed as a static Java field, so Java callers share this same pool instance.
         */
        @JvmField
        val pool = StringBuilderPool(26)

        fun roundedCornerInfo(display: Display, position: Int): RoundedCornerInfo? {
            // `Display.getRoundedCorner` exists only from API 31, so older devices always get
            // null.
            if (Build.VERSION.SDK_INT < 31) return null
            // The display may report no corner at this position, which also yields null.
            val roundedCorner = display.getRoundedCorner(position) ?: return null
            // Corners are numbered clockwise from top-left: 0, 1, 2, 3.
            val index = when (roundedCorner.position) {
                RoundedCorner.POSITION_TOP_LEFT -> 0
                RoundedCorner.POSITION_TOP_RIGHT -> 1
                RoundedCorner.POSITION_BOTTOM_RIGHT -> 2
                RoundedCorner.POSITION_BOTTOM_LEFT -> 3
                else -> {
                    // Any other position is reported as a failure, and the method returns null
                    // instead of an index.
                    ErrorReporter.fail(IntFormat.prefixed(roundedCorner.position, "Invalid position: "))
                    return null
                }
            }
            return RoundedCornerInfo(index, roundedCorner.radius, roundedCorner.center)
        }

        fun toHexString(bytes: ByteArray): String {
            // Each byte becomes exactly two lowercase digits, so the size is known up front.
            val result = StringBuilder(bytes.size * 2)
            val digits = "0123456789abcdef"
            for (b in bytes) {
                val i = b.toInt()
                // This reads as (i and 0xFF) ushr 4, which masks the sign first. For byte -1, 255
                // ushr 4 is 15, giving 'f'.
                result.append(digits[i and 0xFF ushr 4])
                // Low nibble: for byte -1, -1 and 15 is 15, so the byte is written as "ff".
                result.append(digits[i and 15])
            }
            return result.toString()
        }

        fun decodeBase64(value: String?): ByteArray? {
            // Null in gives null out, with no call to `Base64`.
            if (value == null) return null
            return Base64.decode(value, 11)
        }

        fun encodeBase64(input: ByteArray?): String? {
            // Null input gives null, so both Base64 helpers pass null straight through.
            if (input == null) return null
            return Base64.encodeToString(input, 11)
        }
    }
}
