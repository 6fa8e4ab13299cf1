/*
 * Reads and keys entries of an image memory cache. newCacheKey walks the loader's key factories in
 * order and takes the first non-null key from a factory whose matcher accepts the data; it then
 * adds a coil#size extra when the request has transformations. getFromMemoryCache looks a key up
 * and returns the cached image only if its bitmap config is allowed and its size suits the
 * request. A coil#size extra must equal the requested size string; without one, the image's
 * dimensions are compared with the target through the scale mode and the precision. Both methods
 * return null when the cache policy rules them out.
 */
package unnamed

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.util.Log
import android.view.MenuItem
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.widget.MenuItemHoverListener
import com.fullstory.FS
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.solvirel.app.SolvirelApp
import com.solvirel.app.library.CollectionViewFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.viewer.DocumentViewFragment
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeoutException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume

/**
 * Twin of Coil's coil3.memory.MemoryCacheService (memory cache reads and keys); nothing in the app calls it.
 * Moved word for word out of MultiCallbackHolder; a library twin that stays out of the build.
 */
class MemoryCacheService {
    fun getFromMemoryCache(
        request: LoadRequest,
        key: CacheKey,
        size: TargetSize,
        scaleMode: ScaleMode
    ): CachedImage? {
        val cachePolicy = request.memoryCachePolicy
        val precision = request.precision
        // When the policy disables reads, the cache is not consulted and null is returned.
        if (cachePolicy.readEnabled) {
            val memoryCache = (target as LoaderCore).memoryCache()
            val cached = memoryCache?.get(key)
            if (cached != null) {
                val image = cached.image
                val bitmapImage = image as? BitmapImageData
                // Only bitmap images are checked against the request's allowed configs, and a
                // bitmap with no config is treated as ARGB_8888; any other image type passes.
                val valid = if (bitmapImage == null) {
                    true
                } else {
                    val config = bitmapImage.bitmap.config
                    ConfigChecks.isConfigAllowed(request, config ?: Bitmap.Config.ARGB_8888)
                }
                if (valid) {
                    // newCacheKey puts a coil#size extra into keys for transformed requests. When
                    // it is present it must equal size.toString() exactly, and the dimension check
                    // below is skipped.
                    val cachedSize = key.extras["coil#size"] as String?
                    if (cachedSize != null) {
                        if (cachedSize != size.toString()) {
                            return null
                        }
                    } else {
                        val sampled = cached.extras["coil#is_sampled"] as? Boolean
                        // The dimension check runs when the entry was sampled, or when a size
                        // other than ORIGINAL was requested with a precision other than INEXACT;
                        // otherwise the entry is returned as is.
                        if ((sampled ?: false) || size != TargetSize.ORIGINAL && precision != SizePrecision.INEXACT) {
                            val width = image.getWidth()
                            val height = image.getHeight()
                            // Non-bitmap images get no upper bound, while bitmaps are also capped
                            // by the request's MAX_SIZE extra.
                            val maxSize = if (image is BitmapImageData) {
                                ExtrasLookup.forRequest(request, ExtraKeys.MAX_SIZE) as TargetSize
                            } else {
                                TargetSize.ORIGINAL
                            }
                            val requestedWidth = size.width
                            // A dimension that is not a fixed pixel count counts as unbounded,
                            // Int.MAX_VALUE, so min picks the other bound.
                            val requestedWidthPx = if (requestedWidth is FixedDimension) requestedWidth.pixels else Int.MAX_VALUE
                            val maxWidth = maxSize.width
                            val targetWidth = Math.min(
                                requestedWidthPx,
                                if (maxWidth is FixedDimension) maxWidth.pixels else Int.MAX_VALUE
                            )
                            val requestedHeight = size.height
                            val requestedHeightPx = if (requestedHeight is FixedDimension) requestedHeight.pixels else Int.MAX_VALUE
                            val maxHeight = maxSize.height
                            val targetHeight = Math.min(
                                requestedHeightPx,
                                if (maxHeight is FixedDimension) maxHeight.pixels else Int.MAX_VALUE
                            )
                            // These are the ratios of target to cached size on each axis; for
                            // example, a 200x100 image for a 100x100 target gives 0.5 for width
                            // and 1.0 for height.
                            var scale = targetWidth.toDouble() / width
                            val heightScale = targetHeight.toDouble() / height
                            // With either axis unbounded, the requested scale mode is ignored and
                            // FIT is used.
                            val ordinal = (if (targetWidth != Int.MAX_VALUE && targetHeight != Int.MAX_VALUE) scaleMode else ScaleMode.FIT)
                                .ordinal
                            val difference: Int
                            // Ordinal 0 keeps the larger ratio and ordinal 1 the smaller, with the
                            // difference measured on the chosen axis. For 200x100 into 100x100,
                            // ordinal 0 picks height with difference 0 and scale 1.0, while
                            // ordinal 1 picks width with difference 100 and scale 0.5.
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    ErrorReporter.noWhenBranchMatched()
                                    return null
                                }
                                if (scale < heightScale) {
                                    difference = Math.abs(targetWidth - width)
                                } else {
                                    difference = Math.abs(targetHeight - height)
                                    scale = heightScale
                                }
                            } else if (scale > heightScale) {
                                difference = Math.abs(targetWidth - width)
                            } else {
                                difference = Math.abs(targetHeight - height)
                                scale = heightScale
                            }
                            // A difference of at most one pixel is accepted whatever the
                            // precision.
                            if (difference > 1) {
                                val precisionOrdinal = precision.ordinal
                                // Precision ordinal 0 demands a scale of exactly 1.0. Ordinal 1
                                // accepts any scale up to 1.0, meaning a cached image at least as
                                // large as needed on the chosen axis; the 200x100 example passes
                                // ordinal 1 with 0.5.
                                if (precisionOrdinal != 0) {
                                    if (precisionOrdinal != 1) {
                                        ErrorReporter.noWhenBranchMatched()
                                        return null
                                    }
                                    if (!(scale <= 1.0)) {
                                        return null
                                    }
                                } else if (scale != 1.0) {
                                    return null
                                }
                            }
                        }
                    }
                    return cached
                }
            }
        }
        return null
    }

    fun newCacheKey(
        request: LoadRequest,
        data: Any?,
        options: LoadOptions,
        events: LoadEvents
    ): CacheKey? {
        val cachePolicy = request.memoryCachePolicy
        val extras = request.cacheKeyExtras
        // A DISABLED policy yields no key at all.
        if (cachePolicy != CacheMode.DISABLED) {
            val keyFactories = (target as LoaderCore).components.keyFactories
            val size = keyFactories.size
            var key: String? = null
            for (index in 0 until size) {
                val pair = keyFactories[index] as Pair<*, *>
                val keyFactory = pair.first as KeyFactory
                // Factories are tried in list order, and the loop stops at the first one that both
                // matches the data and produces a non-null key. A matcher that accepts but yields
                // null lets later factories try.
                if ((pair.second as TypeMatcher).matches(data)) {
                    // Each kind builds the key in its own way.
                    key = when (keyFactory.kind) {
                        0 -> {
                            val uri = data as ResourceUri
                            if (uri.scheme == "android.resource") {
                                val configuration = options.context.resources.configuration
                                BitmapConfigs.ALL
                                // Masking uiMode to its night-mode bits gives the same resource
                                // separate keys in light and dark configurations, for example
                                // "uri:32" versus "uri:16".
                                val nightMode = configuration.uiMode and 0x30
                                "$uri:$nightMode"
                            } else {
                                null
                            }
                        }
                        1 -> {
                            val uri = data as ResourceUri
                            val scheme = uri.scheme
                            // This rejects any URI whose scheme is set to something other than
                            // file, and any URI without a path; && binds tighter than ||.
                            if (scheme != null && scheme != "file" || uri.path == null) {
                                null
                            } else {
                                BitmapConfigs.ALL
                                // No key is made for file URIs under android_asset, or when the
                                // USE_LAST_MODIFIED option is off.
                                if (uri.scheme == "file" &&
                                    UriParts.pathSegments(uri).firstOrNull() == "android_asset" ||
                                    !(ExtrasLookup.forOptions(options, ExtraKeys.USE_LAST_MODIFIED) as Boolean)
                                ) {
                                    null
                                } else {
                                    val filePath = UriParts.filePath(uri)
                                    if (filePath != null) {
                                        val fileSystem = options.fileSystem
                                        PathNames.SEPARATOR
                                        // Adding the last-modified time gives an edited file a new
                                        // key, for example "uri-42" becoming "uri-57", so the old
                                        // entry is no longer matched.
                                        val lastModified = fileSystem.metadata(PathParser.toPath(filePath)).lastModified
                                        "$uri-$lastModified"
                                    } else {
                                        null
                                    }
                                }
                            }
                        }
                        else -> (data as ResourceUri).text
                    }
                    if (key != null) {
                        break
                    }
                }
            }
            if (key == null) {
                return null
            }
            // With transformations present, the extras are copied and the target size is added
            // under coil#size, which getFromMemoryCache later compares with the requested size;
            // the request's own extras map is left unchanged.
            if (!(ExtrasLookup.forRequest(request, ExtraKeys.TRANSFORMATIONS) as List<*>).isEmpty()) {
                val sizedExtras = LinkedHashMap(extras)
                sizedExtras["coil#size"] = options.size.toString()
                return CacheKey(key, sizedExtras)
            }
            return CacheKey(key, extras)
        }
        return null
    }
}
