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
 * One class serves many unrelated roles, chosen by the constructor. Each constructor sets kind and
 * stores that role's objects in primary and secondary. A method cast for a different role fails
 * with ClassCastException, so call only the methods that match the constructor used.
 */
class FeatureHelper : CancelHandle, ViewBinding, Mapper2 {

    @JvmField
    val kind: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                primary = null
                secondary = null
            }
            14 -> {
                val channel = Channel<Any?>()
                primary = channel
                secondary = channel.receiveAsFlow()
            }
            24 -> {
                primary = ConcurrentHashMap<String, Int>()
                secondary = AtomicInteger(0)
            }
            else -> {
                val holder = StateHolder(23)
                val dispatcher = IoDispatcher.instance
                primary = holder
                secondary = dispatcher
            }
        }
    }

    constructor(kind: Int, first: Any?, second: Any?, flag: Boolean) {
        this.kind = kind
        primary = first
        secondary = second
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(flag: Boolean) {
        kind = 7
    }

    constructor(source: RequestSource, parser: SettingsParser) {
        kind = 21
        primary = source
        secondary = parser
    }

    constructor(promoType: NavigationTarget2, promoSource: UserManager2) {
        kind = 4
        primary = promoType
        secondary = promoSource
    }

    constructor(featureSource: FeatureSource, fallback: FeatureFallback?) {
        kind = 23
        primary = featureSource
        secondary = fallback
    }

    constructor(logger: InternalLogger) {
        kind = 22
        primary = logger
        secondary = LinkedHashMap<String?, Long>()
    }

    constructor(context: Context, sink: MessageSink) {
        kind = 19
        primary = context
        secondary = sink
    }

    // Note the order: the first object goes to secondary, the second to primary.
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        secondary = first
        primary = second
    }

    constructor(serializer: Serializer<Any>?, logger: InternalLogger) {
        kind = 29
        primary = serializer
        secondary = logger
    }

    constructor(rate: Float) {
        kind = 5
        primary = { rate }
        secondary = lazy { SecureRandom() }
    }

    constructor(callback: CancelCallback?) {
        kind = 0
        primary = callback
        secondary = StateFlag(0)
    }

    constructor(backend: StoreBackend?) {
        kind = 2
        secondary = Collections.synchronizedMap(HashMap<Any?, Any?>())
        primary = backend
    }

    constructor(maxSize: Int, fallbackCache: SecondaryBitmapCache?) {
        kind = 6
        primary = fallbackCache
        secondary = BitmapLruCache(maxSize, this)
    }

    constructor(activity: SplashActivity?) {
        kind = 17
        primary = activity
        secondary = Lazies.create(DeferredViewFactory(16, this))
    }

    constructor(codec: MediaCodec, loudnessHelper: LoudnessHelper?) {
        kind = 20
        primary = codec
        secondary = loudnessHelper
        // LoudnessCodecController needs SDK 35. The codec is recorded in the helper's set only
        // when there is no controller or the controller accepted it. checkState fails if the codec
        // was already in the set, because HashSet.add returns false for a duplicate.
        if (Build.VERSION.SDK_INT >= 35 && loudnessHelper != null) {
            loudnessHelper.addMediaCodec(codec)
        }
    }

    constructor(handler: Handler?, listener: UpdateListener?) {
        kind = 26
        // A handler is required whenever a listener is given; a null handler with a listener
        // throws here. Without a listener the handler is not kept.
        primary = if (listener != null) handler!! else null
        secondary = listener
    }

    // The action bus role (kind 14): view models send one-off actions to the channel in primary, and
    // the screen collects them from the flow in secondary.
    fun send(scope: CoroutineScope, action: Any?) {
        scope.launch { (primary as Channel<Any?>).send(action) }
    }

    fun launchInScope(scope: CoroutineScope, action: Any?) {
        scope.launch { (primary as Channel<Any?>).send(action) }
    }

    val flow: Flow<Any?>
        get() = secondary as Flow<Any?>

    override fun apply(value: Any?): Any? {
        return (secondary as (Any?) -> Any?).invoke(value)
    }

    fun onThumbnailClicked(view: ThumbnailView, page: Int) {
        if ((primary as Document).title != null) {
            ((secondary as ThumbnailSection).trackerLazy.value as ThumbnailTracker).onThumbnailSelected(page)
        }
    }

    fun attachSplashView() {
        val rootView = ((primary as SplashActivity).findViewById<View>(android.R.id.content) as ViewGroup).rootView
        val group = rootView as? ViewGroup
        group?.addView((secondary as LazyValue<*>).value as ViewGroup)
    }

    fun launchCollection(scope: JobScope, stream: DataStream) {
        CoroutineHelpers.launchJob(scope, null, null, CollectTask(this, stream, null, 18), 3)
    }

    override fun applyWith(context: ValueHolder3, value: Any?): Any? {
        return (primary as (ValueHolder3, Any?) -> Any?).invoke(context, value)
    }

    fun getIconView(): View {
        val view: View = getSplashView().findViewById(R.id.splashscreen_icon_view)
        return view
    }

    fun getOrAssignId(key: String): Int {
        val ids = primary as ConcurrentHashMap<String, Int>
        val existing = ids[key]
        if (existing != null) {
            return existing
        }
        // The first read takes no lock. The second read happens under the lock, so two threads
        // racing on a new key get the same id and no counter value is handed out twice for one
        // key.
        return synchronized(ids) {
            val current = ids[key]
            if (current != null) {
                current
            } else {
                // Ids start at 0 and rise by one per new key, e.g. "a" gets 0, "b" gets 1 and "a"
                // again gets 0.
                val value = (secondary as AtomicInteger).getAndIncrement()
                ids.putIfAbsent(key, value)
                value
            }
        }
    }

    // Caches one timestamp per key and keeps at most three entries.
    @Synchronized
    fun timestampFor(context: SessionContext, key: String?): Long {
        val timestamps = secondary as LinkedHashMap<String?, Long>
        var value = timestamps[key]
        if (value == null) {
            value = context.clock.timestamp
            timestamps[key] = value
        }
        trimTimestamps()
        return value
    }

    fun getSplashView(): ViewGroup {
        return (secondary as LazyValue<*>).value as ViewGroup
    }

    fun trackPromoClicked(promoId: Int) {
        Analytics.track("PROMO_CLICKED", PromoEvents.params(promoId, "button", null, true, secondary as UserManager2))
    }

    override fun cancel() {
        if (!(secondary as StateFlag).compareAndSet(1, 1)) {
            (primary as CancelCallback).invoke()
        }
    }

    fun onPromoClicked() {
        when ((primary as NavigationTarget2).ordinal) {
            0 -> trackPromoClicked(1)
            1 -> trackPromoClicked(3)
            2 -> trackPromoClicked(12)
            else -> Branches.noMatch()
        }
    }

    // Reports each promo as displayed at most once per process.
    fun onPromoDisplayed() {
        // The flags live in the companion object, so every instance shares them. Ordinals 0, 1 and
        // 2 map to promo ids 1, 3 and 12, as in onPromoClicked.
        when ((primary as NavigationTarget2).ordinal) {
            0 -> if (!promoOneShown) {
                promoOneShown = true
                trackPromoDisplayed(1)
            }
            1 -> if (!promoThreeShown) {
                promoThreeShown = true
                trackPromoDisplayed(3)
            }
            2 -> if (!promoTwelveShown) {
                promoTwelveShown = true
                trackPromoDisplayed(12)
            }
            else -> Branches.noMatch()
        }
    }

    fun trackPromoDisplayed(promoId: Int) {
        Analytics.track("PROMO_DISPLAYED", PromoEvents.params(promoId, "button", null, false, secondary as UserManager2))
    }

    override fun buildStream(input: Any?): Any? {
        val config = secondary as StreamConfig
        val params = config.params as RequestParams
        val client = primary as RepositoryClient
        val loadCall = LoadCall(client, params)
        val source = Pipeline.fromSource(DeferredSource(0, loadCall))
        val firstStep = StepFunction(client, 0)
        val firstAdapter = StepAdapter(0, firstStep)
        val mapOperator = MapOperator(4, firstAdapter)
        val mapped = Pipeline.fromSource(MappedPipeline(source, mapOperator, 1))
        val secondStep = StepFunction(client, 1)
        return mapped.chain(StepAdapter(1, secondStep)).scheduleOn(config.scheduler as WorkScheduler)
    }

    override fun getRoot(): View {
        return when (kind) {
            12 -> primary as ConstraintLayout
            else -> primary as SolvirelImageView
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun resolveUrl(key: String?, defaultUrl: String?): String? {
        // With no override, the default URL is returned and nothing is logged.
        val overriddenUrl = UrlOverrides.lookup(primary as Context, key) ?: return defaultUrl
        val sink = secondary as MessageSink
        val message = "Url overridden: $overriddenUrl / $key"
        (sink as LogSink).log(message)
        return overriddenUrl
    }

    fun trimTimestamps() {
        val timestamps = secondary as LinkedHashMap<String?, Long>
        // A LinkedHashMap iterates in insertion order, so the oldest key goes first. Example: with
        // keys a, b, c, d, key a is removed. A removed key gets a fresh timestamp when it is next
        // requested.
        while (timestamps.entries.size > 3) {
            try {
                val oldest = timestamps.entries.first()
                timestamps.remove(oldest.key)
            } catch (err: NoSuchElementException) {
                (primary as InternalLogger).log(InternalLogger.Level.ERROR, ListHelpers.of(arrayOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY)), LogMessages.trimFailure, err)
                break
            }
        }
    }

    fun detachSplashView() {
        // The view is removed from its current parent, whichever view that is; without a parent
        // nothing happens.
        val group = getSplashView().parent as? ViewGroup
        group?.removeView(getSplashView())
    }

    fun expandTokens(text: String?): String? {
        // Null or blank text is returned as is. Token types are applied in enum order, and each
        // replacement works on the output of the one before.
        if (text != null && !text.isBlank()) {
            var expanded: String = text
            for (token in TokenType.values()) {
                expanded = token.pattern.replaceWith(expanded, ReplacementFunction(22, this, token))
            }
            return expanded
        }
        return text
    }

    fun postUpdate(update: StateUpdate?) {
        val handler = primary as Handler?
        handler?.post(PendingUpdate(25, this, update))
    }

    companion object {
        @JvmField
        var promoOneShown = false

        @JvmField
        var promoThreeShown = false

        @JvmField
        var promoTwelveShown = false
    }
}
