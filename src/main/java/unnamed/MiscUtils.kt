/*
 * Static helpers on an abstract class's companion: interpolation, bundle merging, optional class
 * lookup, reading a dimension during composition, a fast cube-root approximation, a saturating
 * atomic add, and JSON-to-Viewport parsing. The helpers keep no shared state and work only on
 * their arguments, except that dimensionResource reads density and resources from the composer it
 * is given. Subclasses only have to supply obtain and handleMessage.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import com.google.gson.JsonObject

import androidx.compose.ui.platform.LocalResourceIdCache
import androidx.compose.ui.platform.LocalImageVectorCache
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.TypedValue
import android.util.Xml
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import com.fullstory.FS
import com.solvirel.app.reader0.R
import java.io.File
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.util.AbstractList
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.EmptyCoroutineContext
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import kotlinx.coroutines.flow.Flow
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.ScopeUpdateScope

abstract class MiscUtils {

    abstract fun obtain(): Any?

    abstract fun handleMessage(message: String?)

    companion object {
        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            // Weights stop by fraction and start by the remainder, e.g. start 2, stop 10, fraction
            // 0.25 gives 2.5 + 1.5 = 4; fractions outside 0..1 extrapolate.
            return fraction * stop + (1.0F - fraction) * start
        }

        @JvmStatic
        fun lerp(start: Int, fraction: Float, stop: Int): Int {
            // The fraction is the middle argument here. For example, start 10, fraction 0.25, stop
            // 20 gives 10 + round(2.5) = 13, because Math.round rounds halves up.
            return start + Math.round((stop - start).toDouble() * fraction).toInt()
        }

        @JvmStatic
        fun mergeBundles(first: Bundle, second: Bundle): Bundle {
            // Copies first so neither input is changed, then putAll lets second's values win on
            // any key the two share.
            val merged = Bundle(first)
            merged.putAll(second)
            return merged
        }

        @JvmStatic
        fun ClassLoader.loadClassOrNull(className: String): Class<*>? {
            return try {
                // Passing false loads the class without running its static initializers; a missing
                // class yields null rather than an exception.
                Class.forName(className, false, this)
            } catch (_: ClassNotFoundException) {
                null
            }
        }

        @JvmStatic
        fun dimensionResource(id: Int, composer: Composer): Float {
            // getDimension returns pixels, so dividing by density turns the value back into dp,
            // e.g. 48px at density 2 gives 24; this needs an active composition to consume the
            // locals.
            val density = composer.consume(LocalDensity)
            return (composer.consume(LocalResources) as Resources).getDimension(id) / density.density
        }

        // Approximates the cube root with a bit-level estimate refined by two Newton steps.
        @JvmStatic
        fun fastCbrt(x: Float): Float {
            val estimate = Float.fromBits(((x.toRawBits().toLong() and 0x1ffffffffL) / 3L).toInt() + 709952852)
            // Each Newton step computes y - (y - x/y²)/3, pulling the rough bit-level guess closer
            // to the cube root; a second identical step follows.
            val refined = estimate - (estimate - x / (estimate * estimate)) * 0.33333334F
            return refined - (refined - x / (refined * refined)) * 0.33333334F
        }

        // Adds to the requested amount, capping at Long.MAX_VALUE; returns the previous amount.
        @JvmStatic
        fun addCapped(requested: AtomicLong, amount: Long): Long {
            var current: Long
            var update: Long
            do {
                current = requested.get()
                update = current + amount
                // A sum that wraps past Long.MAX_VALUE turns negative, e.g. current MAX_VALUE - 1
                // plus 5, so it is held at the maximum.
                if (update < 0L) {
                    update = Long.MAX_VALUE
                }
            } while (!requested.compareAndSet(current, update))
            return current
        }

        @JvmStatic
        fun parseViewport(event: JsonObject): Viewport? {
            return try {
                // A missing key makes get return null, so this call throws NullPointerException,
                // which the last catch handles.
                val width = event.get("width").asNumber
                val height = event.get("height").asNumber
                Viewport(
                    Objects.requireNonNull(width),
                    Objects.requireNonNull(height)
                )
            } catch (e: IllegalStateException) {
                // All three caught exceptions are reported with the same message and lead to null,
                // so callers must handle a null Viewport.
                ErrorReporter.reportParseError(
                    "Unable to parse json into type Viewport",
                    e
                )
                null
            } catch (e: NumberFormatException) {
                ErrorReporter.reportParseError(
                    "Unable to parse json into type Viewport",
                    e
                )
                null
            } catch (e: NullPointerException) {
                ErrorReporter.reportParseError(
                    "Unable to parse json into type Viewport",
                    e
                )
                null
            }
        }

    }
}
