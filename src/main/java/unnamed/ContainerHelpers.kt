/*
 * Binary-searches the sorted prefix of an int or long array. It returns the matching index, or the
 * bitwise inverse of the insertion point when the value is absent. A negative result therefore
 * signals a miss, and inv() on it recovers where the value would go. The two versions differ only
 * in element type and parameter order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import com.google.gson.JsonObject
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.ui.Alignment
import androidx.compose.runtime.Updater
import androidx.compose.foundation.layout.Arrangement
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.inputmethodservice.InputMethodService
import android.media.Image
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.DisplayMetrics
import android.util.Size
import android.util.SizeF
import android.view.View
import androidx.compose.animation.core.SnapSpec
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import com.fullstory.FS
import com.solvirel.app.reader0.R
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Library twin, kept out of the build: AndroidX collection's ContainerHelpers binary searches, moved word for word out of the
 * union class unnamed/GeneralUtils.kt (companion statics). No app code calls them.
 */
class ContainerHelpers {
    companion object {
        /** Returns the index of [value] among the first [size] entries, or the inverted insertion point. */
        @JvmStatic
        fun binarySearch(size: Int, value: Int, array: IntArray): Int {
            // Only indices 0 until size are searched, so slots past size may hold anything. A size
            // of 0 skips the loop and returns inv(0) = -1.
            var high = size - 1
            var low = 0
            while (low <= high) {
                // ushr treats the sum as unsigned, so the midpoint stays correct even when low +
                // high overflows Int.
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                    continue
                }
                // Reached only when midValue >= value, so <= here means equal. With duplicates,
                // any one of the matching indices may be returned.
                if (midValue <= value) {
                    return mid
                }
                high = mid - 1
            }
            // low ends as the insertion point, and inv() turns it into -(low + 1), which is always
            // negative. Searching 5 in [1, 3, 7] with size 3: mid 1 holds 3 < 5, so low becomes 2;
            // mid 2 holds 7 > 5, so high becomes 1. The loop ends and the result is inv(2) = -3.
            return low.inv()
        }


        /** Returns the index of [value] among the first [size] entries, or the inverted insertion point. */
        @JvmStatic
        fun binarySearch(array: LongArray, size: Int, value: Long): Int {
            // Same search over a LongArray, with the array passed first instead of last.
            var high = size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                    continue
                }
                if (midValue <= value) {
                    return mid
                }
                high = mid - 1
            }
            return low.inv()
        }
    }
}
