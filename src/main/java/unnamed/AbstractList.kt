/*
 * Bounds checks for list indexes, as static methods of an object so Java callers reach them
 * without an instance. Each check returns at once when its indexes are in range; otherwise it
 * hands a built message to a reporting helper instead of returning normally.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import com.google.gson.JsonObject

import androidx.compose.ui.node.ComposeUiNode

import androidx.compose.ui.materialize

import androidx.compose.ui.Alignment

import androidx.compose.runtime.invalidApplier

import androidx.compose.runtime.internal.composableLambda

import androidx.compose.runtime.Updater

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.MotionEvent
import android.widget.EdgeEffect
import androidx.compose.foundation.ClickableKt
import androidx.compose.runtime.Composer
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.semantics.Role
import androidx.core.app.RemoteInput
import com.solvirel.dataia.room.model.AudiobookChapter
import com.solvirel.dataia.room.model.DbOfflineAudioDrm
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.util.Arrays
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject

/** Library twin, kotlin.collections.AbstractList index checks: members moved word for word out of UiHelpers2.kt; kept out of the build. */
object AbstractList {
        @JvmStatic
        public fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            ExceptionHelper.indexOutOfBounds(MessageFormats.join("index: ", index, size, ", size: "))
        }

        @JvmStatic
        public fun checkPositionIndex(index: Int, size: Int) {
            if (index >= 0 && index <= size) {
                return
            }
            ExceptionHelper.indexOutOfBounds(MessageFormats.join("index: ", index, size, ", size: "))
        }

        @JvmStatic
        public fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex >= 0 && toIndex <= size) {
                if (fromIndex <= toIndex) {
                    return
                }
                ErrorReporter.illegalArgument(MessageFormats.join("fromIndex: ", fromIndex, toIndex, " > toIndex: "))
                // Keeps a bad order from also reaching the out-of-bounds report below if the
                // helper returns.
                return
            }
            Log2.indexOutOfBounds(size, StringUtils2.format(fromIndex, "fromIndex: ", ", toIndex: ", toIndex, ", size: "))
        }
}
