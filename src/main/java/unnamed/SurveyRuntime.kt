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

class SurveyRuntime : ViewBinding, NetworkObserver, Applier<Any?>, Subtitle, ThumbnailClickListener,
    SurveyPreferenceStore, ConnectionStateProvider, WorkspaceKeyProvider {

    @JvmField
    val variant: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    /**
     * For variant 17, the plain object in secondary is the lock that setForCurrentThread
     * synchronizes on.
     */
    constructor(variant: Int) {
        this.variant = variant
        when (variant) {
            17 -> {
                this.primary = SnapshotThreadLocal<Any?>()
                secondary = Any()
            }
            23 -> {
                this.primary = WeakHashMap<Any, Any>()
                secondary = WeakHashMap<Any, Any>()
                tertiary = WeakHashMap<Any, Any>()
            }
            24 -> {
                val component = AppContainer.component
                this.primary = component.collectionDataBridgeProvider.get() as CollectionDataBridge
                secondary = component.downloadManagerProvider.get() as SolvirelDownloadManager
                tertiary = component.unsaveSupport()
            }
        }
    }

    /**
     * The value captured at construction is the baseline. The result is true if the current value
     * differs from it, or if any ancestor in the parent chain reports a change.
     */
    fun hasChanged(): Boolean {
        if ((primary as ObservableValue).value == tertiary) {
            val parent = this.secondary as SurveyRuntime?
            if (parent == null || !parent.hasChanged()) {
                return false
            }
        }
        return true
    }

    /**
     * A single document is checked in a coroutine on the main dispatcher. Several documents are
     * checked on the caller's thread through unsaveWarning.
     */
    fun confirmUnsave(activity: FragmentActivity, listener: UnsaveListener, vararg documents: Document) {
        if (documents.size == 1) {
            val serverId = documents[0].serverId
            val dispatcher = DispatcherRegistry.defaultDispatcher
            CoroutineLauncher.launch(
                kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main),
                null,
                null,
                CheckSavedStateBlock(this, activity, listener, documents, serverId, null),
                3
            )
            return
        }
        showUnsaveConfirmation(activity, listener, documents, unsaveWarning(documents))
    }

    /**
     * A missing key returns an empty list without logging. Only a failed read or parse is logged.
     */
    fun readEventsHistory(): List<*> {
        val prefs = this.primary as SharedPreferences
        if (!prefs.contains("eventsHistoryKey")) {
            return emptyList<Any?>()
        }
        try {
            val serializer = this.secondary as TalsanoSerializer
            val string = prefs.getString("eventsHistoryKey", "")!!
            return serializer.deserializeEventsHistory(string)
        } catch (e: Exception) {
            (tertiary as TalsanoLogger).logException(e)
            return emptyList<Any?>()
        }
    }

    fun readPresentationTimes(key: String): Map<*, *> {
        val prefs = this.primary as SharedPreferences
        if (!prefs.contains(key)) {
            return emptyMap<Any?, Any?>()
        }
        try {
            val string = prefs.getString(key, "")!!
            return CommonUtils.copyToMap((secondary as TalsanoSerializer).deserializePresentationTimesMap(string))
        } catch (e: Exception) {
            (tertiary as TalsanoLogger).logException(e)
            return emptyMap<Any?, Any?>()
        }
    }

    /**
     * This method returns the set from getStringSet directly and makes no copy of it.
     */
    fun readSeenSurveyIds(): Set<*> {
        try {
            val stringSet = (this.primary as SharedPreferences).getStringSet("seenSurveyIds", emptySet<String>())!!
            return stringSet
        } catch (e: Exception) {
            (tertiary as TalsanoLogger).logException(e)
            return emptySet<String>()
        }
    }

    fun readUserTraits(): List<*> {
        val prefs = this.primary as SharedPreferences
        if (!prefs.contains("userTraits")) {
            return emptyList<Any?>()
        }
        try {
            val serializer = this.secondary as TalsanoSerializer
            val string = prefs.getString("userTraits", "")!!
            return serializer.deserializeUserTraits(string)
        } catch (e: Exception) {
            (tertiary as TalsanoLogger).logException(e)
            return emptyList<Any?>()
        }
    }

    /**
     * The writer is checked and opened under the same lock logEvent writes under, so concurrent
     * callers open it at most once.
     */
    fun ensureLogOpen() {
        val logFile = this.tertiary as ScranalyticsLogFile
        synchronized(logFile.lock) {
            if (logFile.writer as BufferedWriter? == null) {
                logFile.openWriter()
            }
        }
    }

    fun setActivityState(activity: Activity, state: ActivityLayoutState) {
        val registry = this.tertiary as WeakHashMap<Activity, ActivityLayoutState>
        val lock = this.secondary as ReentrantLock
        lock.lock()
        try {
            // Setting the state an activity already has is a no-op, and listeners are not
            // notified.
            if (state == registry[activity]) return
            val previous = registry.put(activity, state)
        } finally {
            lock.unlock()
        }

        // Listeners are notified after the lock is released. Each one's lastState is set before
        // its task is queued on its own executor.
        for (entry in ((this.primary as WindowInfoSource).listeners as ListenerRegistry).entries) {
            val listener = entry as ActivityStateListener
            if (listener.activity != activity) {
                continue
            }
            listener.lastState = state
            listener.executor.execute(TaskRunnable(17, listener, state))
        }
    }

    fun createOptions(request: ImageRequest, size: ImageSize): ImageOptions {
        val transformations = request.transformations
        var config = request.bitmapConfig
        // ARGB_8888 is used when transformations need a config other than the given one, or when a
        // hardware config is not supported for this request or size.
        if (!transformations.isEmpty() && !ArrayChecks.contains(config, BitmapConfigs.TRANSFORMATION_CONFIGS) ||
            CommonUtils.isHardware(config) &&
            (!isConfigSupported(request, config) || !(tertiary as HardwareBitmapPolicy).allowHardwareFor(size))
        ) {
            config = Bitmap.Config.ARGB_8888
        }
        val width = size.width
        val original = Dimensions.ORIGINAL
        // If either dimension is ORIGINAL, the requested scale is ignored and FIT is used.
        val scale = if (width != original && size.height != original) request.scale else ImageScale.FIT
        // RGB_565 is allowed only with no transformations and a config other than ALPHA_8.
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
     * A pending dispatch is run synchronously before the next one is queued, so earlier events are
     * delivered first. The new one goes to the front of the main queue.
     */
    fun postDispatch(event: LifecycleEventType?) {
        val pending = this.tertiary as EventDispatchRunnable?
        pending?.run()
        val runnable = EventDispatchRunnable(primary as LifecycleStateRegistry, event)
        this.tertiary = runnable
        (secondary as Handler).postAtFrontOfQueue(runnable)
    }

    // The main thread keeps its value in a field, other threads in a copy-on-write map.
    fun setForCurrentThread(value: Any?) {
        // The thread map (main-thread field plus copy-on-write map for other threads) is the
        // runtime's SnapshotThreadLocal; its state is private, so the value goes through set.
        (primary as SnapshotThreadLocal<Any?>).set(value)
    }

    /**
     * The default headers are copied entry by entry into the new request. Later changes to this
     * map do not reach requests that were already created.
     */
    fun createRequest(
        owner: ArgChecks,
        name: String,
        config: RequestConfig,
        settings: ApiSettings,
        callback: RequestCallback?
    ): ApiRequest {
        val transport = this.primary as HttpTransport
        val defaults = RequestConfig.defaults.snapshot()
        val request = ApiRequest(owner, name, transport, config, settings, defaults, callback)
        val headers = this.tertiary as LinkedHashMap<*, *>
        val list = ArrayList<Any?>(headers.size)
        for (entry in headers.entries) {
            val key = entry.key as String
            val value = entry.value as String
            ((request.headerStore as SurveyRuntime).tertiary as LinkedHashMap<String, String>).put(key, value)
            list.add(request)
        }
        return request
    }

    /**
     * The list is written back only while it still has entries.
     */
    fun removeListener() {
        val store = this.primary as KeyedListenerStore
        val key = this.secondary as String
        val listeners = store.read(key) as MutableList<Any?>?
        listeners?.remove(tertiary as Function0<*>)
        if (listeners != null && !listeners.isEmpty()) {
            store.write(key, listeners)
        }
    }

    /**
     * The same instance is returned unless the config is downgraded or the network becomes
     * unavailable. Going offline always produces a copy with network reads disabled.
     */
    fun sanitizeOptions(options: ImageOptions): ImageOptions {
        var config = options.config
        var networkPolicy = options.networkCachePolicy
        val hardware = CommonUtils.isHardware(config)
        var changed = true
        val configChanged: Boolean
        if (hardware && !(tertiary as HardwareBitmapPolicy).isHardwareAllowed()) {
            config = Bitmap.Config.ARGB_8888
            configChanged = true
        } else {
            configChanged = false
        }
        if (options.networkCachePolicy.readEnabled) {
            val callbacks = this.secondary as LoaderSystemCallbacks
            // The online flag is read under the same lock updateNetworkState writes it under.
            val online = synchronized(callbacks) {
                callbacks.ensureNetworkObserver()
                callbacks.isOnline
            }
            if (!online) {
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
     * Records opcode 7 with no int operand. The block is added before the value, which is the
     * order replayTo reads them.
     */
    override fun apply(block: Function2<Any?, Any?, Unit>, value: Any?) {
        (primary as MutableIntList).add(7)
        val instances = this.secondary as MutableObjectList<Any?>
        instances.add(block)
        instances.add(value)
    }

    /**
     * Returns -1 when the search lands past the last time, so callers must check for it before
     * indexing.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        val times = this.tertiary as LongArray
        val index = Util.binarySearchCeil(times, timeUs, false, false)
        if (index < times.size) {
            return index
        }
        return -1
    }

    /**
     * True if any network has capability 12. With no networks it returns false.
     */
    override fun isOnline(): Boolean {
        val manager = this.primary as ConnectivityManager
        val allNetworks = manager.allNetworks
        for (network in allNetworks) {
            val networkCapabilities = manager.getNetworkCapabilities(network)
            if (networkCapabilities != null && networkCapabilities.hasCapability(12)) {
                return true
            }
        }
        return false
    }

    /**
     * Records opcode 5 with one int operand and one object.
     */
    override fun insertBottomUp(index: Int, instance: Any?) {
        val ops = this.primary as MutableIntList
        ops.add(5)
        ops.add(index)
        (this.secondary as MutableObjectList<Any?>).add(instance)
    }

    /**
     * Records opcode 1 with one object and no int operand.
     */
    override fun down(node: Any?) {
        (primary as MutableIntList).add(1)
        (secondary as MutableObjectList<Any?>).add(node)
    }

    /**
     * Records opcode 8, which takes no operands.
     */
    override fun reuse() {
        (primary as MutableIntList).add(8)
    }

    /**
     * The index must be in [0, eventCount()); anything else fails the argument check.
     */
    override fun getEventTime(index: Int): Long {
        val times = this.tertiary as LongArray
        androidx.media3.common.util.Assertions.checkArgument(index >= 0)
        androidx.media3.common.util.Assertions.checkArgument(index < times.size)
        return times[index]
    }

    override fun getRoot(): View {
        return when (variant) {
            0 -> primary as ConstraintLayout
            1 -> primary as ConstraintLayout
            10 -> primary as LinearLayout
            11 -> primary as ConstraintLayout
            14 -> primary as ConstraintLayout
            15 -> primary as ScrollView
            else -> primary as ViewEpisodesBookpageButton
        }
    }

    /**
     * Records opcode 3 followed by from, to and count, in that order.
     */
    override fun move(from: Int, to: Int, count: Int) {
        val ops = this.primary as MutableIntList
        ops.add(3)
        ops.add(from)
        ops.add(to)
        ops.add(count)
    }

    /**
     * Records opcode 2 followed by index and count.
     */
    override fun remove(index: Int, count: Int) {
        val ops = this.primary as MutableIntList
        ops.add(2)
        ops.add(index)
        ops.add(count)
    }

    /**
     * A cue is active when start <= timeUs < end, so a cue is gone at its own end time. Positioned
     * cues come first, in entry order. Unpositioned ones follow, sorted, and get lines -1, -2, ...
     * so they do not overlap: with two of them active, the first sorted gets -1 and the second
     * gets -2.
     */
    override fun getCues(timeUs: Long): List<Cue> {
        val entries = this.primary as List<*>
        val cues = ArrayList<Cue>()
        val unpositioned = ArrayList<WebvttCueInfo>()
        var index = 0
        var entryIndex = 0
        while (entryIndex < entries.size) {
            val times = this.secondary as LongArray
            var slot = entryIndex * 2
            if (times[slot] <= timeUs) {
                slot++
                if (timeUs < times[slot]) {
                    val entry = entries[entryIndex] as WebvttCueInfo
                    val cue = entry.cue
                    // A line of -Float.MAX_VALUE marks a cue with no position of its own.
                    if (cue.line == -3.4028235E38f) {
                        unpositioned.add(entry)
                    } else {
                        cues.add(cue)
                    }
                }
            }
            entryIndex++
        }
        Collections.sort(unpositioned) { c1, c2 -> java.lang.Long.compare(c1.startTimeUs, c2.startTimeUs) }
        while (index < unpositioned.size) {
            val builder = unpositioned[index].cue.buildUpon()
            builder.setLine((-1 - index).toFloat(), 1)
            cues.add(builder.build())
            index++
        }
        return cues
    }

    /**
     * Records opcode 0, which takes no operands.
     */
    override fun up() {
        (primary as MutableIntList).add(0)
    }

    /**
     * Records opcode 4, which takes no operands.
     */
    override fun clear() {
        (primary as MutableIntList).add(4)
    }

    override fun getEventTimeCount(): Int {
        return (tertiary as LongArray).size
    }

    /**
     * Records opcode 6. replayTo reads its operand and object but makes no call on the target for
     * it.
     */
    override fun insertTopDown(index: Int, instance: Any?) {
        val ops = this.primary as MutableIntList
        ops.add(6)
        ops.add(index)
        (this.secondary as MutableObjectList<Any?>).add(instance)
    }

    override val current: Any?
        get() = tertiary

    override fun onThumbnailClick(view: ThumbnailView) {
        val context = this.primary as ThumbnailClickContext
        val viewModel = context.viewModelLazy.value as DocumentActionsViewModel
        val document = this.secondary as Document
        val activity = context.fragment.requireActivity()
        DocumentActionsViewModel.openDocument(document, activity, tertiary as OpenSource)
    }

    // Fills the template pieces with the given values by placeholder type.
    fun buildUri(representationId: String, segmentNumber: Long, bandwidth: Int, time: Long): String {
        val formats = this.tertiary as ArrayList<String>
        val types = this.secondary as ArrayList<Int>
        val builder = StringBuilder()
        var index = 0
        while (true) {
            val size = types.size
            val pieces = this.primary as ArrayList<String>
            if (index >= size) {
                return builder.append(pieces[types.size]).toString()
            }
            builder.append(pieces[index])
            // The representation ID is inserted as-is. A type other than 1 to 4 inserts nothing
            // between its pieces.
            if (types[index] == 1) {
                builder.append(representationId)
            } else if (types[index] == 2) {
                // Locale.US keeps the formatted digits ASCII whatever the device locale is.
                builder.append(String.format(Locale.US, formats[index], segmentNumber))
            } else if (types[index] == 3) {
                builder.append(String.format(Locale.US, formats[index], bandwidth))
            } else if (types[index] == 4) {
                builder.append(String.format(Locale.US, formats[index], time))
            }
            index++
        }
    }

    /**
     * Both version values are read before the clear and written back afterwards. A stored schema
     * version of exactly -1 looks the same as an absent one and is not restored.
     */
    fun clearKeepingVersion() {
        val prefs = this.primary as SharedPreferences
        val schemaVersion = prefs.getInt("persistenceSchemaVersion", -1)
        val sdkVersion = prefs.getString("sdkVersionKey", null)
        prefs.edit().clear().apply()
        if (schemaVersion != -1) {
            prefs.edit().putInt("persistenceSchemaVersion", schemaVersion).apply()
        }
        if (sdkVersion != null) {
            prefs.edit().putString("sdkVersionKey", sdkVersion).apply()
        }
    }

    override fun shutdown() {
        (primary as ConnectivityManager).unregisterNetworkCallback(tertiary as NetworkStateCallback)
    }

    /**
     * Reads take no lock. They see whichever map was last published through the AtomicReference. A
     * stored null cannot be told apart from a thread with no slot.
     */
    fun getForCurrentThread(): Any? {
        return (primary as SnapshotThreadLocal<Any?>).get()
    }

    fun getConnectionState(): ConnectionState {
        val isNetworkAvailable = (primary as NetworkMonitor).isNetworkAvailable()
        // The app counts as foreground once the process lifecycle is at least STARTED.
        val isAppInForeground = (if (ProcessLifecycleHolder.instance.registry.state.compareTo(LifecycleStage.STARTED) >= 0) {
            AppVisibility.FOREGROUND
        } else {
            AppVisibility.BACKGROUND
        }) == AppVisibility.FOREGROUND
        return ConnectionState(isNetworkAvailable, isAppInForeground)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun resolveUrl(base: String, path: String): String {
        return UrlPaths.join(base, path).replace("{workspaceKey}", (primary as SurveyRuntime).getWorkspaceKey())
    }

    /**
     * Each scan stops at its first hit, and the two results are combined. The collection check
     * blocks the caller once per document until it finishes. An empty array gives NONE.
     */
    fun unsaveWarning(documents: Array<out Document>): UnsaveWarning {
        val length = documents.size
        var inCollection = false
        var index = 0
        var storedOffline: Boolean
        while (true) {
            if (index >= length) {
                storedOffline = false
                break
            }
            val document = documents[index]
            val downloadManager = this.secondary as SolvirelDownloadManager?
                ?: throw UninitializedPropertyAccessException("lateinit property solvirelDownloadManager has not been initialized")
            val serverId = document.serverId
            if ((downloadManager as SolvirelDownloadManagerImpl).isDownloadedOrDownloading(serverId)) {
                Logger.debug(
                    "UnsaveConfirmationDialog",
                    document.title + " : " + document.serverId + " is downloaded or being downloaded for offline"
                )
                storedOffline = true
                break
            }
            index++
        }
        for (document in documents) {
            val bridge = this.primary as CollectionDataBridge?
                ?: throw UninitializedPropertyAccessException("lateinit property collectionDataBridge has not been initialized")
            val serverId = document.serverId
            val bridgeImpl = bridge as CollectionDataBridgeImpl
            val block = IsInCollectionBlock(bridgeImpl, serverId, null, 2)
            if (CoroutineLauncher.runBlocking(EmptyCoroutineContext, block) as Boolean) {
                inCollection = true
                break
            }
        }
        if (storedOffline && inCollection) {
            return UnsaveWarning.COLLECTION_AND_STORED_OFFLINE
        }
        if (storedOffline) {
            return UnsaveWarning.STORED_OFFLINE
        }
        if (inCollection) {
            return UnsaveWarning.COLLECTION
        }
        return UnsaveWarning.NONE
    }

    /**
     * The key is loaded from manifest meta-data on first use and then cached. It throws if the
     * meta-data entry is missing.
     */
    @Synchronized
    @Throws(PackageManager.NameNotFoundException::class)
    fun getWorkspaceKey(): String {
        if (this.tertiary == null) {
            val key = ManifestReader.metaDataString(primary as Context, "com.talsano.surveys.workspaceKey")
                ?: throw IllegalStateException("You need to provide Workspace Key in AndroidManifest.xml meta-data or by setWorkspaceKey method")
            val logger = this.secondary as TalsanoLogger
            val message = "Loaded Workspace Key: " + key
            (logger as TalsanoLogger).logInfo(message)
            this.tertiary = key
        }
        return this.tertiary as String
    }

    // Replays the recorded operations onto the target; a failure reports the last operation index read.
    fun replayTo(target: Applier<Any?>, tracker: RememberTracker) {
        // Operations are stored as an opcode followed by its int operands, and their objects go
        // into a separate list in the same order. Each opcode must read exactly what its recorder
        // wrote: 0, 4 and 8 read nothing; 1 reads one object; 2 reads two ints; 3 reads three
        // ints; 5 and 6 read one int and one object; 7 reads two objects. One wrong count shifts
        // every later read.
        val ops = this.primary as MutableIntList
        val opCount = ops.size
        val instances = this.secondary as MutableObjectList<Any?>
        val reused = MutableObjectList<Any?>()
        try {
            var cursor = 0
            var instanceIndex = 0
            lateinit var failure: Exception
            while (true) {
                // On success every recorded object must have been used; a leftover count is
                // reported as a size mismatch. Both lists are cleared only on this path, so after
                // a failure the exception still holds the full recording.
                if (cursor >= opCount) {
                    try {
                        if (instanceIndex != instances.size) {
                            androidx.compose.runtime.composeImmediateRuntimeError("Applier operation size mismatch")
                        }
                        instances.clear()
                        ops.clear()
                        return
                    } catch (e: Exception) {
                        failure = e
                    }
                    break
                }
                try {
                    // The cursor moves forward before each read, so cursor - 1 is the slot just
                    // read. On failure, the index passed to the exception can point at an operand
                    // rather than at the opcode.
                    cursor++
                    when (ops.get(cursor - 1)) {
                        0 -> target.up()
                        1 -> {
                            target.down(instances.get(instanceIndex))
                            instanceIndex++
                        }
                        2 -> {
                            cursor++
                            val index = ops.get(cursor - 1)
                            cursor++
                            target.remove(index, ops.get(cursor - 1))
                        }
                        3 -> {
                            cursor++
                            val from = ops.get(cursor - 1)
                            cursor++
                            val to = ops.get(cursor - 1)
                            cursor++
                            target.move(from, to, ops.get(cursor - 1))
                        }
                        4 -> target.clear()
                        5 -> {
                            cursor++
                            target.insertBottomUp(ops.get(cursor - 1), instances.get(instanceIndex))
                            instanceIndex++
                        }
                        // The operand and the object are read only to keep the cursor and object
                        // index in step; nothing is sent to the target for this opcode.
                        6 -> {
                            cursor++
                            ops.get(cursor - 1)
                            val node = instances.get(instanceIndex) as LayoutNode
                            instanceIndex++
                        }
                        7 -> {
                            // The block was recorded before its value, so the value sits one slot
                            // after the block. Both slots are used up even though only the block
                            // is cast.
                            val valueIndex = instanceIndex + 1
                            val block = instances.get(instanceIndex) as Function2<Any?, Any?, Unit>
                            instanceIndex += 2
                            target.apply(block, instances.get(valueIndex))
                        }
                        // A reusable node gets onReuse only if the tracker still held it as
                        // pending, so it runs at most once per pending entry. Every node seen here
                        // is kept in the reused list for the error report.
                        8 -> {
                            val node = target.current
                            if (node is ComposeNodeLifecycleCallback) {
                                if ((tracker.pendingNodes as NodeSet).remove(node)) {
                                    node.onReuse()
                                }
                            }
                            reused.add(node)
                            target.reuse()
                        }
                        else -> {
                        }
                    }
                } catch (e: Exception) {
                    failure = e
                    break
                }
            }
            // Only reached through a break, which means an operation or the final size check
            // threw.
            throw ApplierReplayException(instances, reused, ops, cursor - 1, failure)
        } finally {
            // The target is closed whether the replay succeeded or failed.
            target.onEndChanges()
        }
    }

    // Writes one event line to the session log; returns true when the log was rotated.
    fun logEvent(eventName: String, sequence: Int?, params: Map<String, *>?, timestampMs: Long, sessionId: String): Boolean {
        val logFile = this.tertiary as ScranalyticsLogFile
        val line = JSONArray()
        // Time is stored in whole seconds by integer division, so 1999 ms becomes 1.
        val row = line.put(sessionId).put(this.primary as String).put(Build.MODEL)
            .put(Build.VERSION.SDK_INT.toString()).put(this.secondary as String).put(eventName)
            .put(timestampMs / 1000L).put(sequence as Any?)
        val values = JSONObject()
        if (params != null) {
            for (key in params.keys) {
                val value = params[key] as String?
                if (value == null) {
                    try {
                        Logger.warn("ScranalyticsLogCreator", "Null value for key <$key> on event $eventName")
                        // org.json drops a key that is put with null, so a null value is only
                        // warned about and does not appear in the row.
                        values.put(key, value)
                    } catch (e: JSONException) {
                    }
                } else {
                    // Each string value is tried as a JSON object first, then as a JSON array. If
                    // it is neither, it is kept as a plain string.
                    var array: JSONArray? = null
                    var parsed: JSONObject? = null
                    try {
                        parsed = JSONObject(value)
                    } catch (e: JSONException) {
                    }
                    if (parsed != null) {
                        try {
                            values.put(key, parsed)
                        } catch (e: JSONException) {
                        }
                    } else {
                        try {
                            array = JSONArray(value)
                        } catch (e: JSONException) {
                        }
                        try {
                            if (array != null) {
                                values.put(key, array)
                                continue
                            }
                            values.put(key, value)
                        } catch (e: JSONException) {
                        }
                    }
                }
            }
        }
        row.put(values)
        var rotated: Boolean
        synchronized(logFile.lock) {
            val writer = logFile.writer as BufferedWriter?
            rotated = false
            if (writer != null) {
                val text = line.toString().trim()
                var eventId = ""
                try {
                    eventId = line.getString(5)
                } catch (e: JSONException) {
                    FS.log_d("ScranalyticsLogStoreError", Arrays.toString(e.stackTrace))
                }
                val written: Boolean
                // The limit is measured in encoded bytes, not characters, so multibyte text
                // reaches it sooner. An oversized line is dropped and is not counted.
                if (text.toByteArray().size > 15000) {
                    Logger.warn(
                        "Solvirel-Scranalytics-2",
                        "Trying to write a log line that is too long (" + text.length + " characters) for event " + eventId
                    )
                    written = false
                } else {
                    written = try {
                        // A newline goes before every line except the first, so the file never
                        // ends with a newline.
                        if (logFile.lineCount != 0) {
                            (logFile.writer as BufferedWriter).newLine()
                        }
                        (logFile.writer as BufferedWriter).write(text)
                        // Only lines that were written successfully count towards rotation.
                        logFile.lineCount++
                        true
                    } catch (e: IOException) {
                        Logger.error(e, "Solvirel-Scranalytics-2", "Failed to write log statement")
                        false
                    }
                }
                val flushed: Boolean
                if (written) {
                    flushed = try {
                        (logFile.writer as BufferedWriter).flush()
                        true
                    } catch (e: IOException) {
                        if (StorageErrors.isOutOfSpace(e)) {
                            Logger.info("Solvirel-Scranalytics-2", "cannot write log because no storage space remaining")
                        } else {
                            Logger.error(e, "Solvirel-Scranalytics-2", "Error flushing log")
                        }
                        false
                    }
                } else {
                    flushed = false
                }
                if (written && flushed && LogFlags.verboseEvents) {
                    try {
                        val parameters = line.getJSONObject(8)
                        val description = com.google.common.base.MoreObjects.toStringHelper("Event")
                            .add("Event ID", eventId)
                            .add("Parameters", parameters.toString())
                            .add("Event time", line.getLong(6).toString())
                        Logger.debug("Solvirel-Scranalytics-2", "Event logged: $description")
                    } catch (e: JSONException) {
                        // If the parameters or time cannot be read back, only the event ID is
                        // logged.
                        Logger.debug("Solvirel-Scranalytics-2", "Event logged: $eventId")
                    }
                }
                // The file rotates once 1000 written lines are reached. This is the only case that
                // returns true.
                if (logFile.lineCount >= 1000) {
                    logFile.rotate()
                    rotated = true
                }
            } else {
                // With no open writer the event is dropped and false is returned.
                Logger.warn(
                    "Solvirel-Scranalytics-2",
                    "Skipped log statement due to closed session: " + line +
                        ". Scranalytics Engine used without session active. Do not attempt to log an event without initializing Scranalytics logger. The Engine should be prepared and started first."
                )
            }
        }
        return rotated
    }

    constructor(first: Any?, second: Any?, third: Any?, variant: Int) {
        this.variant = variant
        primary = first
        secondary = second
        tertiary = third
    }

    constructor(owner: ArgChecks) {
        variant = 5
        this.primary = owner
        secondary = LinkedHashMap<Any, Any>()
        tertiary = LinkedHashMap<Any, Any>()
    }

    constructor(context: Context, logger: TalsanoLogger) {
        variant = 29
        this.primary = context
        this.secondary = logger
    }

    constructor(transport: HttpTransportImpl, settings: ApiSettings?) {
        variant = 4
        this.primary = transport
        this.secondary = settings
        // An empty default locale string falls back to en_US for Accept-Language.
        val locale = Locale.getDefault().toString()
        val language = if (locale.length <= 0) "en_US" else locale
        tertiary = MapFactory.linkedMapOf(Pair("Accept-Language", language))
    }

    /**
     * Changes from either source go to the same runtime, tagged 0 for the network and 1 for the
     * app state.
     */
    constructor(monitor: NetworkMonitor, appState: AppStateMonitor) {
        this.variant = 18
        this.primary = monitor
        this.secondary = appState
        tertiary = LiveValue(27)
        val networkChanges = monitor.networkChanges()
        val networkUpdater = ConnectionStateUpdater(this, 0)
        networkChanges.observeForever(ObserverAdapter(1, networkUpdater))
        val appStateChanges = appState.appStateChanges
        val appStateUpdater = ConnectionStateUpdater(this, 1)
        appStateChanges.observeForever(ObserverAdapter(2, appStateUpdater))
    }

    constructor(prefs: SharedPreferences, serializer: TalsanoSerializer, options: PersistenceOptions, logger: TalsanoLogger) {
        variant = 12
        this.primary = prefs
        this.secondary = serializer
        this.tertiary = logger
    }

    constructor(group: ViewGroup, view: View, label: TextView, variant: Int) {
        this.variant = variant
        primary = group
        tertiary = view
        secondary = label
    }

    /**
     * Below SDK 26, or when hardware bitmaps are disabled, the policy forbids them. SDK 26 and 27
     * get the limited policy, and 28 and later get the allowing one.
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
                return
            }
        } else {
            val disabled = HardwareBitmaps.disabled
        }
        policy = HardwareAllowancePolicy(false, 3)
        tertiary = policy
    }

    @Throws(PackageManager.NameNotFoundException::class)
    constructor(config: ManifestConfig, keyProvider: SurveyRuntime) {
        variant = 19
        this.primary = keyProvider
        secondary = config.readMetaData("com.talsano.surveys.surveyBaseUrl", "https://survey.talsano.com/")
        tertiary = config.readMetaData("com.talsano.surveys.respondentBaseUrl", "https://respondent.talsano.com/")
    }

    constructor(owner: LifecycleProvider) {
        variant = 13
        primary = LifecycleStateRegistry(owner, true)
        secondary = Handler(Looper.getMainLooper())
    }

    /**
     * Start and end times sit side by side: entry i uses slots 2i and 2i+1. The sorted copy holds
     * every start and end time together. For cues [0, 5] and [2, 3], the pairs are [0, 5, 2, 3]
     * and the sorted copy is [0, 2, 3, 5].
     */
    constructor(cues: ArrayList<*>) {
        variant = 28
        primary = Collections.unmodifiableList(ArrayList(cues))
        this.secondary = LongArray(cues.size * 2)
        for (index in 0 until cues.size) {
            val cue = cues[index] as WebvttCueInfo
            val slot = index * 2
            val times = this.secondary as LongArray
            times[slot] = cue.startTimeUs
            times[slot + 1] = cue.endTimeUs
        }
        val times = this.secondary as LongArray
        val sorted = Arrays.copyOf(times, times.size)
        tertiary = sorted
        Arrays.sort(sorted)
    }

    constructor(range: IntRange, methods: Array<Method>?, method: Method?) {
        variant = 26
        this.primary = range
        this.secondary = methods
        this.tertiary = method
    }

    constructor(context: Context?, locationManager: LocationManager?) {
        variant = 21
        tertiary = LocationState()
        this.primary = context
        this.secondary = locationManager
    }

    /**
     * Registers the callback at construction. shutdown unregisters this same object.
     */
    constructor(manager: ConnectivityManager, callbacks: LoaderSystemCallbacks?) {
        variant = 2
        this.primary = manager
        this.secondary = callbacks
        val callback = NetworkStateCallback(4, this)
        tertiary = callback
        manager.registerNetworkCallback(NetworkRequest.Builder().addCapability(12).build(), callback)
    }

    constructor(uri: Uri?) {
        variant = 20
        secondary = EntryList(2)
        tertiary = ValueBuffer(27)
        this.primary = uri
    }

    /**
     * The current value is captured here as the baseline that hasChanged compares against.
     */
    constructor(state: MutableObservable, parent: SurveyRuntime?) {
        variant = 22
        this.primary = state
        this.secondary = parent
        tertiary = state.value
    }

    constructor(root: Any?) {
        variant = 3
        primary = MutableIntList()
        secondary = MutableObjectList<Any?>()
        this.tertiary = root
    }

    /**
     * The registry keys are weak, so a finished activity can be collected without removing its
     * entry first.
     */
    constructor(source: WindowInfoSource?) {
        variant = 16
        this.primary = source
        secondary = ReentrantLock()
        tertiary = WeakHashMap<Any, Any>()
    }

    companion object {
        @JvmField
        var instance: SurveyRuntime? = null

        /**
         * Non-hardware configs are always supported. A hardware config needs allowHardware. For a
         * view target, the view must also be unattached or hardware-accelerated.
         */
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
        fun showUnsaveConfirmation(
            activity: FragmentActivity,
            listener: UnsaveListener,
            documents: Array<out Document>,
            warning: UnsaveWarning,
        ) {
            // The count is passed both to pick the plural form and as the format argument.
            val title = activity.resources.getQuantityString(
                R.plurals.saved_title_removal_title,
                documents.size,
                documents.size,
            )
            val message = if (warning == UnsaveWarning.NONE) {
                activity.resources.getQuantityString(
                    R.plurals.saved_removal_item_none,
                    documents.size,
                    documents.size,
                )
            } else {
                activity.resources.getQuantityString(
                    warning.messageRes,
                    documents.size,
                    documents.size,
                )
            }
            val dialog = ConfirmationDialogBuilder(24)
            dialog.setTitle(title)
            dialog.setMessage(message)
            dialog.setPositiveButton(R.string.on_device_remove)
            dialog.setNegativeButton(R.string.Cancel)
            dialog.setListener(listener)
            dialog.show(activity.supportFragmentManager, "UnsaveConfirmationDialog")
        }

        /**
         * For the network this callback concerns, the given availability is used. Every other
         * network is queried.
         */
        @JvmStatic
        fun updateNetworkState(runtime: SurveyRuntime, network: Network, available: Boolean) {
            val allNetworks = (runtime.primary as ConnectivityManager).allNetworks
            var online = false
            for (network1 in allNetworks) {
                val hasCapability = if (network1 == network) {
                    available
                } else {
                    val networkCapabilities = (runtime.primary as ConnectivityManager).getNetworkCapabilities(network1)
                    networkCapabilities != null && networkCapabilities.hasCapability(12)
                }
                if (hasCapability) {
                    online = true
                    break
                }
            }
            val callbacks = runtime.secondary as LoaderSystemCallbacks
            // Once the loader has been collected, the callbacks are shut down and the online flag
            // is no longer updated.
            synchronized(callbacks) {
                if (callbacks.loaderRef.get() as RealImageLoader? != null) {
                    callbacks.isOnline = online
                } else {
                    callbacks.shutdown()
                }
            }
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
            return ErrorResult(null, request, error)
        }

        @JvmStatic
        fun inflateToolbar(inflater: LayoutInflater, parent: ReaderToolbarView): SurveyRuntime? {
            val root = inflater.inflate(R.layout.reader_toolbar_view, parent, false)
            parent.addView(root)
            // missingId follows the first lookup that fails, in the order appBar, appBarLayout,
            // divider. For example, if the toolbar is found but appBarLayout is not, the error
            // names appBarLayout.
            var missingId = R.id.appBar
            val toolbar = ViewFinder.findChildViewById(R.id.appBar, root) as MaterialToolbar?
            if (toolbar != null) {
                missingId = R.id.appBarLayout
                if (ViewFinder.findChildViewById(R.id.appBarLayout, root) as AppBarLayout? != null) {
                    missingId = R.id.divider
                    val divider = ViewFinder.findChildViewById(R.id.divider, root)
                    if (divider != null) {
                        return SurveyRuntime(root as ConstraintLayout, toolbar, divider, 1)
                    }
                }
            }
            Failures.raise("Missing required view with ID: " + root.resources.getResourceName(missingId))
            return null
        }
    }
}
