/*
 * One class plays many roles through a `type` tag and two untyped slots, primaryValue and
 * secondaryValue. Each constructor sets the tag and fills the slots with what its role needs, and
 * each method casts the slots back to the types that role stored. A method called on an instance
 * built for another role fails at the cast. The queue keeps its tail in primaryValue and its head
 * in secondaryValue, and enqueue and dequeue synchronize on the instance. The stream subscriber
 * methods forward values, completion and errors to a ProducerChannel held in secondaryValue.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

/**
 * Unbuilt cases, kept out of the build like a twin: the roles of the merged
 * class ObfuscatedHolder (unnamed/ObfuscatedHolder.kt) that no file builds, moved here word for word
 * with the constructors and interfaces only they use. Library copies among them: Compose runtime's
 * operation error context (m/n over a SlotWriter), a reactive-streams subscriber feeding a channel
 * (onSubscribe/onNext/onComplete/onError, kotlinx-coroutines-reactive), EventBus's PendingPostQueue
 * (enqueue/dequeue), kotlin-reflect's signature builder (register), Kronos's shared-preferences sync
 * response cache (cacheResponse), a sampler (sampleRate, sampleCount/sampleTotal/record/isSampled), an
 * event-stream transformer (owner/stream, transform) and a chunk reader (header/offset, receive); app
 * roles no file builds: the jump-back-in carousel loader (onResult/compute), the titled view
 * (setTitle/setSubtitle/getViewContext), the insets bottom margin (view/children, onApplyInsets), the
 * screen brightness reader (context/logger), the registry/entries default (type), the executor state
 * (executor), the map snapshot (snapshot) and the thread-recording value (type/value). Built by no file.
 */
class ObfuscatedHolderUnbuiltCases : SampleSink, OperationErrorContext, ChunkReceiver, RegistryProvider, StreamTransformer,
    StreamObserver, BackgroundTask, TitledView, InsetsListener {

    /**
     * Set by every constructor; only the constructors branch on it, and no method reads it.
     */
    val type: Int
    /**
     * What the two slots hold depends on the role, e.g. the loader and its id list, the context
     * and logger, or the queue's tail and head.
     */
    var primaryValue: Any? = null
    var secondaryValue: Any? = null

    /**
     * Type 5 fills both slots with AtomicIntegers and type 9 with empty HashMaps. Any other type
     * gets a DefaultRegistry(19) and EmptyEntries.instance, which getRegistry and getEntries
     * return.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            5 -> {
                secondaryValue = AtomicInteger()
                primaryValue = AtomicInteger()
            }
            9 -> {
                secondaryValue = HashMap<Any?, Any?>()
                primaryValue = HashMap<Any?, Any?>()
            }
            else -> {
                secondaryValue = DefaultRegistry(19)
                primaryValue = EmptyEntries.instance
            }
        }
    }

    /**
     * Type 23 pairs the value with the constructing thread. Any other type keeps the value in
     * primaryValue with an empty ArrayList<String> in secondaryValue, the list compute converts to
     * ids.
     */
    constructor(type: Int, value: Any?) {
        this.type = type
        when (type) {
            23 -> {
                secondaryValue = value
                primaryValue = Thread.currentThread()
            }
            else -> {
                primaryValue = value
                secondaryValue = ArrayList<String>()
            }
        }
    }

    constructor(context: Context, logger: Logger) {
        type = 29
        secondaryValue = context
        primaryValue = logger
    }

    constructor(executor: ExecutorService) {
        type = 14
        primaryValue = TaskState(0)
        secondaryValue = executor
    }

    /**
     * The HashMap copies mean later changes to the snapshot's maps do not reach this instance.
     */
    constructor(snapshot: MapSnapshot) {
        type = 9
        secondaryValue = HashMap(snapshot.first)
        primaryValue = HashMap(snapshot.second)
    }

    constructor(owner: StreamOwner, stream: EventStream) {
        type = 15
        secondaryValue = owner
        // Filtering and mapping happen once, here; primaryValue holds the derived stream, not the
        // original.
        primaryValue = stream.filter(StreamPredicate(3)).map(StreamMapper(23))
    }

    constructor(sampleRate: Double) {
        type = 12
        primaryValue = HashMap<Any?, Any?>(0)
        // Rates outside [0, 1] fall back to sampling everything
        val rate = if (sampleRate < 0.0 || sampleRate > 1.0) 1.0 else sampleRate
        // Example: 0.25 is kept, while 1.5 or -0.1 become 1.0.
        secondaryValue = SampleRate(rate)
    }

    /**
     * The view whose bottom margin onApplyInsets sets, and the views whose heights it subtracts.
     */
    constructor(view: View, children: List<*>) {
        type = 28
        secondaryValue = view
        primaryValue = children
    }

    constructor(views: TitledViews) {
        type = 18
        primaryValue = views
        // getViewContext returns this context taken from the root view.
        secondaryValue = views.root.context
    }

    constructor(header: ChunkHeader, offset: IntArray) {
        type = 1
        // The buffer is sized from the header; offset is a one-element array that receive
        // advances.
        secondaryValue = Buffers.allocate(header)
        primaryValue = offset
    }

    override fun onResult(result: Any?) {
        // A null or empty result sets and publishes a null module, so the carousel is cleared
        // rather than left stale.
        val documents = result as Array<Document>?
        val loader = primaryValue as JumpBackInLoader
        val module: CarouselData?
        if (documents != null && documents.isNotEmpty()) {
            module = CarouselData()
            module.setType(CarouselData.HomeModuleType.client_jump_back_in.name)
            module.setDocuments(documents)
            // The aux flag is added only when the loader has refreshed since launch; otherwise the
            // module has no aux data.
            if (loader.refreshedSinceLaunch) {
                val auxData = HashMap<String, Any>()
                auxData["updatedFromApiSinceAppLaunch"] = true
                module.setAuxData(auxData)
            }
        } else {
            module = null
        }
        // The module is stored on the loader before it is published.
        loader.module = module
        JumpBackInLoader.publishModule(loader, module)
    }

    override fun compute(): Any? {
        // The ids in secondaryValue are loaded from the database and converted to Documents; the
        // array form matches what onResult casts its result to.
        val list = DocumentConverter.toDocuments(
            DocumentDatabase.getInstance().getDocumentsByIds(IdConverter.toIdArray(secondaryValue as ArrayList<*>))
        )
        return (list as List<Document>).toTypedArray()
    }

    override fun onSubscribe(handle: SubscriptionHandle) {
        val reference = primaryValue as AtomicReference<SubscriptionHandle?>
        do {
            // Only the first handle is kept. The loop retries only while the slot is still null.
            // Once another handle is stored, the loop ends and the new handle is cancelled.
            if (reference.compareAndSet(null, handle)) {
                return
            }
        } while (reference.get() == null)
        handle.cancel()
    }

    override fun sampleCount(): Int = 0

    @Throws(IOException::class)
    override fun receive(source: ChunkSource, length: Int) {
        val offset = primaryValue as IntArray
        try {
            // Each chunk lands after the previous one, e.g. offset 0 with length 100 leaves
            // offset[0] at 100 for the next chunk. A failed read does not advance the offset, and
            // the source is closed either way.
            source.read(secondaryValue as ByteArray, offset[0], length)
            offset[0] += length
        } finally {
            source.close()
        }
    }

    override fun sampleTotal(): Long = 0L

    override fun onNext(value: Any?) {
        try {
            val channel = secondaryValue as ProducerChannel
            // trySend does not block; only a FailedSend falls through to the blocking send.
            val result = channel.trySend(value)
            if (result !is FailedSend) {
                return
            }
            // The channel is full: wait until the value can be delivered
            CoroutineLauncher.runBlocking(EmptyCoroutineContext, BlockingSend(channel, value, null, 1))
        } catch (e: InterruptedException) {
            // Restores the interrupt flag and ends the channel with the interruption as its cause.
            Thread.currentThread().interrupt()
            (secondaryValue as ProducerChannel).close(e)
        }
    }

    override fun record(value: Double) {
    }

    override fun transform(upstream: Any?): Any? = (upstream as EventStream).map(HolderFunction(8, this))

    override fun getViewContext(): Context = secondaryValue as Context

    /**
     * Completion closes the channel with no cause, while onError closes it with the error.
     */
    override fun onComplete() {
        (secondaryValue as ProducerChannel).close(null)
    }

    override fun getRegistry(): Registry = secondaryValue as DefaultRegistry

    override fun setTitle(text: String?) {
        val titleView = (primaryValue as TitledViews).titleView
        ViewUtils2.setVisible(titleView, true)
        titleView.text = text
    }

    override fun getEntries(): Map<*, *> = primaryValue as EmptyEntries

    override fun setSubtitle(text: String) {
        val subtitleView = (primaryValue as TitledViews).subtitleView
        ViewUtils2.setVisible(subtitleView, true)
        subtitleView.text = text
    }

    override fun m(currentOffset: Int?): List<*> {
        // The wrapped context's list comes last. When the writer's s is negative, nothing is
        // prepended, and the frames built from s and its parent go in front otherwise.
        val list = (secondaryValue as OperationErrorContext).m(null)
        val writer = primaryValue as SlotWriter
        val s = writer.s
        if (s < 0) {
            return list
        }
        return StackFrames.build(writer, currentOffset, s, writer.parent(s)) + list
    }

    override fun n(): Boolean = (secondaryValue as OperationErrorContext).n()

    override fun isSampled(index: Int): Boolean = false

    override fun onError(e: Throwable) {
        (secondaryValue as ProducerChannel).close(e)
    }

    @Synchronized
    fun enqueue(node: QueueNode) {
        // An empty queue (no tail) must also have no head, otherwise IllegalStateException.
        // notifyAll wakes threads waiting on this instance's monitor after each append.
        val tail = primaryValue as QueueNode?
        if (tail != null) {
            tail.next = node
            primaryValue = node
        } else {
            if (secondaryValue as QueueNode? != null) {
                throw IllegalStateException("Head present, but no tail")
            }
            primaryValue = node
            secondaryValue = node
        }
        (this as Object).notifyAll()
    }

    fun register(name: String, descriptor: String, function: (SignatureBuilder) -> Unit) {
        val entries = (primaryValue as SignatureTable).entries
        val builder = SignatureBuilder(this, name, descriptor)
        // The callback fills the builder's parameters and return type before the key is built.
        function(builder)
        val owner = secondaryValue as String
        val parameters = builder.parameters
        val parameterNames = parameters.map { (it as Pair<*, *>).first as String }
        val returnDescriptor = builder.returnType.first as String
        // Example: owner "a/B", name "f", no parameters and return "V" give the key "a/B.f()V".
        // Return descriptors longer than one character go through Descriptors.wrap with "L" and
        // ';'.
        val key = owner + "." + StringBuilder().append(name).append('(')
            .append(parameterNames.joinToString("", transform = DescriptorFunctions.PARAMETER)).append(')')
            .append(if (returnDescriptor.length > 1) Descriptors.wrap(';', "L", returnDescriptor) else returnDescriptor)
            .toString()
        val returnQualifier = builder.returnType.second as TypeQualifier
        val parameterQualifiers = parameters.map { (it as Pair<*, *>).second as TypeQualifier }
        entries[key] = MethodSignature(returnQualifier, parameterQualifiers, builder.flags)
    }

    fun getScreenBrightness(): Int {
        try {
            return Settings.System.getInt((secondaryValue as Context).contentResolver, "screen_brightness")
        } catch (e: Settings.SettingNotFoundException) {
            val logger = primaryValue as Logger
            Logging.log(logger, 4, LogAudience.MAINTAINER, LogMessage(0), e, false, 48)
            // After logging, Int.MIN_VALUE is returned when the setting is absent, so callers must
            // treat it as unknown.
            return Int.MIN_VALUE
        }
    }

    @Synchronized
    fun dequeue(): QueueNode? {
        // Returns null at once on an empty queue. Removing the last node also clears the tail, so
        // the next enqueue sees an empty queue.
        val head = secondaryValue as QueueNode?
        if (head != null) {
            secondaryValue = head.next
            if (secondaryValue == null) {
                primaryValue = null
            }
        }
        return head
    }

    fun cacheResponse(response: SyncResponse) {
        // The three values are written under the instance lock, each through its own edit and
        // apply.
        synchronized(this) {
            (secondaryValue as PreferenceStore).preferences.edit()
                .putLong("com.lyft.kronos.cached_current_time", response.currentTime).apply()
            (secondaryValue as PreferenceStore).preferences.edit()
                .putLong("com.lyft.kronos.cached_elapsed_time", response.elapsedTime).apply()
            (secondaryValue as PreferenceStore).preferences.edit()
                .putLong("com.lyft.kronos.cached_offset", response.offset).apply()
        }
    }

    // Sets the bottom margin to the inset height not already covered by the listed views
    override fun onApplyInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val impl = insets.impl
        // With no bottom inset the margin stays 0.
        val insetBottom = impl.getInsets(8).bottom
        var bottomMargin = 0
        if (insetBottom != 0) {
            // Example: insets of 120 and 20 leave 100 available. Children of heights 30 and 40
            // occupy 70, giving a margin of 30, while children totalling 110 give 0.
            val available = insetBottom - impl.getInsets(519).bottom
            var occupied = 0
            for (child in primaryValue as List<*>) {
                occupied += (child as View).height
            }
            if (occupied < available) {
                bottomMargin = available - occupied
            }
        }
        val target = secondaryValue as View
        val params = target.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin)
        target.layoutParams = params
        // The insets are returned unchanged, so nothing is consumed for later listeners.
        return insets
    }
}
