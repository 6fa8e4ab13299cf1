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
class TypedHolder : androidx.viewbinding.ViewBinding, DatabaseTask,
    InputCallbacks, ConverterProvider, OptionClickListener, DrmErrorListener, ResultCallback {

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
                EventHub.instance().post(AnnotationDeletedEvent(annotation.annotation))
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

    fun clear() {
        primary = null
        secondary = null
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

    override fun toString(): String {
        return when (kind) {
            18 -> primary as String
            else -> super.toString()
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
