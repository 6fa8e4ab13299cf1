package unnamed

import kotlinx.coroutines.launch

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.LayoutNode
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.solvirel.api.models.Document
import com.solvirel.app.SolvirelApp
import com.solvirel.app.library.LibraryTabFragment
import com.solvirel.app.reader0.R
import com.solvirel.data.worker.sync.FeatureFlagsSyncWorker
import com.solvirel.presentation.account.subscription_plans.SubscriptionPlanFeatureLine
import com.solvirel.presentation.document.EpubReaderView
import com.solvirel.presentation.document.epub.EpubWebview
import component.Button
import component.SolvirelImageView
import component.TextView
import component.option.OptionsToolbar
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.UUID
import kotlin.coroutines.Continuation
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * One holder type serves many roles, picked by kind. Each constructor decides what primary and
 * secondary hold, and each interface method casts them to the types its kind stores. Calling a
 * method meant for another kind throws ClassCastException.
 */
class TypedHolder : RootViewBinding, BackgroundTask, PausedPrecomposition, PlaylistParserFactory, ExtendedSize,
    InputCallbacks, ConverterProvider, OptionClickListener, StackTraceFilter, DrmErrorListener, ResultCallback {

    @JvmField
    val kind: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(name: String) {
        this.kind = 18
        this.primary = name
        this.secondary = ArrayList<Any?>(0)
        // the entries are walked, but nothing is collected from them
        val matching = ArrayList<EntryType>()
        for (entry in EntryTypes.all()) {
        }
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Arguments are stored in declared order, so secondary comes before primary in this overload.
     */
    constructor(kind: Int, secondary: Any?, primary: Any?, discard: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    constructor(primary: Any?, secondary: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 10. onTouchEvent2 reads the tracker from primary and the gesture detector holder from
     * secondary.
     */
    constructor(context: Context, tracker: TouchTracker) {
        this.kind = 10
        val holder = GestureHolder(context, tracker)
        this.primary = tracker
        this.secondary = holder
    }

    /**
     * Kind 27. filter() reads primary as the filter array and secondary as the fallback chain.
     */
    constructor(filters: Array<StackTraceFilter>) {
        this.kind = 27
        this.primary = filters
        this.secondary = StackTraceFilterChain(18)
    }

    /**
     * Kind 14. The policy is kept in mutable state, so getMeasurePolicy returns the latest value
     * rather than the one passed here.
     */
    constructor(node: LayoutNode, policy: MeasurePolicy) {
        this.kind = 14
        this.primary = node
        this.secondary = States.mutableOf(policy)
    }

    /**
     * Kind 24. message() sends through this Messenger and casts primary back to it.
     */
    constructor(binder: IBinder, bundle: Bundle?) {
        this.kind = 24
        this.primary = Messenger(binder)
        this.secondary = bundle
    }

    /**
     * Kind 25. Passing this to the callback routes the handler's messages back to this holder.
     */
    constructor(controller: ControllerConnection, looper: Looper) {
        this.kind = 25
        this.secondary = controller
        this.primary = Handler(looper, HandlerCallback(3, this))
    }

    /**
     * A dead binder drops the message with no error. send can still throw if the binder dies after
     * the check. arg1 is always 1, and data is replaced only when a bundle is given.
     */
    @Throws(RemoteException::class)
    fun message(
        type: Int,
        bundle: Bundle?,
        replyTo: Messenger?
    ) {
        val messenger = primary as Messenger
        if (!messenger.binder.isBinderAlive) {
            return
        }
        val message = android.os.Message.obtain()
        message.what = type
        message.arg1 = 1
        if (bundle != null) {
            message.data = bundle
        }
        message.replyTo = replyTo
        messenger.send(message)
    }

    override fun onPostExecute(result: Any?) {
        when (kind) {
            20 -> {
                val annotation = secondary as AnnotationItem
                EventHub.instance().post(AnnotationDeletedEvent(annotation))
                Toasts.show(0, SolvirelApp.instance.getString(R.string.annotation_deleted, AnnotationFormats.label(annotation)))
                (primary as AnnotationsController).itemActions.notifyItemAction(AnnotationDeletedAction(annotation))
            }
            else -> {
                // result is the Document loaded in doInBackground. An add puts it at the front
                // only if it is absent. The view model ids are rebuilt after the change, so they
                // follow the list order.
                val document = result as Document
                val request = primary as LibraryToggleRequest
                val added = request.added
                val fragment = secondary as LibraryTabFragment
                val documents = fragment.documents
                if (!added) {
                    documents.remove(document)
                } else if (!documents.contains(document)) {
                    documents.add(0, document)
                }
                val viewModel = fragment.libraryViewModel()
                viewModel.documentIds = documents.map { it.serverId }
                // Search results change only while the fragment is in search mode.
                if (LibraryMode.SEARCH == fragment.mode) {
                    val searchResults = fragment.searchResults
                    if (!request.added) {
                        searchResults.remove(document)
                    } else {
                        searchResults.add(0, document)
                    }
                }
                fragment.refreshLibrary()
            }
        }
    }

    /**
     * Runs off the main thread. For kind 20 it blocks until the deletion finishes, so
     * onPostExecute only announces a completed delete. Other kinds load the toggled document,
     * which becomes onPostExecute's result.
     */
    override fun doInBackground(): Any? {
        return when (kind) {
            20 -> {
                val bridge = (primary as AnnotationsController).annotationBridge
                val annotation = secondary as AnnotationItem
                CoroutineLauncher.runBlocking { bridge.deleteAnnotation(annotation) }
                Unit
            }
            else -> DocumentConverter.fromEntity(
                LibraryDatabase.getInstance().findDocument((primary as LibraryToggleRequest).documentId)
            )
        }
    }

    /**
     * With no session, or one already complete, there is nothing to resume, so it reports done.
     * The finally block restores the snapshot state even if resume throws.
     */
    override fun resume(check: PauseCheck): Boolean {
        val slot = getPagerLayoutNode()
        var observer: ((Any) -> Unit)? = null
        val session = slot?.session
        if (session != null && !session.isComplete()) {
            // resume without recording snapshot reads
            val snapshot = SnapshotSupport.current()
            if (snapshot != null) {
                observer = snapshot.readObserver()
            }
            val previous = SnapshotSupport.enterNonObservable(snapshot)
            val resumed: Boolean
            try {
                resumed = session.resume(check)
            } finally {
                SnapshotSupport.restore(snapshot, previous, observer)
            }
            return resumed
        }
        return true
    }

    /**
     * The slot is prepared only when it already has a node. The handle is still created for the
     * key in secondary either way.
     */
    override fun apply(): PrecomposedHandle {
        val state = primary as MeasureState
        val slot = getPagerLayoutNode()
        if (slot != null) {
            state.prepareSlot(slot, false)
        }
        return state.createHandle(secondary)
    }

    override fun createParser(multivariant: MultivariantPlaylist?, previous: MediaPlaylist?): PlaylistParser {
        return FilteringParser(3, (primary as PlaylistParserFactory).createParser(multivariant, previous), secondary as List<*>)
    }

    /**
     * Width for the extended button. If the parent is not a View, or wraps its content (-2), the
     * wrap-content width is used. Otherwise it fills the parent less padding and margins: parent
     * 400, padding 16+16, margins 8+8 gives 352.
     */
    override fun getWidth(): Int {
        val wrapSize = primary as WrapContentSize
        val button: View = secondary as ExtendedFloatingActionButton
        if (button.parent !is View) {
            return wrapSize.getWidth()
        }
        val parent = button.parent as View
        val params = parent.layoutParams
        if (params != null && params.width == -2) {
            return wrapSize.getWidth()
        }
        val paddingLeft = parent.paddingLeft
        val horizontalPadding = parent.paddingRight + paddingLeft
        val buttonParams = button.layoutParams
        val margins = if (buttonParams is ViewGroup.MarginLayoutParams) {
            buttonParams.leftMargin + buttonParams.rightMargin
        } else {
            0
        }
        return parent.width - margins - horizontalPadding
    }

    /**
     * Disposal runs only when a precomposition session exists for the slot.
     */
    override fun cancel() {
        val slot = getPagerLayoutNode()
        if (slot?.session != null) {
            MeasureState.disposePrecomposition(primary as MeasureState, secondary)
        }
    }

    override fun onChange(event: ChangeEvent) {
        (secondary as ChangeCallback).invoke(Common.wrap(event.value))
    }

    override fun onEvent(event: UiEvent) {
        (primary as Trigger).invoke()
    }

    /**
     * Returns null when the registry has no exact match for the key.
     */
    override fun converterFor(key: TypeKey): Converter? {
        val registry = primary as Registry
        val cache = secondary as ConverterCache
        cache.config().options
        val match = Routing.resolve(registry, key, Strategies.EXACT) ?: return null
        TypeKeys.of(match.type).equals(key)
        return cache.create(match)
    }

    override fun onOptionClicked(option: ResponseOption) {
        val sink = primary as EventSink
        val date = Date()
        sink.onEvent(TrackedEvent("response_option_clicked", date))
    }

    /**
     * H0 of -1 fills the parent height less padding and margins: parent 200, padding 10+10,
     * margins 5+5 gives 170. 0 or -2 fall back to the measured height, and any other value is used
     * as a fixed height.
     */
    override fun getHeight(): Int {
        val wrapButton: View = (primary as WrapContentSize).button as ExtendedFloatingActionButton
        val button = secondary as ExtendedFloatingActionButton
        val height = button.H0
        if (height == -1) {
            if (button.parent !is View) {
                return wrapButton.measuredHeight
            }
            val parent = button.parent as View
            val params = parent.layoutParams
            if (params != null && params.height == -2) {
                return wrapButton.measuredHeight
            }
            val paddingTop = parent.paddingTop
            val verticalPadding = parent.paddingBottom + paddingTop
            val buttonParams = button.layoutParams
            val margins = if (buttonParams is ViewGroup.MarginLayoutParams) {
                buttonParams.topMargin + buttonParams.bottomMargin
            } else {
                0
            }
            return parent.height - margins - verticalPadding
        }
        if (height != 0 && height != -2) {
            return height
        }
        return wrapButton.measuredHeight
    }

    override fun getPaddingEnd(): Int {
        return (secondary as ExtendedFloatingActionButton).A0
    }

    override fun getPaddingStart(): Int {
        return (secondary as ExtendedFloatingActionButton).z0
    }

    override fun getRoot(): View {
        return when (kind) {
            1 -> primary as ConstraintLayout
            8 -> primary as ConstraintLayout
            13 -> primary as RatingBar
            15 -> primary as SubscriptionPlanFeatureLine
            23 -> primary as ConstraintLayout
            28 -> primary as OptionsToolbar
            else -> primary as LinearLayout
        }
    }

    /**
     * Only filters[0] is consulted, so the array must not be empty.
     */
    override fun filter(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // traces above 1024 frames go through the filters, then through the fallback
        if (elements.size <= 1024) {
            return elements
        }
        val filters = primary as Array<StackTraceFilter>
        var trimmed = elements
        for (index in 0 until 1) {
            val filter = filters[index]
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = filter.filter(elements)
        }
        if (trimmed.size > 1024) {
            return (secondary as StackTraceFilterChain).filter(trimmed)
        }
        return trimmed
    }

    /**
     * Width always matches the parent. A height of 0 becomes wrap-content (-2).
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val height = (secondary as ExtendedFloatingActionButton).H0
        return ViewGroup.LayoutParams(-1, if (height == 0) -2 else height)
    }

    override fun createDefaultParser(): PlaylistParser {
        return FilteringParser(3, (primary as PlaylistParserFactory).createDefaultParser(), secondary as List<*>)
    }

    /**
     * The license is treated as corrupted when the message contains "BAD_VALUE" or "Failed to
     * restore keys", or the cause's message contains "BAD_VALUE", all case-insensitive.
     */
    override fun onDrmError(windowIndex: Int, periodKey: MediaPeriodKey?, error: Exception) {
        val factory = secondary as DrmMediaSourceFactory
        val request = primary as DrmRequest
        val docId = request.docId
        Logger.error(error, "EverandMediaSourceFactory", "DRM session error for docId: $docId")
        val message = error.message
        var corrupted = true
        if (message == null || !message.contains("BAD_VALUE", ignoreCase = true)) {
            val restoreMessage = error.message
            if (restoreMessage == null || !restoreMessage.contains("Failed to restore keys", ignoreCase = true)) {
                val cause = error.cause
                if (cause != null) {
                    val causeMessage = cause.message
                    if (causeMessage == null || !causeMessage.contains("BAD_VALUE", ignoreCase = true)) {
                        corrupted = false
                    }
                } else {
                    corrupted = false
                }
            }
        }
        if (corrupted) {
            Logger.warn(
                "EverandMediaSourceFactory",
                "BAD_VALUE error detected - likely corrupted DRM license data for docId: " + docId +
                    ". Clearing corrupted data to allow fresh license download."
            )
        }
        // Recovery runs asynchronously on the I/O context. The failure below is reported right
        // away, without waiting for it.
        kotlinx.coroutines.CoroutineScope(factory.ioContext).launch {
            factory.recoverDrmSession(request, corrupted)
        }
        val failureMessage = error.message
        // The message is capped at 1000 characters, and "unknown" stands in for a null message.
        val text = "DRM session failed: " + StringTrimmer.truncate(1000, failureMessage ?: "unknown")
        factory.onError.invoke(PlaybackFailure(Exception(text, error)))
    }

    /**
     * A null or false value means success, and only true asks for a retry. The worker's
     * continuation is resumed here.
     */
    override fun onResult(value: Any?) {
        val retry = value as Boolean?
        val text = "Feature flags sync finished, retry: " + (retry == true)
        Logger.info("FeatureFlagsSyncWorker", text)
        val result = if (retry == true) SyncRetry() else SyncResult.success()
        (secondary as Continuation<Any?>).resumeWith(Result.success(result))
    }

    /**
     * A missing slot or session counts as complete.
     */
    override fun isComplete(): Boolean {
        val slot = getPagerLayoutNode()
        if (slot != null) {
            val session = slot.session
            if (session != null) {
                return session.isComplete()
            }
        }
        return true
    }

    fun clear() {
        primary = null
        secondary = null
    }

    /**
     * Without a start time only a warning is logged and state is kept. With no records nothing is
     * sent and state is not reset either.
     */
    fun endEmbeddedSession() {
        if ((secondary as EmbeddedSession).startTime != null) {
            if (!(primary as LinkedHashMap<String, ImpressionRecord>).isEmpty()) {
                for (record in (primary as LinkedHashMap<String, ImpressionRecord>).values) {
                    // Closes records still on screen. For example, 1.0 s already stored plus 2.5 s
                    // since endTime gives a duration of 3.5 and the count goes up by one.
                    if (record.endTime != null) {
                        record.count++
                        val previous = record.duration.toDouble()
                        val now = Date().time
                        val shownSince = record.endTime!!
                        record.duration = ((now - shownSince.time) / 1000.0 + previous).toFloat()
                        record.endTime = null
                    }
                }
                val startTime = (secondary as EmbeddedSession).startTime
                val endTime = Date()
                val payloadList = ArrayList<ImpressionPayload>()
                for (record in (primary as LinkedHashMap<String, ImpressionRecord>).values) {
                    payloadList.add(ImpressionPayload(record.messageId, record.placementId, record.count, record.duration))
                }
                // A new id is made for every session sent.
                val sessionId = UUID.randomUUID().toString()
                val api = MessagingApi.sharedInstance
                if (api.isReady()) {
                    if (startTime != null) {
                        val client = api.apiClient
                        val body = JSONObject()
                        try {
                            client.addCommonFields(body)
                            val sessionJson = JSONObject()
                            sessionJson.put("id", sessionId)
                            sessionJson.put("start", startTime.time)
                            sessionJson.put("end", endTime.time)
                            body.put("session", sessionJson)
                            val impressionsJson = JSONArray()
                            for (payload in payloadList) {
                                val impressionJson = JSONObject()
                                impressionJson.put("messageId", payload.messageId)
                                impressionJson.put("placementId", payload.placementId)
                                impressionJson.put("displayCount", payload.count)
                                impressionJson.put("displayDuration", payload.duration.toDouble())
                                impressionsJson.put(impressionJson)
                            }
                            body.put("impressions", impressionsJson)
                            body.putOpt("deviceInfo", client.deviceInfo())
                            client.sendPost("embedded-messaging/events/session", body)
                        } catch (ex: JSONException) {
                            // A JSON failure drops this session's report. The state is still reset
                            // below.
                            ex.printStackTrace()
                        }
                    } else {
                        SdkSupport.warn("IterableApi", "trackEmbeddedSession: sessionStartTime and sessionEndTime must be set")
                    }
                }
                // The reset happens whether or not the API was ready, so unsent impressions are
                // discarded.
                secondary = EmbeddedSession(null)
                primary = LinkedHashMap<String, ImpressionRecord>()
            }
            return
        }
        SdkSupport.warn("EmbeddedSessionManager", "Embedded session ended without start")
    }

    // links from an in-app message: action://, itbl://, iterable://delete or a plain URL
    fun handleActionUri(actionUri: Uri?) {
        val handler = secondary as ActionHandler
        val state = primary as MessageData
        val context = handler.context
        SdkSupport.logEntry()
        if (actionUri != null && !actionUri.toString().isEmpty()) {
            val url = actionUri.toString()
            val isAction = url.startsWith("action://")
            var action: CtaButtonAction? = null
            if (isAction) {
                val name = url.replace("action://", "")
                try {
                    val obj = JSONObject()
                    obj.put("type", name)
                    action = CtaButtonAction(obj)
                } catch (e: JSONException) {
                }
                Routing.execute(context, action)
            } else if (url.startsWith("itbl://")) {
                val name = url.replace("itbl://", "")
                try {
                    val obj = JSONObject()
                    obj.put("type", name)
                    action = CtaButtonAction(obj)
                } catch (e: JSONException) {
                }
                Routing.execute(context, action)
            } else if (url.startsWith("iterable://")) {
                if ("delete" == url.replace("iterable://", "")) {
                    handler.trackClose(state, PromoEventType.DELETE_BUTTON, PromoPlacement.IN_APP)
                }
            } else {
                try {
                    val obj = JSONObject()
                    obj.put("type", "openUrl")
                    obj.put("data", url)
                    action = CtaButtonAction(obj)
                } catch (e: JSONException) {
                }
                Routing.execute(context, action)
            }
        }
        // Runs even for a null or empty URI, so the message is always dismissed.
        handler.lastActionTime = System.currentTimeMillis()
        handler.dismiss()
    }

    /**
     * Skipped when there is no session or its binder is dead. A RemoteException is logged and not
     * rethrown.
     */
    fun flushCommandQueue() {
        val controller = secondary as ControllerConnection
        val session = controller.session
        if (session != null && session.asBinder().isBinderAlive) {
            try {
                session.flushCommandQueue(controller.controllerStub)
                return
            } catch (e: RemoteException) {
                Common.logWarning(e, "MCImplBase", "Error in sending flushCommandQueue")
                return
            }
        }
    }

    fun getMeasurePolicy(): MeasurePolicy {
        return (secondary as ValueState).value as MeasurePolicy
    }

    /**
     * Two lookups, the key in secondary to its node and the node to its state. Returns null if
     * either is missing.
     */
    fun getPagerLayoutNode(): SlotState? {
        val state = primary as MeasureState
        val node = state.slotNodes.get(secondary) as LayoutNode?
        if (node != null) {
            return state.nodeStates.get(node) as SlotState?
        }
        return null
    }

    override fun toString(): String {
        return when (kind) {
            18 -> primary as String
            else -> super.toString()
        }
    }

    /**
     * Acts only on ACTION_UP (1) that the gesture detector did not consume.
     */
    fun onTouchEvent2(motionEvent: MotionEvent) {
        if (!((secondary as GestureHolder).detector as GestureDetector).onTouchEvent(motionEvent) &&
            motionEvent.actionMasked == 1
        ) {
            val tracker = primary as TouchTracker
            val window = tracker.windowRef.get() as Window?
            val decorView = window?.decorView
            val pending = tracker.pendingAction
            // With no pending action, a tap is reported only when the same target is under both
            // the down and up points.
            if (pending == null) {
                if (decorView != null) {
                    var pressed = tracker.findTarget(decorView, tracker.downX, tracker.downY, false)
                    val released = tracker.findTarget(decorView, motionEvent.x, motionEvent.y, false)
                    if (pressed != null) {
                        if (pressed != released) {
                            pressed = null
                        }
                        if (pressed != null) {
                            tracker.onTap(pressed)
                        }
                    }
                }
            } else {
                val monitor = Monitors.get(tracker.core)
                val target = tracker.pendingTarget
                if (decorView != null && target != null) {
                    val attributes = tracker.buildAttributes(target, motionEvent)
                    Targets.forget(tracker.targets, target)
                    monitor.addAction(pending, attributes)
                }
            }
            // Tracking state is reset after every such up event, even when no window or target was
            // found.
            tracker.pendingTarget = null
            tracker.pendingAction = null
            tracker.downY = 0.0f
            tracker.downX = 0.0f
        }
    }

    companion object {
        @JvmStatic
        fun inflateFeatureLine(inflater: LayoutInflater, container: ViewGroup?): TypedHolder? {
            val inflated = inflater.inflate(R.layout.item_subscription_list_feature_line, container, false)
            if (inflated != null) {
                val line = inflated as SubscriptionPlanFeatureLine
                return TypedHolder(15, line, line)
            }
            BindingErrors.fail("rootView")
            return null
        }

        @JvmStatic
        fun inflateEpubReader(inflater: LayoutInflater, container: EpubReaderView): TypedHolder? {
            val inflated = inflater.inflate(R.layout.epub_reader_view, container, false)
            container.addView(inflated)
            val webView = ViewFinder.findChildViewById(R.id.webView, inflated) as EpubWebview?
            if (webView != null) {
                return TypedHolder(1, inflated as ConstraintLayout, webView)
            }
            BindingErrors.fail("Missing required view with ID: " + inflated.resources.getResourceName(R.id.webView))
            return null
        }

        @JvmStatic
        fun inflateManualTransition(inflater: LayoutInflater, container: ViewGroup?): TypedHolder? {
            val inflated = inflater.inflate(R.layout.manual_transition_module, container, false)
            // missingId follows the check order learnMoreButton, subtitle, title, so the error
            // names the first view not found.
            var missingId = R.id.learnMoreButton
            val button = ViewFinder.findChildViewById(R.id.learnMoreButton, inflated) as Button?
            if (button != null) {
                missingId = R.id.subtitle
                if (ViewFinder.findChildViewById(R.id.subtitle, inflated) as TextView? != null) {
                    missingId = R.id.title
                    if (ViewFinder.findChildViewById(R.id.title, inflated) as TextView? != null) {
                        // the titles image is optional
                        val image = ViewFinder.findChildViewById(R.id.titlesImage, inflated) as SolvirelImageView?
                        return TypedHolder(23, inflated as ConstraintLayout, button)
                    }
                }
            }
            BindingErrors.fail("Missing required view with ID: " + inflated.resources.getResourceName(missingId))
            return null
        }

        @JvmStatic
        fun inflateFollowMagazinesFilter(inflater: LayoutInflater, container: ViewGroup?): TypedHolder? {
            val inflated = inflater.inflate(R.layout.module_follow_magazines_filter, container, false)
            if (inflated != null) {
                val toolbar = inflated as OptionsToolbar
                return TypedHolder(28, toolbar, toolbar)
            }
            BindingErrors.fail("rootView")
            return null
        }
    }
}
