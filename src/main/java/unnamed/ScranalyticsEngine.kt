package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Intent
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.LocaleList
import android.os.Trace
import android.text.TextUtils
import android.view.Surface
import android.view.View
import android.view.ViewGroup

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.solvirel.api.models.Document
import com.solvirel.app.SolvirelApp
import com.solvirel.app.bookpage.BookPageFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.scranalytics.DelivererWorkerImpl
import com.solvirel.app.scranalytics.SessionCheckWorker

import component.drawer.Drawer

import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

import org.joda.time.DateTimeUtils

/**
 * One class with several roles chosen by kind: 0 codec, 1 book page data, 2 and other ints a
 * custom tabs intent builder, 3 track list range, 5 sequenced futures, 6 drawer. Fields are reused
 * per kind, and every method casts them for its own kind, so calling it on another kind throws
 * ClassCastException.
 */
class ScranalyticsEngine : MediaCodecWrapper, SheetStateListener {
    @JvmField val kind: Int
    @JvmField var primary: Any? = null
    @JvmField var secondary: Any? = null
    @JvmField var counter = 0
    @JvmField var released = false
    @JvmField var auxiliary: Any? = null
    @JvmField var auxiliaryB: Any? = null

    /**
     * counter holds the drawer's maximum height in px. auxiliary fades the dim background 0 to
     * 0.75 and the content 0 to 1 over 250 ms; auxiliaryB plays the reverse.
     */
    constructor(drawer: Drawer, behavior: DrawerStateCallback) {
        kind = 6
        primary = drawer
        secondary = behavior
        counter = drawer.getContext().getResources().getDimensionPixelSize(R.dimen.drawer_modal_max_height)
        val animatorSet = AnimatorSet()
        val dimEffect = drawer.dimBg
        val alpha = View.ALPHA
        val animator1 = ObjectAnimator.ofFloat(dimEffect, alpha, *floatArrayOf(0.0f, 0.75f))
        animator1.setDuration(250L)
        val animator2 = ObjectAnimator.ofFloat(drawer.contentContainer, alpha, *floatArrayOf(0.0f, 1.0f))
        animator2.setDuration(250L)
        animator2.addListener(DrawerAnimatorListener(this, 1))
        animatorSet.playTogether(animator1, animator2)
        auxiliary = animatorSet
        val animatorSet2 = AnimatorSet()
        val animator3 = ObjectAnimator.ofFloat(drawer.dimBg, alpha, *floatArrayOf(0.75f, 0.0f))
        animator3.setDuration(250L)
        val animator4 = ObjectAnimator.ofFloat(drawer.contentContainer, alpha, *floatArrayOf(1.0f, 0.0f))
        animator4.setDuration(250L)
        animator4.addListener(DrawerAnimatorListener(this, 0))
        animatorSet2.playTogether(animator3, animator4)
        auxiliaryB = animatorSet2
    }

    constructor(documentPageInfo: DocumentPageInfo) {
        kind = 1
        secondary = (documentPageInfo.fragment as BookPageFragment)
        auxiliary = (documentPageInfo.document as Document)
        counter = documentPageInfo.position
        primary = (documentPageInfo.label as String)
        auxiliaryB = (documentPageInfo.pageSource as PageSource)
    }

    /**
     * counter starts at 0 and becomes 1 only in configureCodec.
     */
    constructor(codec: MediaCodec, codecHandlerThread: HandlerThread, inputBufferSubmitter: InputBufferEnqueuer, dispatcher: LoudnessCodecHelper?) {
        kind = 0
        primary = codec
        secondary = CodecCallback(codecHandlerThread)
        auxiliary = inputBufferSubmitter
        auxiliaryB = dispatcher
        counter = 0
    }

    constructor(discoveryConfig: DiscoveryConfig, primaryEnd: Node, primaryStartTrackIndex: Int, secondaryEnd: ItemList, secondaryStartTrackIndex: ItemList, areAnyDiscontinuitiesToKeepOnFlushUnapplied: Boolean) {
        kind = 3
        auxiliaryB = discoveryConfig
        primary = primaryEnd
        counter = primaryStartTrackIndex
        secondary = secondaryEnd
        auxiliary = secondaryStartTrackIndex
        released = areAnyDiscontinuitiesToKeepOnFlushUnapplied
    }

    /**
     * Kind 5: primary is only a lock object, and counter feeds nextSequenceNumber. For the intent
     * kinds, released is reused as the instant-apps flag and starts true.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {}
            5 -> {
                primary = Any()
                secondary = FutureMap(0)
            }
            else -> {
                primary = Intent("android.intent.action.VIEW")
                secondary = DefaultPlatformHooks()
                counter = 0
                released = true
            }
        }
    }

    /**
     * With a null tab the intent has no target package and no session extras.
     */
    constructor(tab: TabSession?) {
        kind = 2
        val e = Intent("android.intent.action.VIEW").also {
            primary = it
        }
        secondary = DefaultPlatformHooks()
        counter = 0
        released = true
        tab?.let {
            e.setPackage(it.componentName.getPackageName())
            val binder = it.callback
            val pendingIntent: PendingIntent? = it.sessionId
            val extras: Bundle = Bundle()
            extras.putBinder("android.support.customtabs.extra.SESSION", binder)
            pendingIntent?.let {
                extras.putParcelable("android.support.customtabs.extra.SESSION_ID", it)
            }
            e.putExtras(extras)
        }
    }

    /**
     * Throws until the first format change has been dequeued.
     */
    override fun getOutputFormat2(): MediaFormat {
        val outputFormat = secondary as CodecCallback
        synchronized (outputFormat.lock) {
            return outputFormat.currentFormat ?: throw IllegalStateException()
        }
    }

    override fun canHandle(m3uFormatInfo: BufferListener): Boolean {
        val outputFormat = secondary as CodecCallback
        synchronized (outputFormat.lock) {
            outputFormat.bufferAvailableListener = m3uFormatInfo
            return true
        }
    }

    override fun start2() {
        val codec = primary as MediaCodec
        codec.detachOutputSurface()
    }

    override fun setDescriptions(allModelKeys: ArrayList<String>) {
        val codec = primary as MediaCodec
        codec.subscribeToVendorParameters(allModelKeys)
    }

    override fun setListener(downloadListener: HandlerCallback, executor: Handler) {
        val codec = primary as MediaCodec
        val mediaCodecListener = FrameRenderedListener(this, downloadListener, 0)

        codec.setOnFrameRenderedListener(mediaCodecListener, executor)
    }

    override fun renderOutputBuffer(transitionToRestore: Int, layoutResultCallback: Long) {
        val codec = primary as MediaCodec
        codec.releaseOutputBuffer(transitionToRestore, layoutResultCallback)
    }

    /**
     * Errors from the input enqueuer and the callback are rethrown before any dequeue. -1
     * (INFO_TRY_AGAIN_LATER) means no index is handed out.
     */
    override fun dequeueInputBufferIndex(): Int {
        val inputBufferSubmitter = auxiliary as InputBufferEnqueuer
        inputBufferSubmitter.checkPendingError()
        val outputFormat = secondary as CodecCallback
        synchronized (outputFormat.lock) {
            outputFormat.maybeThrowException()
            // no buffers are handed out while a flush is pending or after shutdown
            return if (outputFormat.pendingFlush <= 0L && !outputFormat.shutDown) {
                val indexDeque = outputFormat.availableInputBuffers
                val indexDequeIsEmpty = indexDeque.head == indexDeque.tail
                if (indexDequeIsEmpty) {
                    -1
                } else {
                    val index = indexDeque.elements[indexDeque.head]
                    // Ring buffer: head == tail means empty, and mask is capacity - 1, so capacity
                    // is a power of two. With mask 15 and head 15, head wraps to 0.
                    indexDeque.head = (indexDeque.head + 1) and indexDeque.mask
                    index
                }
            } else {
                -1
            }
        }
    }

    override fun setOutputFormats(allModelKeys: ArrayList<String>) {
        val codec = primary as MediaCodec
        codec.unsubscribeFromVendorParameters(allModelKeys)
    }

    /**
     * Queue entries are either a buffer index (>= 0) or a negative MediaCodec info code. Each
     * index has one BufferInfo and each -2 (INFO_OUTPUT_FORMAT_CHANGED) has one MediaFormat,
     * queued in the same order. So the side queue must be popped exactly once per matching entry,
     * or later infos and formats pair with the wrong buffer.
     */
    override fun dequeueOutputBufferIndex(inputBufferInfo: MediaCodec.BufferInfo): Int {
        val inputBufferSubmitter = auxiliary as InputBufferEnqueuer
        inputBufferSubmitter.checkPendingError()
        val outputFormat = secondary as CodecCallback

        synchronized (outputFormat.lock) {
            outputFormat.maybeThrowException()
            if (outputFormat.pendingFlush > 0L || outputFormat.shutDown) return -1
            val eventQueue = outputFormat.availableOutputBuffers
            val inputBufferIsEmpty = eventQueue.head == eventQueue.tail
            if (inputBufferIsEmpty) return -1

            val hasNextElement = eventQueue.elements[eventQueue.head]
            eventQueue.head = eventQueue.mask and (eventQueue.head + 1)
            if (hasNextElement >= 0) {
                // A buffer index requires that a -2 entry was dequeued earlier and set
                // currentFormat. Otherwise this throws NullPointerException.
                outputFormat.currentFormat!!
                val bufferInfo = outputFormat.bufferInfos.remove() as MediaCodec.BufferInfo
                inputBufferInfo.set(bufferInfo.offset, bufferInfo.size, bufferInfo.presentationTimeUs, bufferInfo.flags)
                return hasNextElement
            }
            if (hasNextElement == -2) {
                outputFormat.currentFormat = outputFormat.formats.remove() as MediaFormat
            }
            return hasNextElement
        }
    }

    override fun setParameters2(docContainer: Bundle) {
        (auxiliary as InputBufferEnqueuer).setParameters(docContainer)
    }

    override fun queueSecureInputBuffer2(slotIndex: Int, berDecoder: EncryptionInfo, tagClassBits: Long, phase1Timestamp: Int) {
        (auxiliary as InputBufferEnqueuer).queueSecureInputBuffer(slotIndex, berDecoder, tagClassBits, phase1Timestamp)
    }

    override fun queueInputBuffer2(slotIndex: Int, bufferOffset: Int, bufferSize: Int, tagClassBits: Long) {
        (auxiliary as InputBufferEnqueuer).queueInputBuffer(slotIndex, bufferOffset, bufferSize, tagClassBits)
    }

    override fun setState(lifecycle: DrawerStateCallback) {
        secondary = lifecycle
    }

    /**
     * The argument is passed on as the video scaling mode.
     */
    override fun releaseBuffer(buffer: Int) {
        val scalingMode = buffer
        val codec = primary as MediaCodec
        codec.setVideoScalingMode(scalingMode)
    }

    /**
     * The enqueuer is flushed before the codec so no queued input reaches the codec after its
     * flush. pendingFlush is raised under the lock before the task is posted, so both dequeue
     * methods return -1 until the callback thread handles it.
     */
    override fun flush() {
        (auxiliary as InputBufferEnqueuer).flush()
        val codec = primary as MediaCodec
        codec.flush()
        val outputFormat = secondary as CodecCallback
        synchronized (outputFormat.lock) {
            outputFormat.pendingFlush += 1L
            val handler = outputFormat.handler
            val deviceDescription = PlatformInfo.deviceDescription
            handler.post(CodecRunnable(9, outputFormat))
        }
        // In asynchronous mode MediaCodec stays idle after flush() until start() is called again.
        codec.start()
    }

    /**
     * The task runs right away on the caller's thread while holding the callback lock, after any
     * pending error is rethrown.
     */
    override fun postTask(command: CodecTask) {
        val outputFormat = secondary as CodecCallback
        val task = LockedTask(12, this, command)
        synchronized (outputFormat.lock) {
            outputFormat.maybeThrowException()
            task.run()
            return
        }
    }

    /**
     * Ordinal 0 wraps content but clamps it to the maximum height: measured 900 px with a max of
     * 600 gives 600. Ordinal 1 uses the maximum. Any other value is reported and the drawer is not
     * shown.
     */
    override fun applyExpandState(state: TouchEventListener) {
        val maxHeight = counter
        val drawer = primary as Drawer
        if (!released) {
            val ordinal = state.ordinal
            if (ordinal != 0) {
                if (ordinal != 1) {
                    ErrorReporter.unexpectedValue()
                    return
                }
                setContainerHeight(maxHeight)
            } else {
                setContainerHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                val contentContainer = drawer.contentContainer
                // Before the first layout there is no measured height, so the clamp waits for a
                // layout-change callback.
                if (contentContainer.isLaidOut && !contentContainer.isLayoutRequested) {
                    val measuredHeight = drawer.contentContainer.getMeasuredHeight()
                    setContainerHeight(Math.min(measuredHeight, maxHeight))
                } else {
                    contentContainer.addOnLayoutChangeListener(
                        LayoutChangeAction(
                            6,
                            this
                        )
                    )
                }
            }
            drawer.setVisibility(View.VISIBLE)
            (auxiliary as AnimatorSet).start()
        }
    }

    override fun animateHide() {
        if (!released) {
            (auxiliaryB as AnimatorSet).start()
        }
    }

    /**
     * The output buffer goes back to the codec without being rendered.
     */
    override fun discardBuffer(buffer: Int) {
        val render = false
        val codec = primary as MediaCodec
        codec.releaseOutputBuffer(buffer, render)
    }

    /**
     * For kind 0, counter is 0 (created), 1 (started) or 2 (released). The nested finally blocks
     * make sure the codec is released even if shutdown or stop() throws. The released flag keeps a
     * second call from releasing the codec twice.
     */
    override fun release2() {
        when (kind) {
            0 -> {
                try {
                    if (counter == 1) {
                        val inputBufferSubmitter = auxiliary as InputBufferEnqueuer
                        inputBufferSubmitter.shutdown()
                        val outputFormat = secondary as CodecCallback

                        synchronized (outputFormat.lock) {
                            outputFormat.shutDown = true
                            outputFormat.callbackThread.quit()
                            outputFormat.clearQueues()
                        }
                    }
                    counter = 2
                } finally {
                    if (!released) {
                        try {
                            // stop() before release() is issued only on API levels 30 to 32.
                            if (Build.VERSION.SDK_INT in 30..32) {
                                (primary as MediaCodec).stop()
                            }
                        } finally {
                            if (Build.VERSION.SDK_INT >= 35) {
                                (auxiliaryB as LoudnessCodecHelper?)?.removeCodec(primary as MediaCodec)
                            }
                            (primary as MediaCodec).release()
                            released = true
                        }
                    }
                }
            }
            else -> {
                // Other kinds: primary is the lock. The flag, the snapshot of pending futures and
                // the one-shot release callback all change together under it.
                val currentTab = synchronized(primary!!) {
                    released = true
                    val pending = ArrayList((secondary as FutureMap).values).also {
                        (secondary as FutureMap).clear()
                    }

                    if (auxiliary != null) {
                        val handler = auxiliaryB as Handler
                        handler.post(auxiliary as ReleaseCallback)
                        // Clearing the callback means it is posted at most once, even if release2
                        // runs again from completeFuture.
                        auxiliary = null
                        auxiliaryB = null
                    }
                    pending
                }

                // the pending futures are cancelled outside the lock
                currentTab.forEach { (it as SequencedResultFuture).cancelFuture() }
            }
        }
    }

    /**
     * counter is the start index shared by both lists. With offset 3, old position 2 reads
     * items[5]. Items match if they are equal or of the same class.
     */
    fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldList = secondary as ItemList
        val offset = counter
        val oldItem = oldList.items[oldPosition + offset] as ListItem?
        val newItem = (auxiliary as ItemList).items[offset + newPosition] as ListItem?
        return oldItem == newItem || oldItem!!.javaClass == newItem!!.javaClass
    }

    fun buildCustomTabsIntent(): ChannelPair {
        val e = primary as Intent
        // A custom tabs intent must carry the session extra even when the binder is null, so one
        // is added if the caller gave none.
        if (!e.hasExtra("android.support.customtabs.extra.SESSION")) {
            val b = Bundle()
            val binder: IBinder? = null
            b.putBinder("android.support.customtabs.extra.SESSION", binder)
            e.putExtras(b)
        }
        // For this kind, released holds the instant-apps flag, not a lifecycle state.
        e.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", released)
        secondary as DefaultPlatformHooks

        val b: Bundle = Bundle()
        e.putExtras(b)

        (auxiliaryB as Bundle?)?.let { e.putExtras(it) }

        e.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", counter)
        var sourceBoundsHint: String? = null
        val l = LocaleList.getAdjustedDefault()
        if (l.size() > 0) {
            sourceBoundsHint = l.get(0).toLanguageTag()
        }
        // Only the first adjusted default locale is sent, and an existing Accept-Language header
        // is never overwritten.
        if (!TextUtils.isEmpty(sourceBoundsHint)) {
            val headers: Bundle
            if (e.hasExtra("com.android.browser.headers")) {
                headers = e.getBundleExtra("com.android.browser.headers")!!
            } else {
                headers = Bundle()
            }
            if (!headers.containsKey("Accept-Language")) {
                headers.putString("Accept-Language", sourceBoundsHint)
                e.putExtra("com.android.browser.headers", headers)
            }
        }
        // ActivityOptions are created lazily and shared by both blocks. Below API 34, options is
        // null unless auxiliary was already set.
        if (Build.VERSION.SDK_INT >= 34) {
            if (auxiliary == null) {
                auxiliary = ActivityOptions.makeBasic()
            }
            val activityOptions = auxiliary as ActivityOptions
            ApiCompat.applyOptions(activityOptions)
        }
        if (Build.VERSION.SDK_INT >= 36) {
            if (auxiliary == null) {
                auxiliary = ActivityOptions.makeBasic()
            }
            val activityOptions = auxiliary as ActivityOptions
            val backgroundInteractionEnabled = e.getBooleanExtra("androidx.browser.customtabs.extra.DISABLE_BACKGROUND_INTERACTION", false).not()
            BackgroundInteractionCompat.setEnabled(activityOptions, backgroundInteractionEnabled)
        }
        val options = (auxiliary as ActivityOptions?)?.toBundle()
        return ChannelPair(19, e, options, false)
    }

    /**
     * Delivery is scheduled first. Without a worker, the log writer is closed directly; otherwise
     * the shutdown task runs on the worker after 1 s.
     */
    fun shutdownEngine() {
        val debugLogging = Analytics.logEnabled
        if (debugLogging) {
            Logger.debug("Example-Scranalytics-2", "Soon destroying Scranalytics Engine")
        }
        scheduleDelivery("shutdown")
        val worker = auxiliaryB as LazyLogWorker?
        if (worker == null) {
            Logger.debug("Example-Scranalytics-2", "Engine not started, checking on logCreator instance directly")
            (auxiliary as LogSession?)?.let {
                val logCreator = it.logWriter as ScranalyticsLogWriter
                if (debugLogging) {
                    Logger.debug("Example-Scranalytics-2", "Log Creator is being closed")
                }
                logCreator.close()
            }
            return
        }

        val task = ScranalyticsTask(this, 1)
        if (!worker.handler.postDelayed(task, 1000L)) {
            Logger.warn("Example-Scranalytics-2", "Failed to send work message")
        }
    }

    /**
     * The timer store is assigned only if none is set. The worker and its thread are created once.
     * The session-active flag is removed on every call.
     */
    fun initialize() {
        val component = ScranalyticsModule.component
        component.get()
        val registry = EngineRegistryProvider.registry
        if (registry.timerStore == null) {
            component.get()
            val mode = SessionTimerStore.mode
            val store = TimerStoreHolder.store
            registry.timerStore = store
        }
        primary = registry
        component.get()
        ScranalyticsComponent.init()
        secondary = SessionTrackerHolder.tracker
        component.get()
        auxiliary = LogSessionHolder.session

        PreferenceStore.get("scranalytics").edit()
            .remove("SCRANALYTICS_SESSION_ACTIVE")
            .apply()

        if (auxiliaryB == null) {
            auxiliaryB = LazyLogWorker(this).also {
                (it.source as HandlerThread).start()
            }
        }

        // The initial task goes to the front of the worker queue, ahead of anything already
        // queued.
        LazyLogWorker.postAtFront(auxiliaryB as LazyLogWorker, ScranalyticsTask(this, 0))
    }

    fun handleIntent(intent: Intent) {
        val actions: LazyLogWorker? = auxiliaryB as LazyLogWorker?
        val worker = actions
        if (worker == null) {
            Logger.warn("Example-Scranalytics-2", "ScranalyticsEngine was not started by Scranalytics")
            return
        }

        val action = intent.action

        when (action) {
            "com.solvirel.scranalytics.action.prepare" -> {
                LazyLogWorker.postAtFront(worker, ScranalyticsTask(this, 2))
                return
            }
            "com.solvirel.scranalytics.action.session.start.chunk" -> {
                val now = DateTimeUtils.currentTimeMillis()
                if (Analytics.logEnabled) {
                    Logger.trace("Example-Scranalytics-2", "Engine - start session chunk $now")
                }
                // A start chunk may arrive before initialize has run, so the engine initializes
                // itself here.
                if (auxiliaryB == null) {
                    SolvirelApp.instance
                    initialize()
                }
                LazyLogWorker.postAtFront(auxiliaryB as LazyLogWorker, ScranalyticsTask(this@ScranalyticsEngine, 5))
                return
            }
            "com.solvirel.scranalytics.action.session.end.chunk" -> {
                if (Analytics.logEnabled) {
                    Logger.trace("Example-Scranalytics-2", "Engine - end sessionChunk")
                }
                // In this role counter counts log intents received since the last end chunk; it is
                // reported and then reset to 0.
                if (counter > 0) {
                    ScranalyticsModule.component.get()
                    val logCount = counter
                    FirebaseAnalytics.getInstance(SolvirelApp.instance).logEvent("EVENT_SCRANA_VERIFY_COUNTING", Bundle().apply {
                        putString("item_id", UserManager2.instance.getUserId().toString())
                        putString("item_name", "SCRANALYTICS_LOG_COUNT_RECEIVED_IN_SYSTEM")
                        putString("quantity", logCount.toString())
                    })
                    counter = 0
                }
                LazyLogWorker.postDelayed2(worker, ScranalyticsTask(this@ScranalyticsEngine, 6))
                enqueueSessionCheck()
                return
            }
            "com.solvirel.scranalytics.action.log" -> {
                LazyLogWorker.postDelayed2(worker, ScranalyticsTask(this, 3))
                val eventName = intent.getStringExtra("com.solvirel.scranalytics.extra.eventname")
                val timed = intent.getBooleanExtra("com.solvirel.scranalytics.extra.timed", false)
                val startTime = intent.getLongExtra("com.solvirel.scranalytics.extra.starttime", 0L)
                val userId = if (intent.hasExtra("com.solvirel.scranalytics.extra.userid")) {
                    intent.getIntExtra("com.solvirel.scranalytics.extra.userid", 0)
                } else {
                    null
                }
                // Any non-map params extra is replaced by an empty map.
                val params = intent.getSerializableExtra("com.solvirel.scranalytics.extra.params").let {
                    if (it is Map<*, *>) {
                        it
                    } else {
                        emptyMap<Any?, Any?>()
                    }
                }

                val logEvent = PendingLogEvent(eventName, timed, startTime, userId, params)
                // Counted even when eventName is null.
                counter++
                LazyLogWorker.postDelayed2(
                    worker,
                    LogTask(
                        14,
                        this,
                        logEvent,
                        false
                    )
                )
                return
            }
            "com.solvirel.scranalytics.action.timedevent.end" -> {
                val endedEventName = intent.getStringExtra("com.solvirel.scranalytics.extra.eventname")
                val endParams = intent.getSerializableExtra("com.solvirel.scranalytics.extra.params")
                    .let { if (it is Map<*, *>) it else HashMap<Any?, Any?>() }

                // An end without an event name is dropped.
                endedEventName?.let {
                    LazyLogWorker.postDelayed2(worker, EventParamsTask(this, it, endParams, 1))
                }
            }
            "com.solvirel.scranalytics.action.append.params.end" -> {
                val name = intent.getStringExtra("com.solvirel.scranalytics.extra.eventname")
                val extraParams = intent.getSerializableExtra("com.solvirel.scranalytics.extra.params")
                    .let { if (it is Map<*, *>) it else HashMap<Any?, Any?>() }

                // Appending needs both a name and at least one parameter.
                if (name != null && !extraParams.isEmpty()) {
                    LazyLogWorker.postDelayed2(worker, EventParamsTask(this, name, extraParams, 0))
                }
            }
            "com.solvirel.scranalytics.action.send" -> {
                scheduleDelivery("engine")
            }
            "com.solvirel.scranalytics.action.check.session" -> {
                LazyLogWorker.postDelayed2(worker, ScranalyticsTask(this@ScranalyticsEngine, 4))
            }
        }
    }

    override fun setOutputSurface2(surface: Surface) {
        val codec = primary as MediaCodec
        codec.setOutputSurface(surface)
    }

    override fun getInputBuffer2(slotIndex: Int): ByteBuffer? {
        val codec = primary as MediaCodec
        return codec.getInputBuffer(slotIndex)
    }

    override fun getOutputBuffer2(transitionToRestore: Int): ByteBuffer? {
        val codec = primary as MediaCodec
        return codec.getOutputBuffer(transitionToRestore)
    }

    fun logEvent(name: String, userId: Int?, params: Map<String, Any>?, isStartEvent: Boolean, startTimeMillis: Long, queueEvent: Boolean, ) {
        val sessionEventTask = SessionEventTask(this, isStartEvent, name, userId, startTimeMillis, params)
        if (queueEvent) {
            LazyLogWorker.postDelayed2(auxiliaryB as LazyLogWorker, sessionEventTask)
        } else {
            sessionEventTask.run()
        }
    }

    /**
     * After release2, new futures are cancelled at once and never stored, so nothing waits on a
     * map that will not be completed.
     */
    fun createFuture(initValue: Any?): SequencedResultFuture =
        synchronized(primary!!) {
            val sequenceNumber = nextSequenceNumber()
            SequencedResultFuture(sequenceNumber, initValue).also {
                if (released) {
                    it.cancelFuture()
                } else {
                    (secondary as FutureMap).put(sequenceNumber, it)
                }
            }
        }

    /**
     * Post-increment, so the first sequence number is 0.
     */
    fun nextSequenceNumber(): Int = synchronized(primary!!) { counter++ }

    /**
     * The future is removed even when the value's class differs from its placeholder. In that case
     * it is only logged and never completed.
     */
    fun completeFuture(sequenceNumber: Int, value: Any?) {
        with(primary!!) {
            synchronized(this) {
                val oldType = (secondary as FutureMap).remove(sequenceNumber) as SequencedResultFuture?

                oldType?.let {
                    if (it.placeholder.javaClass == value!!.javaClass) {
                        it.complete(value)
                    } else {
                        Logger.warn(
                            "SequencedFutureManager",
                            "Type mismatch, expected " +
                                    oldType.placeholder.javaClass.toString() +
                                    ", but was " +
                                    value.javaClass.toString()
                        )
                    }
                }

                // After a release callback has been set, the engine releases itself once the last
                // pending future completes.
                if ((auxiliary as ReleaseCallback?) != null && (secondary as FutureMap).isEmpty()) {
                    this@ScranalyticsEngine.release2()
                }
            }
        }
    }

    /**
     * Delivery runs no sooner than 60 s later and only on a connected network. The call reason
     * travels in the work input data.
     */
    fun scheduleDelivery(callReason: String) {
        ScranalyticsModule.component.get()
        val ioScope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Job() + kotlinx.coroutines.Dispatchers.IO)
        val inputData = Data.Builder().putString("solvirel.service.extra_call_reason", callReason).build()
        val deliveryWork = OneTimeWorkRequest.Builder(DelivererWorkerImpl::class.java)
            .setInitialDelay(60000L, TimeUnit.MILLISECONDS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInputData(inputData)
            .addTag("Scrana-Delivery")
            .build()

        ioScope.launch { WorkManager.getInstance(SolvirelApp.instance).enqueue(deliveryWork) }
        if (Analytics.logEnabled) {
            Logger.debug("Example-Scranalytics-2", "Queued LogDelivery work")
        }
        (auxiliaryB as LazyLogWorker?)?.let { LazyLogWorker.postDelayed2(it, WorkerTask(6)) }
    }

    /**
     * The first child of the container gets the same height, if there is one.
     */
    fun setContainerHeight(height: Int) {
        val drawer = primary as Drawer
        val contentContainer = drawer.contentContainer
        val contentContainerLayoutParams = contentContainer.getLayoutParams()
        contentContainerLayoutParams.height = height
        contentContainer.setLayoutParams(contentContainerLayoutParams)

        // also resize the first child of the container
        val modal = drawer.contentContainer.getChildAt(0)
        modal?.let {
            val lp = it.getLayoutParams()
            lp.height = height
            it.setLayoutParams(lp)
        }
    }

    companion object {

        @JvmStatic
        fun configureCodec(engine: ScranalyticsEngine, format: MediaFormat, surface: Surface?, crypto: MediaCrypto?, flags: Int) {
            val callback = engine.secondary as CodecCallback
            val strategy = engine.primary as MediaCodec
            val codecHandlerThread = callback.callbackThread
            // Fails if called twice on the same engine, since the handler is assigned only here.
            androidx.media3.common.util.Assertions.checkState(callback.handler == null)
            codecHandlerThread.start()
            val handler = Handler(codecHandlerThread.looper)
            strategy.setCallback(callback, handler)
            callback.handler = handler
            Trace.beginSection("configureCodec")
            strategy.configure(format, surface, crypto, flags)
            Trace.endSection()
            val inputBufferSubmitter = engine.auxiliary as InputBufferEnqueuer
            inputBufferSubmitter.start()
            Trace.beginSection("startCodec")
            strategy.start()
            Trace.endSection()
            if (Build.VERSION.SDK_INT >= 35) {
                val dispatcher = engine.auxiliaryB as LoudnessCodecHelper?
                if (dispatcher != null) {
                    val loudnessCodecController = dispatcher.controller as LoudnessCodecController?
                    if (loudnessCodecController == null || loudnessCodecController.addMediaCodec(strategy)) {
                        val wasModified = (dispatcher.codecs as HashSet<Any>).add(strategy)
                        androidx.media3.common.util.Assertions.checkState(wasModified)
                    }
                }
            }
            // counter 1 means configured and started; release2 shuts down the enqueuer and
            // callback thread only in this state.
            engine.counter = 1
        }

        @JvmStatic
        fun trackTypeName(trackType: Int, controllerName: String): String {
            val name = StringBuilder(controllerName)
            when (trackType) {
                1 -> {
                    name.append("Audio")
                }
                2 -> {
                    name.append("Video")
                }
                else -> {
                    name.append("Unknown(")
                    name.append(trackType)
                    name.append(")")
                }
            }
            return name.toString()
        }

        @JvmStatic
        fun enqueueSessionCheck() {
            ScranalyticsModule.component.get()
            val ioScope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Job() + kotlinx.coroutines.Dispatchers.IO)
            val sessionCheckWork = OneTimeWorkRequest.Builder(SessionCheckWorker::class.java)
                .setInitialDelay(2L, TimeUnit.MINUTES)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .addTag("Scrana-SessionCheckWorker")
                .build()

            ioScope.launch { WorkManager.getInstance(SolvirelApp.instance).enqueue(sessionCheckWork) }
            if (Analytics.logEnabled) {
                Logger.debug("Example-Scranalytics-2", "Enqueued App Session Check Work")
            }
        }

        @JvmStatic
        fun startSession(engine: ScranalyticsEngine) {
            val startTime = System.currentTimeMillis()
            (engine.auxiliary as LogSession).refresh()
            // nothing to do while the current session is still active
            if ((engine.secondary as SessionTracker).isActive()) return

            (engine.primary as EngineRegistry).register(engine)
            if (Analytics.logEnabled) {
                Logger.trace("Example-Scranalytics-2", "Engine - create new session")
            }
            val userId = UserManager2.getCurrentUserId()
            val timeMillis = DateTimeUtils.currentTimeMillis()
            // A non-positive clock value is logged and not stored. The session event below is
            // still logged.
            if (timeMillis <= 0L) {
                Logger.warn(
                    "Example-Scranalytics-2",
                    "Illegal session timestamp placed in session timer store, $timeMillis"
                )
            } else {
                PreferenceStore.get("scranalytics").edit().putLong("SCRANALYTICS_SESSION_TIME_ACTIVITY_START", timeMillis).apply()
            }
            val event = "APP_SESSION"
            val eventParams = HashMap<String, String>()
            eventParams["app_source"] = "sampleapp"
            // queueEvent is false, so APP_SESSION is logged on the calling thread.
            engine.logEvent(event, userId, eventParams, true, startTime, false)
        }
    }
}
