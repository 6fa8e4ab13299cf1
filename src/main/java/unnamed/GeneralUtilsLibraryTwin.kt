/*
 * Holds two static helpers. wrapDirectBootException decides whether a FileNotFoundException came
 * from credential-encrypted storage being locked: it reads the per-user ce_available system
 * property through reflection, and unless that says the storage is available it probes the
 * directory by creating a test file, wrapping the exception only when that creation fails.
 * computeWindowSize finds the Activity, InputMethodService or Application behind a view's context
 * and measures its current window bounds with the metrics implementation for the API level. When
 * no such context is found it falls back to the configuration's screen size in dp. Both paths
 * return pixels packed into one Long together with the dp size.
 */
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
 * Library twin, kept out of the build: two companion statics of the union class
 * unnamed/GeneralUtils.kt that copy library code, moved word for word; no file calls them:
 * wrapDirectBootException (AndroidX DataStore's file storage: a FileNotFoundException while
 * credential-encrypted storage is locked) and computeWindowSize (the window-size computation of
 * androidx.window / Compose window size classes: window metrics by API level, px and dp sizes).
 */
class GeneralUtilsLibraryTwin {
    companion object {
        // Moved word for word out of GeneralUtils' companion: a pool no file reads, of a
        // type (ObjectCache) no file holds.
        @JvmField
        val cachePool: ObjectCache = ObjectCache(24)

        /**
         * Wraps [e] when credential-encrypted storage is still locked, which is detected by
         * failing to create a sibling file in [file].
         */
        @JvmStatic
        fun wrapDirectBootException(file: String?, e: FileNotFoundException): Exception {
            // Stays false when any step of the property read throws, so a failure leads on to the
            // file probe.
            var ceDirAvailable = false
            try {
                // SystemProperties.get(key, default) is reached by reflection and invoked with a
                // null receiver because it is static.
                val method = Class.forName("android.os.SystemProperties").getMethod(
                    "get",
                    String::class.java, String::class.java
                )
                var userId: Int
                try {
                    // The user handle is written to a parcel and its first int is read back as the
                    // user id. The parcel is recycled whether or not that succeeds.
                    val parcel = Parcel.obtain()
                    try {
                        android.os.Process.myUserHandle().writeToParcel(parcel, 0)
                        parcel.setDataPosition(0)
                        userId = parcel.readInt()
                    } finally {
                        parcel.recycle()
                    }
                } catch (t: Throwable) {
                    FS.log_d(
                        "DirectBootExceptionUtil",
                        ("Error when reading current user id." +
                                " Selected default user id `0`.")
                    )
                    // A failure here falls back to user 0 instead of aborting the property read.
                    userId = 0
                }
                // Only the exact string "true" counts as available. The default "false" comes back
                // when the property is unset.
                ceDirAvailable = (method.invoke(null,
                    "sys.user.$userId.ce_available", "false") as String) == "true"
            } catch (t: Throwable) {
                // A failed lookup is kept on the original exception as a suppressed one, and the
                // method goes on to the probe.
                ExceptionUtil.addSuppressed(e, t)
            }
            // When storage is available, or there is no directory to probe, the original exception
            // is returned unchanged.
            if (ceDirAvailable || file == null) {
                return e
            }
            // An existing probe file is deleted first, so the probe always attempts a fresh
            // creation.
            val pageTestFile = File(file, "siblingTestFile.txt")
            if (pageTestFile.exists()) {
                pageTestFile.delete()
            }
            try {
                pageTestFile.createNewFile()
            } catch (unused: IOException) {
                // An IOException while creating the file is taken as locked storage. The finally
                // block still deletes the probe file before this value is returned.
                return DirectBootException(e)
            } finally {
                pageTestFile.delete()
            }
            return e
        }

        /** Computes the window size in pixels and dp for the window hosting [view]. */
        @JvmStatic
        fun computeWindowSize(view: View): WindowSize {
            val context = view.context
            // Walks down the base-context chain until it meets an Activity, InputMethodService or
            // Application. A context that is not a wrapper, or a wrapper with a null base, ends
            // the walk with null.
            var unwrapped: Context? = context
            while (true) {
                if (unwrapped is ContextWrapper) {
                    if (unwrapped is Activity || unwrapped is InputMethodService
                        || unwrapped is Application) {
                        break
                    }
                    val wrapper: ContextWrapper = unwrapped
                    if (wrapper.baseContext != null) {
                        unwrapped = wrapper.baseContext
                        continue
                    }
                }
                unwrapped = null
                break
            }
            if (unwrapped != null) {
                val config = WindowMetricsDefaults.CONFIG
                val wrapper = unwrapped as ContextWrapper
                val sdk = Build.VERSION.SDK_INT
                // API 34 and up, API 30 to 33, and older levels each use their own metrics
                // implementation.
                val bounds = (if (sdk >= 34) WindowMetricsApi34.INSTANCE
                    else if (sdk >= 30) WindowMetricsApi30.INSTANCE
                    else WindowMetricsLegacy.INSTANCE).computeCurrentMetrics(wrapper, config.densityCompat).bounds
                val width = bounds.toRect().width()
                // Width goes in the high 32 bits and height in the low 32, masked so a negative
                // height cannot spill into the width. For example, 1080 x 2340 packs as (1080 shl
                // 32) or 2340.
                val pixelSize = (bounds.toRect().height().toLong() and 0xffffffffL) or (width.toLong() shl 32)
                val dpSize = Densities.of(unwrapped).toDpSize(SizeConversions.toSize(pixelSize))
                return WindowSize(pixelSize, dpSize)
            }
            // Fallback when no Activity, InputMethodService or Application was found: the
            // configuration's screen size in dp is converted to pixels with the context's density.
            val configuration = context.resources.configuration
            val density = Densities.of(context)
            val dpSize = DpSizes.of(configuration.screenWidthDp, configuration.screenHeightDp)
            val size = density.toSize(dpSize)
            // The converted size holds two Float bit patterns, width high and height low. Each is
            // unpacked, truncated to Int and repacked in the same layout as the path above.
            val width = Float.fromBits((size shr 32).toInt()).toInt()
            val pixelSize = (Float.fromBits((size and 0xffffffffL).toInt()).toInt().toLong() and 0xffffffffL) or
                    (width.toLong() shl 32)
            return WindowSize(pixelSize, dpSize)
        }
    }
}
