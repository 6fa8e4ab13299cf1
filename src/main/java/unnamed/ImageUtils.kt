/*
 * Shared helpers for image loading: closing streams quietly, guessing a MIME type from a URL,
 * choosing bitmap configs by API level, resolving a dimension to pixels and keeping one request
 * manager per view in its tags.
 */
package unnamed

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.MimeTypeMap
import com.solvirel.app.reader0.R
import java.io.Closeable
import okhttp3.Headers

object ImageUtils {

    /**
     * Checked exceptions from close are swallowed, but any RuntimeException is rethrown so that it
     * still surfaces.
     */
    @JvmStatic
    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (_: Exception) {
            // Do nothing.
        }
    }

    /**
     * The fragment is stripped first, then the query; the last path segment is kept and then the
     * text after its last dot, so "/img/photo.jpg?w=10#top" gives "jpg". A null or blank URL gives
     * null, and a name with no dot passes an empty extension to the map.
     */
    @JvmStatic
    fun guessMimeType(extension: MimeTypeMap, url: String?): String? {
        return url?.takeIf { it.isNotBlank() }
            ?.substringBefore('#')
            ?.substringBefore('?')
            ?.substringAfterLast('/')
            ?.substringAfterLast('.', missingDelimiterValue = "")
            ?.let(extension::getMimeTypeFromExtension)
    }

    /**
     * RGBA_F16 and HARDWARE bitmaps exist only from API 26, so older devices fall back to
     * ARGB_8888 alone.
     */
    @JvmField
    val SUPPORTED_BITMAP_CONFIGS: Array<Bitmap.Config> =
        if (Build.VERSION.SDK_INT >= 26) {
            arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
        } else {
            arrayOf(Bitmap.Config.ARGB_8888)
        }

    @JvmField
    val DEFAULT_BITMAP_CONFIG =
        if (Build.VERSION.SDK_INT >= 26) {
            Bitmap.Config.HARDWARE
        } else {
            Bitmap.Config.ARGB_8888
        }

    @JvmField
    val DEFAULT_HEADERS: Headers = Headers.Builder().build()

    /**
     * A PixelSize2 gives its own pixels. Any other dimension becomes Int.MIN_VALUE for scale
     * ordinal 0 or Int.MAX_VALUE for ordinal 1, and any other ordinal throws.
     */
    @JvmStatic
    fun resolveDimension(dimension: ModifierLayout, size: ScaleMode): Int {
        return when (dimension) {
            is PixelSize2 -> {
                dimension.pixels
            }
            else -> when (size.ordinal) {
                0 -> Int.MIN_VALUE
                1 -> Int.MAX_VALUE
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    @JvmStatic
    fun isAndroidAssetUri(uri: Uri): Boolean {
        return uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset"
    }

    /**
     * The first tag read avoids locking when a manager already exists. The second read, under the
     * view's lock, stops two threads from each creating a manager, and a new manager is registered
     * for attach-state changes before it is stored.
     */
    @JvmStatic
    fun getRequestManager(target: View): ViewRequestManager {
        val tag = target.getTag(R.id.coil_request_manager) as? ViewRequestManager
        if (tag != null) return tag

        return synchronized(target) {
            val existing = target.getTag(R.id.coil_request_manager) as? ViewRequestManager
            existing ?: ViewRequestManager(target).also { newManager ->
                target.addOnAttachStateChangeListener(newManager)
                target.setTag(R.id.coil_request_manager, newManager)
            }
        }
    }
}
