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
 * Each constructor sets kind and stores its own objects in first..fourth. Methods cast these slots
 * to the types their matching constructor stored, so a method works only on an instance from that
 * constructor; on any other instance a cast fails.
 */
class Logger5 : androidx.viewbinding.ViewBinding, MessageConsumer, LifecycleComponent, LayoutListener, CueParser, BindingProvider {
    @JvmField
    val kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    /**
     * Reads a table of glyph entries. For each glyph it writes the id as a code point into second
     * and inserts the glyph into the trie held in third.
     */
    constructor(typeface: Typeface, metadataList: EmojiMetadataList) {
        kind = 9
        this.fourth = typeface
        this.first = metadataList
        this.third = EmojiTrieNode(1024)
        val listOffset = metadataList.offsetOf(6)
        val count: Int
        // A zero field offset means the field is absent and is read as an empty list. Otherwise
        // the int at the field's position is a relative offset to the vector, and the vector's
        // length is the int stored there.
        if (listOffset != 0) {
            val vectorPosition = listOffset + metadataList.tablePosition
            val lengthPosition = (metadataList.buffer as ByteBuffer).getInt(vectorPosition) + vectorPosition
            count = (metadataList.buffer as ByteBuffer).getInt(lengthPosition)
        } else {
            count = 0
        }
        // Two chars per entry, so a supplementary code point written as a surrogate pair fits at
        // index * 2. A BMP code point leaves the second char 0.
        this.second = CharArray(count * 2)
        val glyphListOffset = metadataList.offsetOf(6)
        val glyphCount: Int
        if (glyphListOffset != 0) {
            val vectorPosition = glyphListOffset + metadataList.tablePosition
            val lengthPosition = (metadataList.buffer as ByteBuffer).getInt(vectorPosition) + vectorPosition
            glyphCount = (metadataList.buffer as ByteBuffer).getInt(lengthPosition)
        } else {
            glyphCount = 0
        }
        for (index in 0 until glyphCount) {
            val glyph = EmojiGlyph(this, index)
            val idItem = glyph.metadataItem()
            val idOffset = idItem.offsetOf(4)
            // An absent id field writes code point 0.
            Character.toChars(
                if (idOffset != 0) (idItem.buffer as ByteBuffer).getInt(idOffset + idItem.tablePosition) else 0,
                this.second as CharArray,
                index * 2
            )
            val lengthItem = glyph.metadataItem()
            val lengthOffset = lengthItem.offsetOf(16)
            val codepointsLength: Int
            if (lengthOffset != 0) {
                val vectorPosition = lengthOffset + lengthItem.tablePosition
                val lengthPosition = (lengthItem.buffer as ByteBuffer).getInt(vectorPosition) + vectorPosition
                codepointsLength = (lengthItem.buffer as ByteBuffer).getInt(lengthPosition)
            } else {
                codepointsLength = 0
            }
            // A glyph with no code points is rejected before it reaches the trie.
            CommonUtils.checkArgument("invalid metadata codepoint length", codepointsLength > 0)
            val root = this.third as EmojiTrieNode
            val endItem = glyph.metadataItem()
            val endOffset = endItem.offsetOf(16)
            val endLength: Int
            if (endOffset != 0) {
                val vectorPosition = endOffset + endItem.tablePosition
                val lengthPosition = (endItem.buffer as ByteBuffer).getInt(vectorPosition) + vectorPosition
                endLength = (endItem.buffer as ByteBuffer).getInt(lengthPosition)
            } else {
                endLength = 0
            }
            // Inserts from index 0 to the last index of the glyph's code point sequence.
            root.put(glyph, 0, endLength - 1)
        }
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    constructor(logger: InternalLogger, writer: BatchWriter, scheduler: TaskScheduler, handler: Handler) {
        kind = 28
        this.first = logger
        this.second = writer
        this.third = scheduler
        this.fourth = handler
    }

    constructor(
        application: Application,
        reporter: Logger,
        prefs: Prefs,
        repository: ChannelSubscriptionRepository,
        settings: AccountSettings
    ) {
        kind = 17
        this.first = application
        this.second = reporter
        this.third = repository
        this.fourth = settings
    }

    constructor(
        rumConsumer: WebViewRumConsumer?,
        replayConsumer: MessageConsumer?,
        logConsumer: WebViewLogConsumer?,
        logger: InternalLogger
    ) {
        kind = 10
        this.first = rumConsumer
        this.second = replayConsumer
        this.third = logConsumer
        this.fourth = logger
    }

    /**
     * Two observers are registered, tagged 0 and 1; whatever observe returns for each is kept in
     * third and fourth.
     */
    constructor(store: StateStore, reducer: StateReducer) {
        kind = 16
        this.first = store
        this.second = reducer
        val observer = StoreObserver(this, 0)
        val storeImpl = store as StateStoreImpl
        third = storeImpl.observe(observer)
        fourth = storeImpl.observe(StoreObserver(this, 1))
    }

    constructor(module: ProviderModule, resolver: TypeResolver?, scope: ScopeInfo?, sourceFactory: SourceFactory?) {
        kind = 24
        // first must be set before the loop, since every key is derived through it.
        this.first = resolver
        this.second = scope
        this.third = sourceFactory
        val bindings = module.bindings as Iterable<*>
        val capacity = MapCapacity.of(IterableUtils.sizeOrDefault(bindings, 10))
        // Capacity never drops below 16, even for a small or empty bindings list.
        val initialCapacity = if (capacity < 16) 16 else capacity
        val map = LinkedHashMap<Any?, Any?>(initialCapacity)
        for (item in bindings) {
            val binding = item as ProviderBinding
            // A later binding with the same key replaces the earlier one.
            map[TypeKeys.keyOf(this.first as TypeResolver, binding.typeRef)] = item
        }
        fourth = map
    }

    constructor(config: StreamConfig?, source: EventStream, scheduler: TaskScheduler?) {
        kind = 26
        this.fourth = config
        this.first = scheduler
        this.second = source
        val mapper = EventMapper(23)
        third = EventStream.fromSource(StreamSource(source, mapper, 1)).transform(StreamOperator(3))
    }

    constructor(logger: DiLogger, scope: DiScope, clazz: KClassRef, parameters: ParametersHolder?) {
        kind = 25
        this.first = logger
        this.second = scope
        this.third = clazz
        this.fourth = parameters
        KClassNames.qualifiedName(clazz)
    }

    constructor(
        root: ConstraintLayout?,
        carousel: CategoriesCarouselView?,
        title: TextView?,
        subtitle: TextView?,
        progressBar: ProgressBar?
    ) {
        kind = 12
        this.first = root
        this.second = carousel
        this.third = title
        this.fourth = subtitle
    }

    /**
     * first stays null here. Until it holds coordinates, dispatchPointerEvent, and cancelDispatch
     * while dispatching, report "layoutCoordinates not set".
     */
    constructor(filter: MotionEventFilter?) {
        kind = 21
        this.fourth = filter
        second = DispatchState.Unknown
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Four independent counters, all starting at 0.
            15 -> {
                val counter = AtomicInteger(0)
                val counter1 = AtomicInteger(0)
                val counter2 = AtomicInteger(0)
                val counter3 = AtomicInteger(0)
                first = counter
                second = counter1
                third = counter2
                fourth = counter3
            }
            // Layout used by drainPending and clearAndDrain: third is the pending list, fourth
            // holds indices into it to remove, second is the lock.
            19 -> {
                first = ArrayList<Any?>()
                second = ArrayList<Any?>()
                third = ArrayList<Any?>()
                fourth = ArrayList<Any?>()
                ArrayList<Any?>()
            }
            // Readers and builder for parse; fourth stays null until the first parse creates the
            // Inflater.
            20 -> {
                first = ByteReader()
                second = ByteReader()
                third = CueBuilder()
            }
            else -> {
                // Any other kind gets the logger, holders and registry that createEagerInstances
                // reads.
                first = DiLogger(14)
                second = RegistryHolder(this, 18)
                third = RegistryHolder(this, 2)
                fourth = Registry(this)
                ConcurrentHashMap<Any, Any>()
                HashMap<Any, Any>()
                HashMap<Any, Any>()
            }
        }
    }

    constructor(
        adapter: DocumentListAdapter?,
        holder: DocumentRowHolder?,
        documents: Array<Document>?,
        thumbnailLoader: ThumbnailLoader?
    ) {
        kind = 0
        this.fourth = adapter
        this.first = holder
        this.second = documents
        this.third = thumbnailLoader
    }

    /**
     * Only kind is set; all four slots stay null.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    constructor(host: ItemHost?, delegate: ItemDelegate, listener: ItemListener?) {
        kind = 5
        this.first = host
        this.second = delegate
        this.third = listener
        fourth = Registry(this, delegate)
    }

    constructor(service: BrowserService?) {
        kind = 8
        this.fourth = service
        first = ArrayList<Any?>()
    }

    constructor(items: ItemCollection?, loader: ItemLoader?, cache: ItemCache?, callback: ItemCallback?) {
        kind = 14
        val immutableItems: ImmutableItems
        // A null collection becomes the empty one, so first is never null for this kind.
        if (items != null) {
            immutableItems = ImmutableItems.copyOf(items)
        } else {
            ImmutableItems.FACTORY
            immutableItems = ItemCollection.EMPTY
        }
        this.first = immutableItems
        this.second = loader
        this.third = cache
        this.fourth = callback
    }

    constructor(primitiveClass: Class<*>?) {
        kind = 22
        // A non-null second is what lets addPrimitive run; once it is null the set counts as
        // built.
        second = ConcurrentHashMap<Any?, Any?>()
        this.first = primitiveClass
        fourth = MonitoringLabels.EMPTY
    }

    constructor(spec: SelectionSpec, flags: BooleanArray?) {
        kind = 23
        this.first = spec
        this.second = flags
        val size = spec.size
        // Both working arrays have length spec.size.
        third = BooleanArray(size)
        fourth = BooleanArray(size)
    }

    /**
     * Routes a WebView JSON message by its eventType. A message lacking eventType or event is
     * logged to maintainer and telemetry, then dropped.
     */
    override fun consume(event: Any?) {
        val message = event as String
        val telemetry = LogTarget.TELEMETRY
        val maintainer = LogTarget.MAINTAINER
        var failure: JsonReadException? = null
        try {
            val json = JsonReading.parse(message).toObjectNode()
            val members = json.members
            if (!members.containsKey("eventType")) {
                LoggerExtensions.logToTargets(
                    fourth as InternalLogger, 5, ListUtils.listOfItems(arrayOf(maintainer, telemetry)),
                    JsonMessage(json, 0), null, 56
                )
                return
            }
            if (!members.containsKey("event")) {
                LoggerExtensions.logToTargets(
                    fourth as InternalLogger, 5, ListUtils.listOfItems(arrayOf(maintainer, telemetry)),
                    JsonMessage(json, 1), null, 56
                )
                return
            }
            val eventType = json.member("eventType").stringValue()
            val eventBody = json.member("event").toObjectNode()
            // The log, rum and replay sets are checked in that order, so a type found in more than
            // one set goes to the first match. Replay gets the whole message; log gets the body
            // with its type; rum gets only the body.
            if (WebViewLogConsumer.EVENT_TYPES.contains(eventType)) {
                (third as WebViewLogConsumer).consume(Pair(eventBody, eventType))
                return
            }
            if (WebViewRumConsumer.EVENT_TYPES.contains(eventType)) {
                (first as WebViewRumConsumer).consume(eventBody)
                return
            }
            if (WebViewReplayConsumer.EVENT_TYPES.contains(eventType)) {
                (second as MessageConsumer).consume(json)
                return
            }
            // A well-formed message with an unrecognised type is logged to the maintainer only.
            val logger = fourth as InternalLogger
            val unknownTypeMessage = TextMessage(eventType, 21)
            try {
                LoggerExtensions.logToTarget(logger, 5, maintainer, unknownTypeMessage, null, false, 56)
                return
            } catch (e: JsonReadException) {
                failure = e
            }
        } catch (e: JsonReadException) {
            failure = e
        }
        // Reached only after a JsonReadException; the raw text and the failure go to both targets.
        // Other exceptions, including a non-String event, are not caught here.
        LoggerExtensions.logToTargets(
            fourth as InternalLogger, 5, ListUtils.listOfItems(arrayOf(maintainer, telemetry)),
            TextMessage(message, 22), failure, 48
        )
    }

    /**
     * Acts only when the given list is empty; pending entries whose indices are listed in fourth
     * are then removed.
     */
    fun drainPending(list: ArrayList<*>) {
        val removed = fourth as ArrayList<Any?>
        val pending = third as ArrayList<Any?>
        val last = list.size - 1
        if (last < 0) {
            if (pending.size > 0) {
                val size = pending.size
                for (index in 0 until size) {
                    if (!removed.contains(index)) {
                        if (pending[index] != null) {
                            ErrorReporter.fail()
                            return
                        }
                        val next = index + 1
                        if (next < pending.size) {
                            pending[next]!!
                            ErrorReporter.fail()
                            return
                        }
                    }
                }
                // Removal starts from the end of the index list, so indices recorded in ascending
                // order stay valid after each removal.
                for (index in removed.size - 1 downTo 0) {
                    pending.removeAt((removed[index] as Number).toInt())
                }
                // Once pending is empty, both lists are cleared together.
                if (pending.size <= 0) {
                    pending.clear()
                    removed.clear()
                    return
                }
                pending[0]!!
                ErrorReporter.fail()
            }
            return
        }
        list[last]!!
        ErrorReporter.fail()
    }

    /**
     * Adds one key's primitive to the set under construction, grouped by output prefix. Fails
     * unless the key is ENABLED and at least one primitive is given.
     */
    @Throws(GeneralSecurityException::class)
    fun addPrimitive(fullPrimitive: Any?, primitive: Any?, key: KeysetKey, isPrimary: Boolean) {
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
                // A RAW key carries no id requirement; every other prefix type ties the parsed key
                // to its key id.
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
                // Prefix by ordinal: 1 uses marker byte 1; 2 and 4 use marker byte 0. Each marker
                // is followed by the key id as 4 big-endian bytes. Ordinal 3 has an empty prefix,
                // and any other ordinal fails. Example: ordinal 1 with id 0x01020304 gives 01 01
                // 02 03 04.
                val ordinal = key.outputPrefixType().ordinal
                val prefix: ByteArray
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
                // The map key gets its own copy of the prefix, so later writes to the entry's
                // array cannot change a key already in the map.
                val prefixCopy = if (entryPrefix != null) Arrays.copyOf(entryPrefix, entryPrefix.size) else null
                val prefixKey = PrefixKey(prefixCopy)
                // Stored lists are unmodifiable, so a prefix seen before gets a new list: the old
                // entries followed by this one.
                val previous = entries.put(prefixKey, Collections.unmodifiableList(list))
                if (previous != null) {
                    val merged = ArrayList<PrimitiveEntry>()
                    merged.addAll(previous)
                    merged.add(entry)
                    entries.put(prefixKey, Collections.unmodifiableList(merged))
                }
                // third holds the one primary entry; a second primary fails.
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

    /**
     * Runs every registered eager factory against a context built from the registry owner's logger
     * and root scope.
     */
    fun createEagerInstances() {
        LogLevel.NONE.compareTo(LogLevel.DEBUG)
        val start = TimeMarks.now()
        val registry = fourth as Registry
        val eagerInstances = registry.instances as ConcurrentHashMap<*, *>
        val factories = (eagerInstances.values as Collection<EagerFactory>).toTypedArray()
        val list = ListUtils.arrayListOfItems(*factories)
        // Factories are snapshotted and the map is cleared before any of them runs. A factory that
        // registers more eager instances does not have them run in this pass, and a second call
        // does not repeat earlier ones.
        eagerInstances.clear()
        // The owner must be a Logger5 with a DiLogger in first and a RegistryHolder in third.
        val owner = registry.owner as Logger5
        val context = Logger5(
            owner.first as DiLogger,
            (owner.third as RegistryHolder).root as DiScope,
            ClassReferences.FACTORY.classOf(InstanceOwner::class.java),
            null
        )
        for (factory in list as ArrayList<EagerFactory>) {
            factory.create(context)
        }
        val elapsed = Elapsed.since(start)
        DurationValue.toDouble(elapsed, TimeUnitKind.MICROSECONDS)
        LogLevel.NONE.compareTo(LogLevel.DEBUG)
    }

    override fun lookup(key: TypeKey): BindingLookup? {
        // An absent key gives null; otherwise a fresh source is made for the key through third on
        // every lookup.
        val binding = (fourth as LinkedHashMap<*, *>)[key] as ProviderBinding?
        if (binding == null) {
            return null
        }
        return BindingLookup(
            first as TypeResolver,
            binding,
            second as ScopeInfo,
            (third as SourceFactory).invoke(key) as BindingSource
        )
    }

    fun dispatchPointerEvent(event: PointerEventData, consumeIfDispatching: Boolean) {
        val filter = fourth as MotionEventFilter
        val changes = event.changes
        val size = changes.size
        var index = 0
        // If any change is already consumed, the gesture is cancelled and nothing is dispatched.
        for (i in 0 until size) {
            if ((changes[i] as PointerChangeData).isConsumed()) {
                cancelDispatch(event)
                return
            }
        }
        val coordinates = first as LayoutCoordinates?
        if (coordinates != null) {
            MotionEventBridge.dispatch(event, coordinates.S(0L), FilterAction(18, this, filter), false)
            // Only while dispatching: changes are consumed on request, and movement is suppressed
            // unless the filter disallows intercepting.
            if ((second as DispatchState?) == DispatchState.Dispatching) {
                if (consumeIfDispatching) {
                    val changeCount = changes.size
                    while (index < changeCount) {
                        (changes[index] as PointerChangeData).consume()
                        index++
                    }
                }
                val state = event.state
                if (state != null) {
                    state.suppressMovement = !filter.disallowIntercept
                }
            }
            return
        }
        ErrorReporter.failState("layoutCoordinates not set")
    }

    /**
     * Every kind returns first, so first must be a ConstraintLayout for any instance this is
     * called on.
     */
    override fun getRoot(): View {
        when (kind) {
            11 -> return first as ConstraintLayout
            12 -> return first as ConstraintLayout
            13 -> return first as ConstraintLayout
            else -> return first as ConstraintLayout
        }
    }

    fun bindingsFor(key: TypeKey, arguments: List<*>): BindingGroup {
        // fourth must be a callable factory that takes the key together with its arguments.
        return (fourth as BindingsFactory).invoke(TypeKeyWithArgs(key, arguments)) as BindingGroup
    }

    fun currentRemoteUser(): RemoteUser? {
        val connection = (fourth as BrowserService).currentConnection
        if (connection != null) {
            return connection.remoteUser
        }
        // Valid only during a browser-service callback that has a current connection.
        ErrorReporter.failState("This should be called inside of onGetRoot, onLoadChildren, onLoadItem, onSearch, or onCustomAction methods")
        return null
    }

    fun clearAndDrain(list: ArrayList<*>) {
        // The list is cleared and both drains run under the one lock on second.
        synchronized(second as ArrayList<*>) {
            list.clear()
            drainPending(first as ArrayList<*>)
            drainPending(second as ArrayList<*>)
        }
    }

    override fun parse(data: ByteArray, offset: Int, length: Int, options: ParseOptions, output: ResultSink) {
        val cueBuilder = this.third as CueBuilder
        val inflatedBuffer = this.second as ByteReader
        val buffer = this.first as ByteReader
        // The shared readers are pointed at the given range on every call; the limit is offset +
        // length, so bytes outside the range are never read.
        buffer.reset(data, offset + length)
        buffer.setPosition(offset)
        // The Inflater is created on first use and kept in fourth for later calls.
        if ((this.fourth as Inflater?) == null) {
            this.fourth = Inflater()
        }
        val inflater = this.fourth as Inflater
        // Sections may be zlib-compressed; 0x78 (120) marks a zlib header.
        if (buffer.bytesLeft() > 0 && buffer.peekUnsignedByte() == 120 && MediaUtil.inflate(buffer, inflatedBuffer, inflater)) {
            // On successful inflation the inflated bytes replace the input; otherwise the data is
            // parsed as given.
            buffer.reset(inflatedBuffer.data, inflatedBuffer.limit)
        }
        // Builder state from any previous call is cleared, so a cue never mixes sections from two
        // calls.
        cueBuilder.planeWidth = 0
        val colors = cueBuilder.colors
        val bitmapData = cueBuilder.bitmapData
        cueBuilder.planeHeight = 0
        cueBuilder.bitmapX = 0
        cueBuilder.bitmapY = 0
        cueBuilder.bitmapWidth = 0
        cueBuilder.bitmapHeight = 0
        bitmapData.resetSize(0)
        cueBuilder.colorsSet = false
        val cues = ArrayList<SubtitleCue>()
        // Each section starts with a 1-byte type and a 2-byte length, so fewer than 3 bytes left
        // cannot hold another header.
        while (buffer.bytesLeft() >= 3) {
            val bufferLimit = buffer.limit
            val sectionType = buffer.readUnsignedByte()
            val sectionLength = buffer.readUnsignedShort()
            val nextSectionPosition = buffer.position + sectionLength
            val cue: SubtitleCue?
            if (nextSectionPosition > bufferLimit) {
                buffer.setPosition(bufferLimit)
                cue = null
            } else {
                // Type 128 closes a group of sections: it may emit a cue and then resets the
                // builder. Every other type only updates the builder.
                if (sectionType != 128) {
                    when (sectionType) {
                        // Palette definition: YCrCb + alpha entries converted to ARGB.
                        20 -> run section@{
                            // The body is 2 header bytes plus 5 bytes per entry, so only lengths
                            // of the form 5n + 2 are accepted. Example: length 12 holds 2 entries.
                            if (sectionLength % 5 != 2) {
                                return@section
                            }
                            buffer.skipBytes(2)
                            // Clearing first leaves every index not listed in this section as 0,
                            // fully transparent.
                            Arrays.fill(colors, 0)
                            val entryCount = sectionLength / 5
                            for (entry in 0 until entryCount) {
                                // The index is a full byte, so colors must hold at least 256
                                // entries.
                                val paletteIndex = buffer.readUnsignedByte()
                                val luma = buffer.readUnsignedByte()
                                val chromaRed = buffer.readUnsignedByte()
                                val chromaBlue = buffer.readUnsignedByte()
                                val alpha = buffer.readUnsignedByte()
                                val y = luma.toDouble()
                                val cr = (chromaRed - 128).toDouble()
                                val cb = (chromaBlue - 128).toDouble()
                                // R = Y + 1.402·Cr', G = Y − 0.34414·Cb' − 0.71414·Cr', B = Y +
                                // 1.772·Cb', with Cr' and Cb' centred on 128. Each channel is
                                // clamped to 0..255 and packed as ARGB. Example: Y=128, Cr=Cb=128,
                                // alpha=255 gives 0xFF808080.
                                val alphaRedGreen = (alpha shl 24) or
                                        (MediaUtil.constrain((1.402 * cr + y).toInt(), 0, 255) shl 16) or
                                        (MediaUtil.constrain((y - 0.34414 * cb - cr * 0.71414).toInt(), 0, 255) shl 8)
                                colors[paletteIndex] = MediaUtil.constrain((cb * 1.772 + y).toInt(), 0, 255) or alphaRedGreen
                            }
                            cueBuilder.colorsSet = true
                        }
                        // Bitmap data, possibly split over several sections.
                        21 -> run section@{
                            // Four bytes are needed: the 3 skipped bytes and the flag byte.
                            if (sectionLength < 4) {
                                return@section
                            }
                            buffer.skipBytes(3)
                            // The top bit of the flag byte marks the first segment, which carries
                            // the total length and the dimensions; later segments only append
                            // data.
                            val isBaseSection = if ((0x80 and buffer.readUnsignedByte()) != 0) 1 else 0
                            var remaining = sectionLength - 4
                            if (isBaseSection != 0) {
                                if (remaining < 7) {
                                    return@section
                                }
                                // The 24-bit total includes the 4 bytes of width and height, hence
                                // the subtraction below. Example: a total of 104 in a 111-byte
                                // section reserves 100 bytes and reads all 100 now (111 − 11).
                                var totalLength = buffer.readUnsignedInt24()
                                if (totalLength < 4) {
                                    return@section
                                }
                                cueBuilder.bitmapWidth = buffer.readUnsignedShort()
                                cueBuilder.bitmapHeight = buffer.readUnsignedShort()
                                totalLength -= 4
                                bitmapData.resetSize(totalLength)
                                // 11 is the 4 leading bytes plus 3 for the total plus 4 for width
                                // and height.
                                remaining = sectionLength - 11
                            }
                            val bitmapPosition = bitmapData.position
                            val bitmapLimit = bitmapData.limit
                            // Data is appended only up to the reserved size; surplus bytes are
                            // skipped when the position moves to the next section. A segment
                            // arriving with no first segment reads nothing, because the buffer was
                            // reset to size 0.
                            if (bitmapPosition < bitmapLimit && remaining > 0) {
                                val count = Math.min(remaining, bitmapLimit - bitmapPosition)
                                buffer.readBytes(bitmapPosition, bitmapData.data, count)
                                bitmapData.setPosition(bitmapPosition + count)
                            }
                        }
                        // Presentation plane and bitmap placement.
                        22 -> run section@{
                            // 19 bytes: plane width and height (4), 11 skipped bytes, bitmap x and
                            // y (4).
                            if (sectionLength < 19) {
                                return@section
                            }
                            cueBuilder.planeWidth = buffer.readUnsignedShort()
                            cueBuilder.planeHeight = buffer.readUnsignedShort()
                            buffer.skipBytes(11)
                            cueBuilder.bitmapX = buffer.readUnsignedShort()
                            cueBuilder.bitmapY = buffer.readUnsignedShort()
                        }
                        else -> {
                        }
                    }
                    cue = null
                } else {
                    // A cue is built only when plane size, bitmap size, palette and a completely
                    // filled bitmap buffer are all present. The buffer counts as filled when its
                    // position has reached its limit.
                    if (cueBuilder.planeWidth != 0 && cueBuilder.planeHeight != 0 && cueBuilder.bitmapWidth != 0 &&
                        cueBuilder.bitmapHeight != 0 && bitmapData.limit != 0 &&
                        bitmapData.position == bitmapData.limit && cueBuilder.colorsSet
                    ) {
                        bitmapData.setPosition(0)
                        val pixelCount = cueBuilder.bitmapWidth * cueBuilder.bitmapHeight
                        val pixels = IntArray(pixelCount)
                        var pixelIndex = 0
                        // Run-length decoded palette indices.
                        while (pixelIndex < pixelCount) {
                            val colorIndex = bitmapData.readUnsignedByte()
                            val next: Int
                            if (colorIndex != 0) {
                                next = pixelIndex + 1
                                pixels[pixelIndex] = colors[colorIndex]
                            } else {
                                // A zero byte starts a run code. A second zero ends a line and is
                                // skipped without advancing pixelIndex, so rows are packed back to
                                // back with no padding.
                                val switchBits = bitmapData.readUnsignedByte()
                                if (switchBits == 0) {
                                    continue
                                }
                                // Bit 0x40 selects a 14-bit length (low six bits shifted up, plus
                                // the next byte) instead of a 6-bit one. Example: 0x83 gives a run
                                // of 3; 0x41 0x00 gives a run of 256.
                                val runLength = if ((switchBits and 0x40) == 0) {
                                    switchBits and 0x3f
                                } else {
                                    ((switchBits and 0x3f) shl 8) or bitmapData.readUnsignedByte()
                                }
                                // Bit 0x80 means the run colour comes from the next byte; without
                                // it the run uses colors[0]. Example: 00 83 07 fills three pixels
                                // with colors[7].
                                val color = if ((switchBits and 0x80) == 0) colors[0] else colors[bitmapData.readUnsignedByte()]
                                next = runLength + pixelIndex
                                // Runs must end inside the bitmap; a run reaching past pixelCount
                                // makes Arrays.fill throw.
                                Arrays.fill(pixels, pixelIndex, next, color)
                            }
                            pixelIndex = next
                        }
                        val bitmap = Bitmap.createBitmap(pixels, cueBuilder.bitmapWidth, cueBuilder.bitmapHeight, Bitmap.Config.ARGB_8888)
                        val bitmapX = cueBuilder.bitmapX.toFloat()
                        val planeWidth = cueBuilder.planeWidth.toFloat()
                        val bitmapY = cueBuilder.bitmapY.toFloat()
                        val planeHeight = cueBuilder.planeHeight.toFloat()
                        val widthFraction = cueBuilder.bitmapWidth / planeWidth
                        val heightFraction = cueBuilder.bitmapHeight / planeHeight
                        cue = SubtitleCue(
                            null, null, null, bitmap, bitmapY / planeHeight, 0, 0, bitmapX / planeWidth, 0,
                            Int.MIN_VALUE, -3.4028235E38f, widthFraction, heightFraction, false, -16777216,
                            Int.MIN_VALUE, 0.0f, 0
                        )
                    } else {
                        cue = null
                    }
                    // State is reset after every type-128 section, whether or not a cue was built,
                    // so pieces seen before it never combine with later sections.
                    cueBuilder.planeWidth = 0
                    cueBuilder.planeHeight = 0
                    cueBuilder.bitmapX = 0
                    cueBuilder.bitmapY = 0
                    cueBuilder.bitmapWidth = 0
                    cueBuilder.bitmapHeight = 0
                    bitmapData.resetSize(0)
                    cueBuilder.colorsSet = false
                }
                buffer.setPosition(nextSectionPosition)
            }
            if (cue != null) {
                cues.add(cue)
            }
        }
        output.accept(TimedCues(-9223372036854775807L, -9223372036854775807L, cues))
    }

    override fun replacementBehavior(): Int {
        return 2
    }

    fun isDatabaseReady(): Boolean {
        val database = this.first as SQLiteDatabase?
        if (database != null && database.isOpen) {
            return true
        }
        // When the database is missing or closed, a reopen is posted to the main thread and false
        // returns at once; callers must check again later.
        Handler(Looper.getMainLooper()).post(DatabaseReopenTask(this))
        CommonUtils.log("IterableTaskStorage", "Database not initialized or is closed")
        return false
    }

    fun isChannelEnabled(channelSpec: NotificationChannelSpec): Boolean {
        if (CompatChecks.supportsChannels()) {
            val notificationChannel: NotificationChannel? = NotificationManagerCompat.from(first as Application)
                .getNotificationChannel(channelSpec.channelId)
            if (notificationChannel != null) {
                // Importance 0 counts as disabled.
                return notificationChannel.importance != 0
            }
            // A channel not yet created on the device is reported and treated as disabled.
            val reporter = this.second as Logger
            val message = "Channel status checked for non-created channel ${channelSpec.channelId}"
            (reporter as Logger).report(null, "NotificationsStatusRepoImplOreo", message)
            return false
        }
        // Platforms without channels use the stored preference, falling back to the channel's
        // default.
        return Prefs.getBoolean("solvirel_preferences", channelSpec.preferenceKey, channelSpec.defaultEnabled)
    }

    fun startBrowserService() {
        val service: MediaBrowserService = BrowserServiceImpl(this, fourth as BrowserService)
        // second holds the service before onCreate runs.
        second = service
        service.onCreate()
    }

    fun setSaved(saved: Boolean) {
        val item = this.fourth as MenuItem
        item.setIcon(if (saved) R.drawable.save_on_24 else R.drawable.save_off_24)
        val colorRes = if (saved) R.color.spl_color_mobile_icon_active else R.color.spl_color_mobile_icon_default
        val color = androidx.core.content.ContextCompat.getColor(first as Context, colorRes)
        // Tints the drawable set just above, so the icon must be set first.
        item.setIcon(DrawableTint.tint(item.icon, color))
    }

    fun cancelDispatch(event: PointerEventData) {
        // A cancel is sent only while dispatching; the state always ends as NotDispatching.
        if ((second as DispatchState?) == DispatchState.Dispatching) {
            val coordinates = this.first as LayoutCoordinates?
            if (coordinates == null) {
                ErrorReporter.failState("layoutCoordinates not set")
                return
            }
            MotionEventBridge.dispatch(event, coordinates.S(0L), FilterCancelAction(fourth as MotionEventFilter, 1), true)
        }
        second = DispatchState.NotDispatching
    }

    override fun onLaidOut(view: View, width: Int, height: Int) {
        val holder = this.first as DocumentRowHolder
        // One third of the item view height, using integer division: 300 px gives 100.
        val rowHeight = holder.itemView.height / 3
        (fourth as DocumentListAdapter).bindDocuments(second as Array<Document>, rowHeight, third as ThumbnailLoader, holder)
    }

    suspend fun syncAllChannels(userId: String) {
        val entries: EnumEntryList = NotificationChannelType.ENTRIES
        val capacity = IterableUtils.sizeOrDefault(entries, 10)
        val specs = ArrayList<NotificationChannelSpec>(capacity)
        for (type in entries as Iterable<NotificationChannelType>) {
            val channelId = type.channelId
            var groupId = type.groupId
            // Null group ids become empty strings, so every spec built here passes the group check
            // in syncChannelStatuses.
            if (groupId == null) {
                groupId = ""
            }
            val defaultEnabled = type.defaultEnabled
            val level = type.importance.level
            val preferenceKey = type.preferenceKey
            specs.add(NotificationChannelSpec(level, channelId, groupId, defaultEnabled, preferenceKey))
        }
        syncChannelStatuses(userId, specs)
    }

    suspend fun syncChannelStatuses(userId: String, channels: ArrayList<NotificationChannelSpec>) {
        val settings = this.fourth as AccountSettings
        val enabledChannels = ArrayList<NotificationChannelSpec>()
        for (channel in channels) {
            if (channel.groupId != null && isChannelEnabled(channel)) {
                enabledChannels.add(channel)
            }
        }
        val groupIds = ArrayList<String>()
        for (channel in enabledChannels) {
            val groupId = channel.groupId
            if (groupId != null) {
                groupIds.add(groupId)
            }
        }
        val enabledGroupIds = groupIds.toTypedArray()
        // With no enabled groups, all subscriptions are cleared rather than sending an empty
        // update. Both calls run on the repository's dispatcher.
        val noneEnabled = enabledGroupIds.isEmpty()
        val repository = this.third as ChannelSubscriptionRepository
        val dispatcher = repository.dispatcher as CoroutineContext
        val isActive = settings.isActive
        if (!noneEnabled) {
            withContext(dispatcher) {
                repository.updateSubscriptions(enabledGroupIds, userId, isActive)
            }
        } else {
            withContext(dispatcher) {
                repository.clearSubscriptions(userId, isActive)
            }
        }
        // Copies the system channel state into preferences, writing only values that differ.
        if (CompatChecks.supportsChannels()) {
            channels.map { channel ->
                val enabled = isChannelEnabled(channel)
                val preferenceKey = channel.preferenceKey
                if (enabled != Prefs.getBoolean("solvirel_preferences", preferenceKey, channel.defaultEnabled)) {
                    Prefs.putBoolean("solvirel_preferences", preferenceKey, enabled)
                }
            }
        }
    }

    companion object {
        @JvmField
        var INSTANCE: Logger5? = null

        @JvmStatic
        fun readTask(cursor: Cursor): IterableTaskRecord {
            val taskId = cursor.getString(cursor.getColumnIndex("task_id"))
            val name = cursor.getString(cursor.getColumnIndex("name"))
            val version = cursor.getInt(cursor.getColumnIndex("version"))
            val created = cursor.getLong(cursor.getColumnIndex("created"))
            val modifiedIsNull = cursor.isNull(cursor.getColumnIndex("modified"))
            var lastAttempt = 0L
            val modified = if (!modifiedIsNull) cursor.getLong(cursor.getColumnIndex("modified")) else 0L
            if (!cursor.isNull(cursor.getColumnIndex("last_attempt"))) {
                lastAttempt = cursor.getLong(cursor.getColumnIndex("last_attempt"))
            }
            if (!cursor.isNull(cursor.getColumnIndex("scheduled"))) {
                cursor.getLong(cursor.getColumnIndex("scheduled"))
            }
            if (!cursor.isNull(cursor.getColumnIndex("requested"))) {
                cursor.getLong(cursor.getColumnIndex("requested"))
            }
            // A flag counts as set only when present and positive.
            val processing = !cursor.isNull(cursor.getColumnIndex("processing")) &&
                    cursor.getInt(cursor.getColumnIndex("processing")) > 0
            val failed = !cursor.isNull(cursor.getColumnIndex("failed")) &&
                    cursor.getInt(cursor.getColumnIndex("failed")) > 0
            val blocking = !cursor.isNull(cursor.getColumnIndex("blocking")) &&
                    cursor.getInt(cursor.getColumnIndex("blocking")) > 0
            val data = if (!cursor.isNull(cursor.getColumnIndex("data"))) cursor.getString(cursor.getColumnIndex("data")) else null
            val error = if (!cursor.isNull(cursor.getColumnIndex("error"))) cursor.getString(cursor.getColumnIndex("error")) else null
            val taskType: Int
            // A null type gives 0 and "API" gives 1; any other name fails.
            if (!cursor.isNull(cursor.getColumnIndex("type"))) {
                val typeName: String? = cursor.getString(cursor.getColumnIndex("type"))
                if (typeName != null) {
                    if (typeName != "API") {
                        ErrorReporter.failArgument("No enum constant com.iterable.iterableapi.IterableTaskType." + typeName)
                    }
                } else {
                    Errors.failNull("Name is null")
                }
                taskType = 1
            } else {
                taskType = 0
            }
            val attempts = if (!cursor.isNull(cursor.getColumnIndex("attempts"))) cursor.getInt(cursor.getColumnIndex("attempts")) else 0
            val record = IterableTaskRecord()
            record.taskId = taskId
            record.name = name
            record.version = version
            record.createdAt = created
            record.modifiedAt = modified
            record.lastAttemptedAt = lastAttempt
            record.processing = processing
            record.failed = failed
            record.blocking = blocking
            record.data = data
            record.error = error
            record.taskType = taskType
            record.attempts = attempts
            return record
        }
    }
}
