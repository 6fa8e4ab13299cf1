/*
 * Plays one of many small roles chosen by kind, with primary and secondary as untyped slots whose
 * contents depend on the constructor used. Each method casts the slots back to what its matching
 * constructor stored, so calling it on an instance built another way fails at the cast. Kind 24
 * hands out ids per key through getOrAssignId; kind 22 keeps an insertion-ordered timestamp map
 * that timestampFor fills and trimTimestamps bounds; kind 0 guards cancel with a flag. apply and
 * applyWith run the functions held in secondary and primary.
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
 * Unbuilt cases, kept out of every build like a twin: the roles of
 * unnamed.FeatureHelper that no file builds, moved here word for word from unnamed/FeatureHelper.kt
 * with the members only they use: the constructors for kinds 0 (cancel callback, the CancelHandle
 * role), 2, 5, 6 (bitmap LRU cache), 7, 19 (URL overrides), 20 (Media3 loudness codec), 21 (stream
 * pipeline, buildStream), 22 (Datadog timestamps), 23, 26 (handler updates), 29 (Datadog serializer),
 * the (kind, flag) and (kind, first, second) forms, the Int constructor's kinds 7, 24 (ids per key)
 * and others; and launchCollection, getOrAssignId, timestampFor, trimTimestamps, cancel,
 * buildStream, resolveUrl, expandTokens, postUpdate. The files that build FeatureHelper use kinds 4
 * (promo), 10, 11, 12, 14 (action bus), 17 (splash) and 27.
 * Also moved: the Mapper2 role (apply/applyWith: Compose's Saver restore/save, kind 10,
 * built only by ProtoFieldTypes and ConfigDefaults2, library Saver copies read only by the library
 * twin AnnotationMapperLibraryRest) and onThumbnailClicked (no file calls it on a FeatureHelper).
 */
class FeatureHelperUnbuiltCases : CancelHandle, Mapper2 {

    /**
     * Set once by each constructor and never changed; it tells which methods below fit the slots.
     */
    @JvmField
    val kind: Int

    /**
     * Its type depends on the constructor: the id map for kind 24, the callback for kind 0, the
     * handler or null for kind 26.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Paired with primary: the id counter for kind 24, the timestamp map for kind 22, the flag for
     * kind 0.
     */
    @JvmField
    var secondary: Any? = null

    // The Int constructor's other branches (kind 14 stays in FeatureHelper).
    constructor(kind: Int) {
        this.kind = kind
        // Kind 7 leaves both slots null, kind 24 prepares getOrAssignId with ids counted from 0,
        // and every other kind gets a StateHolder(23) and IoDispatcher.instance.
        when (kind) {
            7 -> {
                primary = null
                secondary = null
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

    /**
     * The flag is ignored and both slots stay null.
     */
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

    constructor(featureSource: FeatureSource, fallback: FeatureFallback?) {
        kind = 23
        primary = featureSource
        secondary = fallback
    }

    /**
     * A LinkedHashMap in default insertion order, so its first entry is the oldest key, the first
     * one trimTimestamps removes.
     */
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

    /**
     * primary returns the given rate on every call; the SecureRandom in secondary is only created
     * on first access.
     */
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

    constructor(codec: MediaCodec, loudnessHelper: LoudnessHelper?) {
        kind = 20
        primary = codec
        secondary = loudnessHelper
        // The codec is registered with the loudness helper only on API 35 or later and only when a
        // helper is given.
        if (Build.VERSION.SDK_INT >= 35 && loudnessHelper != null) {
            loudnessHelper.addMediaCodec(codec)
        }
    }

    constructor(handler: Handler?, listener: UpdateListener?) {
        kind = 26
        // A non-null listener needs a non-null handler or this throws; with no listener primary
        // stays null and postUpdate posts nothing.
        primary = if (listener != null) handler!! else null
        secondary = listener
    }

    fun launchCollection(scope: JobScope, stream: DataStream) {
        CoroutineHelpers.launchJob(scope, null, null, CollectTask(this, stream, null, 18), 3)
    }

    /**
     * Gives each distinct key a stable id from the counter: "a" gets 0, then "b" gets 1, and "a"
     * again returns 0.
     */
    fun getOrAssignId(key: String): Int {
        val ids = primary as ConcurrentHashMap<String, Int>
        val existing = ids[key]
        if (existing != null) {
            return existing
        }
        // On a miss the lookup repeats under the map's lock, so two threads asking for the same
        // new key cannot both take a counter value and hand out different ids.
        return synchronized(ids) {
            val current = ids[key]
            if (current != null) {
                current
            } else {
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
        // A key is stamped from context.clock on its first request only; later calls return the
        // stored value while the key is still in the map. A null key is allowed.
        var value = timestamps[key]
        if (value == null) {
            value = context.clock.timestamp
            timestamps[key] = value
        }
        // Trimming after the insert means a fourth key evicts the oldest: after a, b, c and d,
        // asking for a again gives a fresh timestamp.
        trimTimestamps()
        return value
    }

    override fun cancel() {
        // The callback runs only when compareAndSet(0, 1) on the flag succeeds.
        if ((secondary as StateFlag).compareAndSet(0, 1)) {
            (primary as CancelCallback).invoke()
        }
    }

    /**
     * The input is ignored: the stream loads through LoadCall with the client and the config's
     * params, maps through step 0, chains step 1 and is scheduled on the config's scheduler.
     */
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

    @Throws(PackageManager.NameNotFoundException::class)
    fun resolveUrl(key: String?, defaultUrl: String?): String? {
        // With no override for the key the default comes back unchanged and nothing is logged; an
        // override is logged with its key before it is returned.
        val overriddenUrl = UrlOverrides.lookup(primary as Context, key) ?: return defaultUrl
        val sink = secondary as MessageSink
        val message = "Url overridden: $overriddenUrl / $key"
        (sink as LogSink).log(message)
        return overriddenUrl
    }

    fun trimTimestamps() {
        val timestamps = secondary as LinkedHashMap<String?, Long>
        // Drops first-inserted entries until at most three remain; if the map is found empty, the
        // error goes to the maintainer and telemetry targets and trimming stops.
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

    fun expandTokens(text: String?): String? {
        // Null or blank text is returned as given. Otherwise each TokenType's pattern runs in
        // declaration order on the previous output, so later tokens see earlier replacements.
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

    override fun apply(value: Any?): Any? {
        // Runs the function in secondary, which the (kind, first, second) constructor fills from
        // its first argument.
        return (secondary as (Any?) -> Any?).invoke(value)
    }

    fun onThumbnailClicked(view: ThumbnailView, page: Int) {
        // Only a document with a title reports the page to the tracker, taken from the section's
        // lazy value.
        if ((primary as Document).title != null) {
            ((secondary as ThumbnailSection).trackerLazy.value as ThumbnailTracker).onThumbnailSelected(page)
        }
    }

    override fun applyWith(context: ValueHolder3, value: Any?): Any? {
        // Runs the two-argument function in primary, which the (kind, first, second) constructor
        // fills from its second argument.
        return (primary as (ValueHolder3, Any?) -> Any?).invoke(context, value)
    }
}
