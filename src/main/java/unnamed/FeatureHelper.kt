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
class FeatureHelper : CancelHandle, Sampler<Any>, BitmapMemoryCache, MediaCodecAdapter,
    SettingsContinuation, ViewBinding, OnApplyWindowInsetsListener, Mapper2, DataWriter<Any> {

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

    override fun getOutputFormat(): MediaFormat {
        return (primary as MediaCodec).outputFormat
    }

    override fun apply(value: Any?): Any? {
        return (secondary as (Any?) -> Any?).invoke(value)
    }

    override fun trimMemory(level: Int) {
        val cache: LruCache<CacheKey, CacheEntry> = secondary as BitmapLruCache
        // Level 40 or above empties the cache. Levels 10 to 19 halve it, e.g. a cache of size 800
        // is trimmed to 400. All other levels leave the cache as it is.
        if (level >= 40) {
            cache.evictAll()
            return
        }
        if (level in 10 until 20) {
            cache.trimToSize(cache.size() / 2)
        }
    }

    override fun detachOutputSurface() {
        (primary as MediaCodec).detachOutputSurface()
    }

    fun subscribeToVendorParameters(names: ArrayList<String>) {
        (primary as MediaCodec).subscribeToVendorParameters(names)
    }

    override fun setOnFrameRenderedListener(callback: MediaCodecAdapter.OnFrameRenderedListener, handler: Handler) {
        (primary as MediaCodec).setOnFrameRenderedListener({ _, presentationTimeUs, nanoTime ->
            callback.onFrameRendered(this, presentationTimeUs, nanoTime) }, handler)
    }

    override fun write(writer: EventBatchWriter, element: Any, eventType: EventType): Boolean {
        val event = element
        val bytes = (primary as Serializer<Any>).serializeToByteArray(event, secondary as InternalLogger)
            ?: return false
        synchronized(this) {
            return writer.write(RawBatchEvent(bytes, ByteArray(0)), null, eventType)
        }
    }

    override fun releaseOutputBuffer(index: Int, renderTimestampNs: Long) {
        (primary as MediaCodec).releaseOutputBuffer(index, renderTimestampNs)
    }

    override fun dequeueInputBufferIndex(): Int {
        // A timeout of 0 returns at once, with a negative value when no input buffer is free.
        return (primary as MediaCodec).dequeueInputBuffer(0L)
    }

    fun unsubscribeFromVendorParameters(names: ArrayList<String>) {
        (primary as MediaCodec).unsubscribeFromVendorParameters(names)
    }

    // Clamps the configured rate to 0..100, logging a warning when it is out of range.
    override fun getSampleRate(): Float {
        // Example: -5 gives 0, 150 gives 100, and 40 is returned unchanged.
        var rate = (primary as () -> Float).invoke()
        val target = InternalLogger.Target.USER
        if (rate < 0.0f) {
            InternalLogger.UNBOUND.log(InternalLogger.Level.WARN, target, { "Sample rate value provided $rate is below 0, setting it to 0." })
            rate = 0.0f
        } else if (rate > 100.0f) {
            InternalLogger.UNBOUND.log(InternalLogger.Level.WARN, target, { "Sample rate value provided $rate is above 100, setting it to 100." })
            rate = 100.0f
        }
        return rate
    }

    fun clear() {
        (primary as IntArray?)?.fill(-1)
        secondary = null
    }

    override fun continueWithResult(result: Any?): Task<*> {
        val controller = secondary as SettingsManager
        val settingsJson = ((primary as SettingsTaskContext).workers as WorkerPool).executor
            .submit(SettingsCallable(5, this)).get() as JSONObject?
        var writer: FileWriter? = null
        if (settingsJson != null) {
            val settings = (controller.parser as SettingsParser).parse(settingsJson)
            val cacheStore = controller.cacheStore as SettingsCacheStore
            val expiresAt = settings.expiresAtMillis
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                FS.log_v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            try {
                // The JSON object itself is changed, so the cached file and the logged settings
                // both carry expires_at.
                settingsJson.put("expires_at", expiresAt)
                writer = FileWriter(cacheStore.cacheFile as File)
                writer.write(settingsJson.toString())
                writer.flush()
            } catch (e: Exception) {
                FS.log_e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                IoUtils.closeOrLog(writer, "Failed to close settings writer.")
            }
            SettingsManager.logSettings("Loaded settings: ", settingsJson)
            val instanceId = (controller.idSource as InstallIdSource).installId as String?
            val editor = (controller.appContext as Context)
                .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            editor.putString("existing_instance_identifier", instanceId)
            editor.apply()
            (controller.currentSettings as AtomicReference<Any?>).set(settings)
            ((controller.pendingTask as AtomicReference<*>).get() as SettingsTaskSource).complete(settings)
        }
        return TaskResults.completed(null)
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

    fun ensureSize(position: Int) {
        val data = primary as IntArray?
        if (data == null) {
            val created = IntArray(maxOf(position, 10) + 1)
            primary = created
            created.fill(-1)
            return
        }
        if (position >= data.size) {
            var newSize = data.size
            // The size doubles until the position fits, e.g. size 10 and position 25 grow to 40.
            // Slots 10 to 39 are filled with -1 and the old values are kept.
            while (newSize <= position) {
                newSize *= 2
            }
            val grown = IntArray(newSize)
            primary = grown
            System.arraycopy(data, 0, grown, 0, data.size)
            grown.fill(-1, data.size, grown.size)
        }
    }

    @Throws(RolloutParseException::class)
    fun buildRolloutsState(container: ConfigSnapshot): RolloutSnapshot {
        val metadata = container.rolloutMetadata
        val templateVersion = container.templateVersion
        val assignments = HashSet<Any?>()
        var index = 0
        while (index < metadata.length()) {
            try {
                val rollout = metadata.getJSONObject(index)
                val rolloutId = rollout.getString("rolloutId")
                val affectedKeys = rollout.getJSONArray("affectedParameterKeys")
                // Only the first affected key is used; any others are logged and ignored.
                if (affectedKeys.length() > 1) {
                    FS.log_w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId,
                            affectedKeys
                        )
                    )
                }
                // An empty key array gives an empty key instead of an exception.
                val parameterKey = affectedKeys.optString(0, "")
                val activeSnapshot = (primary as ConfigStore).getSnapshot()
                var parameterValue: String? = null
                if (activeSnapshot != null) {
                    parameterValue = try {
                        activeSnapshot.configs.getString(parameterKey)
                    } catch (e: JSONException) {
                        null
                    }
                }
                // The value comes from the active config, then from the defaults, and is the empty
                // string when neither has the key.
                if (parameterValue == null) {
                    var defaultValue: String? = null
                    val defaultsSnapshot = (secondary as ConfigStore).getSnapshot()
                    if (defaultsSnapshot != null) {
                        try {
                            defaultValue = defaultsSnapshot.configs.getString(parameterKey)
                        } catch (e: JSONException) {
                        }
                    }
                    parameterValue = defaultValue ?: ""
                }
                val builder = RolloutEntryBuilder()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.rolloutId = rolloutId
                val variantId = rollout.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.variantId = variantId
                if (parameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.parameterKey = parameterKey
                builder.parameterValue = parameterValue
                builder.templateVersion = templateVersion
                builder.setFlags = builder.setFlags or 1
                assignments.add(builder.build())
                index++
            } catch (e: JSONException) {
                throw RolloutParseException("Exception parsing rollouts metadata to create RolloutsState.", e)
            }
        }
        return RolloutSnapshot(assignments)
    }

    override fun dequeueOutputBufferIndex(info: MediaCodec.BufferInfo): Int {
        var outputBufferId: Int
        // The timeout of 0 makes this non-blocking. INFO_OUTPUT_BUFFERS_CHANGED is skipped, so
        // callers never see it. They still get a buffer index or the codec's other negative status
        // codes.
        do {
            outputBufferId = (primary as MediaCodec).dequeueOutputBuffer(info, 0L)
        } while (outputBufferId == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
        return outputBufferId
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

    override fun release() {
        val loudnessHelper = secondary as LoudnessHelper?
        val codec = primary as MediaCodec
        // stop() runs only on SDK levels 30 to 32. The finally block still unregisters the
        // loudness helper and releases the codec if stop() throws.
        try {
            val sdk = Build.VERSION.SDK_INT
            if (sdk in 30 until 33) {
                codec.stop()
            }
        } finally {
            // Unregistering happens before release() so the codec is removed from the loudness
            // helper while the codec is still valid.
            if (Build.VERSION.SDK_INT >= 35 && loudnessHelper != null) {
                loudnessHelper.removeMediaCodec(codec)
            }
            codec.release()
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

    override fun setParameters(bundle: Bundle) {
        (primary as MediaCodec).setParameters(bundle)
    }

    fun trackPromoClicked(promoId: Int) {
        Analytics.track("PROMO_CLICKED", PromoEvents.params(promoId, "button", null, true, secondary as UserManager2))
    }

    override fun cancel() {
        if (!(secondary as StateFlag).compareAndSet(1, 1)) {
            (primary as CancelCallback).invoke()
        }
    }

    override fun queueSecureInputBuffer(index: Int, offset: Int, crypto: CryptoInfo, presentationTimeUs: Long, flags: Int) {
        (primary as MediaCodec).queueSecureInputBuffer(index, offset, crypto.frameworkCryptoInfo, presentationTimeUs, flags)
    }

    // Bitmaps larger than the whole cache go to the fallback cache instead.
    override fun putBitmap(key: CacheKey, bitmap: Bitmap, extras: Map<*, *>) {
        val size = BitmapUtils.allocationSize(bitmap)
        val cache: LruCache<CacheKey, CacheEntry> = secondary as BitmapLruCache
        if (size <= cache.maxSize()) {
            cache.put(key, CacheEntry(bitmap, extras, size))
            return
        }
        // Any older entry under the same key is dropped so it cannot be returned in place of the
        // new bitmap.
        cache.remove(key)
        (primary as SecondaryBitmapCache).store(key, bitmap, extras, size)
    }

    fun onPromoClicked() {
        when ((primary as NavigationTarget2).ordinal) {
            0 -> trackPromoClicked(1)
            1 -> trackPromoClicked(3)
            2 -> trackPromoClicked(12)
            else -> Branches.noMatch()
        }
    }

    override fun queueInputBuffer(index: Int, offset: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        (primary as MediaCodec).queueInputBuffer(
            /* index = */ index,
            /* offset = */ offset,
            /* size = */ size,
            /* presentationTimeUs = */ presentationTimeUs,
            /* flags = */ flags
        )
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

    override fun setVideoScalingMode(mode: Int) {
        (primary as MediaCodec).setVideoScalingMode(mode)
    }

    fun trackPromoDisplayed(promoId: Int) {
        Analytics.track("PROMO_DISPLAYED", PromoEvents.params(promoId, "button", null, false, secondary as UserManager2))
    }

    override fun flush() {
        (primary as MediaCodec).flush()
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

    // Shifts the span lookup after items were inserted at the given position.
    fun offsetForAddition(position: Int, count: Int) {
        val data = primary as IntArray?
        if (data != null && position < data.size) {
            val end = position + count
            ensureSize(end)
            val resized = primary as IntArray
            System.arraycopy(resized, position, resized, end, resized.size - position - count)
            (primary as IntArray).fill(-1, position, end)
            val items = secondary as ArrayList<SpanItem>?
            if (items != null) {
                // The list is walked from the end so that removeAt in the removal case does not
                // skip items.
                for (index in items.size - 1 downTo 0) {
                    val item = (secondary as ArrayList<SpanItem>)[index]
                    val itemPosition = item.position
                    if (itemPosition >= position) {
                        item.position = itemPosition + count
                    }
                }
            }
        }
    }

    // Shifts the span lookup after items were removed at the given position.
    fun offsetForRemoval(position: Int, count: Int) {
        val data = primary as IntArray?
        if (data != null && position < data.size) {
            val end = position + count
            ensureSize(end)
            val resized = primary as IntArray
            System.arraycopy(resized, end, resized, position, resized.size - position - count)
            val array = primary as IntArray
            array.fill(-1, array.size - count, array.size)
            val items = secondary as ArrayList<SpanItem>?
            if (items != null) {
                for (index in items.size - 1 downTo 0) {
                    val item = (secondary as ArrayList<SpanItem>)[index]
                    val itemPosition = item.position
                    if (itemPosition >= position) {
                        if (itemPosition < end) {
                            (secondary as ArrayList<SpanItem>).removeAt(index)
                        } else {
                            item.position = itemPosition - count
                        }
                    }
                }
            }
        }
    }

    override fun releaseOutputBuffer(index: Int, render: Boolean) {
        (primary as MediaCodec).releaseOutputBuffer(index, render)
    }

    override fun needsReconfiguration(): Boolean = false

    override fun getMetrics(): PersistableBundle = (primary as MediaCodec).metrics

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

    override fun getInputBuffer(index: Int): ByteBuffer? {
        return (primary as MediaCodec).getInputBuffer(index)
    }

    override fun setOutputSurface(surface: Surface) {
        (primary as MediaCodec).setOutputSurface(surface)
    }

    override fun sample(item: Any): Boolean {
        val samplingRate = getSampleRate()
        // A rate of 0 never samples and 100 always does. Otherwise nextFloat() returns a value in
        // [0, 1), scaled to [0, 100), so a rate of 25 keeps about a quarter of events.
        return samplingRate != 0.0f
                && (samplingRate == 100.0f ||
                    ((secondary as Lazy<*>).value as SecureRandom).nextFloat() * 100.0f <= samplingRate)
    }

    override fun getBitmap(key: CacheKey): CachedBitmap? {
        val entry = (secondary as BitmapLruCache).get(key)
        if (entry != null) {
            return CachedBitmap(entry.bitmap, entry.extras)
        }
        return null
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val handler = primary as ViewUtils.OnApplyWindowInsetsListener
        val initialPadding = secondary as ViewUtils.RelativePadding
        // The handler gets a fresh copy each time, so it can change the padding without changing
        // the stored initial values.
        val padding = ViewUtils.RelativePadding(initialPadding)
        padding.start = initialPadding.start
        padding.top = initialPadding.top
        padding.end = initialPadding.end
        padding.bottom = initialPadding.bottom
        return handler.onApplyWindowInsets(view, insets, padding)
    }

    override fun getOutputBuffer(index: Int): ByteBuffer? {
        return (primary as MediaCodec).getOutputBuffer(index)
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
