/*
 * Lowers a shared, atomically held count of requested items by the number just delivered, retrying
 * until its compare-and-set wins against other threads. The value Long.MAX_VALUE marks an
 * unbounded request and is never decreased.
 */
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
 * Twin of RxJava's BackpressureHelper.produced; nothing in the app calls it.
 * Moved word for word out of MiscUtils; a library twin that stays out of the build.
 */
object BackpressureHelper {
        // Subtracts produced items from the requested amount; an unbounded request stays unbounded.
        @JvmStatic
        fun subtractProduced(requested: AtomicLong, produced: Long): Long {
            // current is the value read on this attempt; the later compareAndSet succeeds only if
            // no other thread changed requested in the meantime.
            var current: Long
            var update: Long
            do {
                current = requested.get()
                // Returns without writing, so an unbounded request never turns into a finite one.
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                // Example: requested 10, produced 3 gives 7. If another thread raises requested to
                // 15 before the compareAndSet, the set fails and the loop retries with 15, storing
                // 12.
                update = current - produced
                // When produced exceeds the current amount, the shortfall is reported through
                // i70.m and requested is stored as 0.
                if (update < 0L) {
                    i70.m(q87.k(update, "More produced than requested: "))
                    update = 0L
                }
            } while (!requested.compareAndSet(current, update))
            // The returned value is the one just stored, so callers see the remaining demand after
            // their own delivery.
            return update
        }
}
