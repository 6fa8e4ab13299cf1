@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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

/**
 * Library twin (decision 10), kept out of the build: members of the union class unnamed/MiscUtils.kt
 * that copy bundled library internals, moved here word for word (wave 12):
 * - Guava's AbstractFuture.AtomicHelper operations (waiter/listener/value compare-and-set; the
 *   field-updater copy is AtomicReferenceHelper, itself kept out);
 * - Guava's Lists.newArrayList(varargs), Lists.reverse and Lists.transform;
 * - a Datadog RUM model parser (Freeze from JSON);
 * - androidx.datastore's parent-directory creation and androidx.sqlite's wrapped-database holder.
 * The app uses the real libraries.
 */
abstract class MiscUtilsLibraryTwin {

    abstract fun putNext(waiter: q2?, next: q2?)

    abstract fun putThread(waiter: q2?, thread: Thread?)

    abstract fun casListeners(future: i2?, expected: f2?, update: f2?): Boolean

    abstract fun casValue(future: r2?, expected: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: r2?, expected: q2?, update: q2?): Boolean

    abstract fun takeListeners(future: i2?): f2?

    abstract fun takeWaiters(future: i2?): q2?

    companion object {
        // Capacity is the element count plus 5 plus a tenth, leaving room for a few appends before
        // the list grows. Example: 20 elements give 20 + 5 + 2 = 27.
        @JvmStatic
        fun newArrayList(vararg elements: Any?): ArrayList<Any?> {
            val arraySize = elements.size
            z25.n(arraySize, "arraySize")
            val capacity = std.V(arraySize + 5L + arraySize / 10)
            val list = ArrayList<Any?>(capacity)
            Collections.addAll(list, *elements)
            return list
        }

        // A list that is already a k09 or an oia is not wrapped again. Other lists get mia when
        // they are RandomAccess and oia otherwise.
        @JvmStatic
        fun reverse(list: List<Any?>): List<Any?> {
            if (list is k09) {
                return list.F()
            }
            if (list is oia) {
                return list.d
            }
            if (list is RandomAccess) {
                return mia(list)
            }
            return oia(list)
        }

        @JvmStatic
        fun transform(function: c88, list: List<Any?>): AbstractList<Any?> {
            if (list is RandomAccess) {
                return qia(function, list)
            }
            return ria(function, list)
        }

        // Returns null after logging when duration is missing or malformed. The same three
        // exception types are caught; others propagate.
        @JvmStatic
        fun parseFreeze(event: JsonObject): n87? {
            return try {
                n87(
                    event.get("duration").asLong
                )
            } catch (e: IllegalStateException) {
                ErrorReporter.reportParseError(
                    "Unable to parse json into type Freeze",
                    e
                )
                null
            } catch (e: NumberFormatException) {
                ErrorReporter.reportParseError(
                    "Unable to parse json into type Freeze",
                    e
                )
                null
            } catch (e: NullPointerException) {
                ErrorReporter.reportParseError(
                    "Unable to parse json into type Freeze",
                    e
                )
                null
            }
        }

        // The canonical path resolves "." and ".." first, so the real parent is the one created.
        // mkdirs' result is ignored and isDirectory decides instead, so a directory that already
        // existed or was made at the same time counts as success. A file with no parent is left
        // alone.
        @JvmStatic
        @Throws(IOException::class)
        fun ensureParentDirectory(file: File) {
            val parentFile: File? = file.canonicalFile.parentFile
            if (parentFile != null) {
                parentFile.mkdirs()
                if (!parentFile.isDirectory) {
                    uq7.i(q87.n(file, "Unable to create parent directories of "))
                    return
                }
            }
        }

        // The stored helper is reused only while it was made for this same database (==).
        // Otherwise a new one replaces it in holder.e.
        @JvmStatic
        fun getOrCreateDatabaseHelper(
            holder: jli,
            database: SQLiteDatabase
        ): a78 {
            val databaseHelper = holder.e as a78?
            if (databaseHelper != null && databaseHelper.d == database) {
                return databaseHelper
            }
            val created = a78(database)
            holder.e = created
            return created
        }

    }
}
