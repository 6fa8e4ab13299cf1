/*
 * Builds and adjusts the options an image request is decoded with, and wraps failures in error
 * results. The constructor sets variant to 6, keeps the loader in primary and the system callbacks
 * in secondary, and picks a hardware-bitmap policy for tertiary from the SDK level and
 * HardwareBitmaps.disabled. createOptions turns a request and its resolved size into ImageOptions,
 * using isConfigSupported and that policy to fall back to ARGB_8888. sanitizeOptions then rechecks
 * the policy and the network state, and returns a copy only when the config or the network cache
 * policy must change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.collection.MutableIntList
import androidx.collection.MutableObjectList
import androidx.viewbinding.ViewBinding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.internal.SnapshotThreadLocal
import androidx.media3.common.text.Cue
import androidx.media3.common.util.Util
import androidx.media3.extractor.text.Subtitle
import androidx.media3.extractor.text.webvtt.WebvttCueInfo
import androidx.compose.ui.node.LayoutNode
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.fullstory.FS
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.ViewEpisodesBookpageButton
import com.solvirel.presentation.document.ReaderToolbarView
import com.solvirel.presentation.thumbnail.ThumbnailView
import com.talsano.surveys.infrastructure.serialization.TalsanoSerializer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedWriter
import java.io.IOException
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.ranges.IntRange

/**
 * Library twin, kept out of the build: Coil's RequestService (image request options, hardware-bitmap policy, error results; variant 6), moved word for word out of
 * the union class unnamed/SurveyRuntime.kt, whose fields (variant, primary, secondary, tertiary)
 * these members read. No app code calls them.
 */
class RequestService {
    /**
     * Derives the decode config, scale and RGB_565 permission from the request and size;
     * colorSpace and diskCacheKey are left null, and the other fields are copied from the request.
     */
    fun createOptions(request: ImageRequest, size: ImageSize): ImageOptions {
        val transformations = request.transformations
        var config = request.bitmapConfig
        // Because && binds tighter than ||, this reads (transformations present and config not one
        // of TRANSFORMATION_CONFIGS) or (hardware config and (not supported for this request or
        // the policy refuses hardware at this size)).
        if (!transformations.isEmpty() && !ArrayChecks.contains(config, BitmapConfigs.TRANSFORMATION_CONFIGS) ||
            CommonUtils.isHardware(config) &&
            (!isConfigSupported(request, config) || !(tertiary as HardwareBitmapPolicy).allowHardwareFor(size))
        ) {
            // Either fallback lands on ARGB_8888, so a request with transformations never keeps a
            // config outside TRANSFORMATION_CONFIGS.
            config = Bitmap.Config.ARGB_8888
        }
        val width = size.width
        val original = Dimensions.ORIGINAL
        // Only a size whose width and height are both set keeps the request's scale; if either
        // dimension equals Dimensions.ORIGINAL, FIT is used.
        val scale = if (width != original && size.height != original) request.scale else ImageScale.FIT
        // RGB_565 is allowed only when the request allows it, there are no transformations and the
        // config is not ALPHA_8; for example, a single transformation turns it off.
        val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8
        return ImageOptions(
            request.context,
            config,
            null,
            size,
            scale,
            Requests.allowInexactSize(request),
            allowRgb565,
            request.premultipliedAlpha,
            null,
            request.headers,
            request.tags,
            request.parameters,
            request.memoryCachePolicy,
            request.diskCachePolicy,
            request.networkCachePolicy
        )
    }

    /**
     * Returns the same instance when nothing changes, so callers can compare by identity to see
     * whether a copy was made.
     */
    fun sanitizeOptions(options: ImageOptions): ImageOptions {
        var config = options.config
        var networkPolicy = options.networkCachePolicy
        val hardware = CommonUtils.isHardware(config)
        // Starts true so that the offline branch keeps it true; each other path replaces it with
        // configChanged.
        var changed = true
        val configChanged: Boolean
        // A hardware config that the policy no longer allows is downgraded to ARGB_8888.
        if (hardware && !(tertiary as HardwareBitmapPolicy).isHardwareAllowed()) {
            config = Bitmap.Config.ARGB_8888
            configChanged = true
        } else {
            configChanged = false
        }
        // The network state is read only when the options would read from the network, so
        // ensureNetworkObserver runs lazily on the first such request.
        if (options.networkCachePolicy.readEnabled) {
            val callbacks = this.secondary as LoaderSystemCallbacks
            // Locks the callbacks so that registering the observer and reading isOnline happen as
            // one step against other threads.
            val online = synchronized(callbacks) {
                callbacks.ensureNetworkObserver()
                callbacks.isOnline
            }
            if (!online) {
                // Offline, network reads are turned off even if the config is unchanged; in that
                // case changed stays true.
                networkPolicy = CacheMode.DISABLED
            } else {
                changed = configChanged
            }
        } else {
            changed = configChanged
        }
        if (changed) {
            val context = options.context
            val colorSpace = options.colorSpace
            val size = options.size
            val scale = options.scale
            val allowInexactSize = options.allowInexactSize
            val allowRgb565 = options.allowRgb565
            val premultipliedAlpha = options.premultipliedAlpha
            val diskCacheKey = options.diskCacheKey
            val headers = options.headers
            val tags = options.tags
            val parameters = options.parameters
            val memoryCachePolicy = options.memoryCachePolicy
            val diskCachePolicy = options.diskCachePolicy
            // The copy takes every field from the options except config and the network cache
            // policy, which carry the adjusted values.
            return ImageOptions(
                context,
                config,
                colorSpace,
                size,
                scale,
                allowInexactSize,
                allowRgb565,
                premultipliedAlpha,
                diskCacheKey,
                headers,
                tags,
                parameters,
                memoryCachePolicy,
                diskCachePolicy,
                networkPolicy
            )
        }
        return options
    }

    /**
     * The policy depends on the SDK level: below 26, or with hardware bitmaps disabled,
     * HardwareAllowancePolicy(false, 3); on 26 and 27, LimitedHardwarePolicy(18); above 27,
     * HardwareAllowancePolicy(true, 3).
     */
    constructor(loader: RealImageLoader?, callbacks: LoaderSystemCallbacks?) {
        variant = 6
        this.primary = loader
        this.secondary = callbacks
        val sdk = Build.VERSION.SDK_INT
        val policy: Any
        if (sdk >= 26) {
            if (!HardwareBitmaps.disabled) {
                policy = if (sdk != 26 && sdk != 27) HardwareAllowancePolicy(true, 3) else LimitedHardwarePolicy(18)
                tertiary = policy
                // Returns early so that the fallback policy below does not overwrite the one just
                // chosen.
                return
            }
        } else {
            val disabled = HardwareBitmaps.disabled
        }
        policy = HardwareAllowancePolicy(false, 3)
        tertiary = policy
    }

    companion object {
        @JvmStatic
        fun isConfigSupported(request: ImageRequest, config: Bitmap.Config): Boolean {
            if (CommonUtils.isHardware(config)) {
                if (request.allowHardware) {
                    val target = request.target
                    if (target !is ViewTarget) {
                        return true
                    }
                    val view = target.view
                    if (!view.isAttachedToWindow || view.isHardwareAccelerated) {
                        return true
                    }
                }
                return false
            }
            return true
        }

        @JvmStatic
        fun createErrorResult(request: ImageRequest, error: Throwable): ErrorResult {
            if (error is NullRequestDataException) {
                val errorFactory = request.errorFactory
                val noDrawable = Requests.NO_DRAWABLE
            } else {
                val errorFactory = request.errorFactory
                val noDrawable = Requests.NO_DRAWABLE
            }
            // The result carries no drawable, only the request and the error, whatever the type of
            // the error.
            return ErrorResult(null, request, error)
        }
    }
}
