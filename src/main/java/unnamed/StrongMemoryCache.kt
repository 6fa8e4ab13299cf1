/*
 * Keeps bitmaps in the LruCache held in secondary, and each entry stores the bitmap, its extras
 * and its allocation size from BitmapUtils. A bitmap larger than the LRU's maximum goes to the
 * SecondaryBitmapCache in primary instead. trimMemory shrinks or empties the LRU by level, and
 * getBitmap answers from the LRU alone.
 */
package unnamed

import androidx.viewbinding.ViewBinding
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.collection.LruCache
import androidx.constraintlayout.widget.ConstraintLayout
import com.datadog.android.api.InternalLogger
import com.datadog.android.api.storage.EventBatchWriter
import com.fullstory.FS
import com.google.android.gms.tasks.Task
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SplashActivity
import com.solvirel.presentation.thumbnail.ThumbnailView
import component.SolvirelImageView
import java.io.File
import java.io.FileWriter
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import androidx.media3.common.util.Assertions
import androidx.media3.decoder.CryptoInfo
import androidx.media3.exoplayer.mediacodec.LoudnessCodecController as LoudnessHelper
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import android.os.PersistableBundle
import com.datadog.android.api.storage.DataWriter
import com.datadog.android.api.storage.EventType
import com.datadog.android.api.storage.RawBatchEvent
import com.datadog.android.core.sampling.Sampler
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.internal.ViewUtils
import com.datadog.android.core.persistence.Serializer
import com.datadog.android.core.persistence.serializeToByteArray

/**
 * Library twin, kept out of the build: Coil's memory cache (trim, put, get), with the BitmapMemoryCache interface it implemented, moved word for word out of the
 * union class unnamed/FeatureHelper.kt (fields kind, primary, secondary). No app code calls them.
 */
class StrongMemoryCache : BitmapMemoryCache {
    /**
     * Levels of 40 and up empty the cache and levels 10 to 19 halve it. Any other level, such as 5
     * or 25, leaves it as it is.
     */
    override fun trimMemory(level: Int) {
        val cache: LruCache<CacheKey, CacheEntry> = secondary as BitmapLruCache
        if (level >= 40) {
            cache.evictAll()
            return
        }
        if (level in 10 until 20) {
            // Halves the current size, not the maximum: an LRU whose size() is 800 is trimmed to
            // 400.
            cache.trimToSize(cache.size() / 2)
        }
    }

    // Bitmaps larger than the whole cache go to the fallback cache instead.
    override fun putBitmap(key: CacheKey, bitmap: Bitmap, extras: Map<*, *>) {
        val size = BitmapUtils.allocationSize(bitmap)
        val cache: LruCache<CacheKey, CacheEntry> = secondary as BitmapLruCache
        // The comparison is inclusive, so a bitmap exactly as large as maxSize() still goes into
        // the LRU.
        if (size <= cache.maxSize()) {
            cache.put(key, CacheEntry(bitmap, extras, size))
            return
        }
        // Removing the key first stops getBitmap from returning an older entry under the same key
        // after the new bitmap has gone to primary.
        cache.remove(key)
        (primary as SecondaryBitmapCache).store(key, bitmap, extras, size)
    }

    /**
     * Reads the LRU only, so a key whose bitmap went to primary gives null here.
     */
    override fun getBitmap(key: CacheKey): CachedBitmap? {
        val entry = (secondary as BitmapLruCache).get(key)
        if (entry != null) {
            return CachedBitmap(entry.bitmap, entry.extras)
        }
        return null
    }
}
