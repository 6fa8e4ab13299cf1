/*
 * Doubles a 16-byte block in the 128-bit field: the whole block is shifted left by one bit, and
 * the constant 0x87 is folded into the last byte when the bit shifted out of the first byte was
 * set. A wrong-length input is reported through ErrorReporter.fail and gives null. The input array
 * is only read, and the result is a new array.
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
 * Library twin, left out of the build: com.google.crypto.tink.mac.internal AesUtil.dbl (the CMAC subkey doubling).
 * Moved word for word out of the union class AppHelpers3 (its companion); no app code calls these members.
 */
class AesUtil {
    companion object {
        fun generateCmacSubkey(input: ByteArray): ByteArray? {
            // Any length other than 16 stops here, so the loop below can read input[i + 1] up to
            // index 15.
            if (input.size != 16) {
                ErrorReporter.fail("value must be a block.")
                return null
            }
            val result = ByteArray(16)
            for (i in 0 until 16) {
                // The mask with 0xFE drops the sign-extended high bits that toInt() leaves on a
                // negative byte, so only the shifted low eight bits are kept.
                result[i] = (input[i].toInt() shl 1 and 0xFE).toByte()
                if (i < 15) {
                    // Carries the top bit of the next byte into bit 0 of this one. For example,
                    // input[i + 1] = 0x80 gives -128 shr 7 = -1, and -1 and 1 = 1.
                    result[i] = (result[i].toInt() or (input[i + 1].toInt() shr 7 and 1).toByte().toInt()).toByte()
                }
            }
            val lastIndex = 15
            // Because the byte is signed, shr 7 gives -1 when the top bit of input[0] is set and 0
            // when it is not. Masking with 0x87 then gives 0x87 or 0: for input[0] = 0x80 the last
            // byte is XORed with 0x87, and for input[0] = 0x7F it is left unchanged.
            result[lastIndex] = (result[lastIndex].toInt() xor (input[0].toInt() shr 7 and 0x87).toByte().toInt()).toByte()
            return result
        }
    }
}
