/*
 * Collects key entries into a map from output prefix to an unmodifiable list of entries, and keeps
 * at most one of them as the primary. The constructor creates the empty ConcurrentHashMap in
 * second. Each addPrimitive call first checks that this map is still there, that a primitive was
 * given and that the key is enabled. It then parses the key, derives its prefix, wraps everything
 * in a PrimitiveEntry and appends it under that prefix. Once second is null, further calls fail
 * with the after-build message.
 */
package unnamed

import android.app.Application
import android.app.NotificationChannel
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.service.media.MediaBrowserService
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import com.datadog.android.api.InternalLogger
import com.solvirel.api.models.Document
import com.solvirel.app.discover_modules.interests_carousel.CategoriesCarouselView
import com.solvirel.app.reader0.R
import component.TextView
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.Inflater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Twin of Tink's PrimitiveSet.Builder (addPrimitive); nothing in the app calls it.
 * Moved word for word out of Logger5; a library twin that stays out of the build.
 */
class PrimitiveSetBuilder {
    private var kind: Int = 0
    private var first: Class<*>? = null
    private var second: Any? = null
    /**
     * The primary entry; null until the first addPrimitive call with isPrimary true.
     */
    private var third: Any? = null
    private var fourth: Any? = null

    constructor(primitiveClass: Class<*>?) {
        kind = 22
        second = ConcurrentHashMap<Any?, Any?>()
        this.first = primitiveClass
        fourth = MonitoringLabels.EMPTY
    }

    @Throws(GeneralSecurityException::class)
    fun addPrimitive(fullPrimitive: Any?, primitive: Any?, key: KeysetKey, isPrimary: Boolean) {
        // Every other check sits inside this test, so a null map rejects the call before any
        // argument is looked at.
        if ((second as ConcurrentHashMap<*, *>?) != null) {
            if (fullPrimitive == null && primitive == null) {
                ErrorReporter.fail("at least one of the `fullPrimitive` or `primitive` must be set")
                return
            }
            if (key.status() == KeyStatus.ENABLED) {
                val entries = second as ConcurrentHashMap<PrefixKey, List<PrimitiveEntry>>
                val keyId: Int = key.keyId()
                val prefixType = key.outputPrefixType()
                val raw = PrefixType.RAW
                // RAW keys carry no id requirement for parsing; every other prefix type passes the
                // key id.
                val idRequirement: Int? = if (prefixType == raw) null else keyId
                val parsedKey = KeyParsers.GLOBAL.parse(
                    KeySerialization.create(
                        key.keyData().typeUrl(),
                        key.keyData().value(),
                        key.keyData().keyMaterialType(),
                        key.outputPrefixType(),
                        idRequirement
                    )
                )
                val ordinal = key.outputPrefixType().ordinal
                val prefix: ByteArray
                // The prefix is chosen by prefix-type ordinal: 1 gives byte 1 then the id, 2 and 4
                // give byte 0 then the id, 3 gives an empty prefix, and any other ordinal fails.
                // ByteBuffer writes the id big-endian, so id 300 under ordinal 1 gives the bytes
                // 01 00 00 01 2C.
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            prefix = PrefixConstants.EMPTY
                        } else {
                            if (ordinal != 4) {
                                ErrorReporter.fail("unknown output prefix type")
                                return
                            }
                            prefix = ByteBuffer.allocate(5).put(0.toByte()).putInt(key.keyId()).array()
                        }
                    } else {
                        prefix = ByteBuffer.allocate(5).put(0.toByte()).putInt(key.keyId()).array()
                    }
                } else {
                    prefix = ByteBuffer.allocate(5).put(1.toByte()).putInt(key.keyId()).array()
                }
                val status = key.status()
                val outputPrefixType = key.outputPrefixType()
                val id = key.keyId()
                val typeUrl = key.keyData().typeUrl()
                val entry = PrimitiveEntry(fullPrimitive, primitive, prefix, status, outputPrefixType, id, typeUrl, parsedKey)
                val list = ArrayList<PrimitiveEntry>()
                list.add(entry)
                val entryPrefix = entry.prefix
                // The map key wraps a copy, so it does not share the entry's prefix array.
                val prefixCopy = if (entryPrefix != null) Arrays.copyOf(entryPrefix, entryPrefix.size) else null
                val prefixKey = PrefixKey(prefixCopy)
                // The new single-entry list goes in first; if an equal key already had a list, it
                // is replaced by the old entries followed by this one, keeping insertion order.
                val previous = entries.put(prefixKey, Collections.unmodifiableList(list))
                if (previous != null) {
                    val merged = ArrayList<PrimitiveEntry>()
                    merged.addAll(previous)
                    merged.add(entry)
                    entries.put(prefixKey, Collections.unmodifiableList(merged))
                }
                // The entry is already in the map before the primary check, so a second primary
                // stays stored as an ordinary entry and is then reported through failState.
                if (isPrimary) {
                    if ((third as PrimitiveEntry?) == null) {
                        third = entry
                        return
                    }
                    ErrorReporter.failState("you cannot set two primary primitives")
                }
                return
            }
            ErrorReporter.fail("only ENABLED key is allowed")
            return
        }
        ErrorReporter.failState("addPrimitive cannot be called after build")
    }
}
