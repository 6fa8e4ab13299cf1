/*
 * Holds a kind code and two untyped slots, primary and secondary, that each constructor fills and
 * each method casts back to what it needs. The four constructors set kinds 18, 14, 24 and 25: kind
 * 24 holds the Messenger that message() sends through, kind 25 holds a Handler and the controller
 * connection that flushCommandQueue uses, and kind 14 holds a node and a mutable measure policy
 * state that getMeasurePolicy reads. The listener methods each read the slots as one fixed pair of
 * types. The DatabaseTask pair tests kind 20 against every other kind: for 20 it deletes an
 * annotation and reports it, and otherwise it loads a document and adds it to, or removes it from,
 * the library lists.
 */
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
 * Unbuilt cases, kept out of every build like a twin: the constructors and
 * members of unnamed/TypedHolder that only kinds no file builds use, moved here word for word: kinds 18
 * (name), 14 (LayoutNode measure policy, a Compose copy), 24 and 25 (media3 session Messenger and
 * command queue copies) and the listener members onChange, onEvent, converterFor, onOptionClicked,
 * onDrmError and onResult with the interfaces they implemented (InputCallbacks, ConverterProvider,
 * OptionClickListener, DrmErrorListener, ResultCallback: in no file), and the DatabaseTask pair
 * (onPostExecute/doInBackground: kind 20's annotation delete and the library toggle). The files that construct
 * TypedHolder build kinds 0, 7, 8, 11 and 29. A case comes back when its job is worked on and its
 * constructor found.
 */
class TypedHolderUnbuiltCases : DatabaseTask, InputCallbacks, ConverterProvider, OptionClickListener, DrmErrorListener, ResultCallback {

    /**
     * Only the DatabaseTask pair reads this. The four constructors here set 18, 14, 24 or 25, so
     * each of those kinds takes the non-20 branch there.
     */
    @JvmField
    val kind: Int

    /**
     * The type of this slot depends on the constructor or the interface method; each method casts
     * it without checking.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Paired with primary; the same slot is read as a different type by each method.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Kind 18 keeps the name in primary and an empty list in secondary.
     */
    constructor(name: String) {
        this.kind = 18
        this.primary = name
        this.secondary = ArrayList<Any?>(0)
        // the entries are walked, but nothing is collected from them
        val matching = ArrayList<EntryType>()
        for (entry in EntryTypes.all()) {
        }
    }

    /**
     * The policy is stored inside a mutable state so that getMeasurePolicy always reads the policy
     * stored there at that moment.
     */
    constructor(node: LayoutNode, policy: MeasurePolicy) {
        this.kind = 14
        this.primary = node
        this.secondary = States.mutableOf(policy)
    }

    /**
     * The binder is wrapped in a Messenger once, so message() can send through it without building
     * a new one.
     */
    constructor(binder: IBinder, bundle: Bundle?) {
        this.kind = 24
        this.primary = Messenger(binder)
        this.secondary = bundle
    }

    /**
     * The Handler runs on the given looper and sends messages to HandlerCallback(3, this), so
     * those messages are handled on that looper's thread.
     */
    constructor(controller: ControllerConnection, looper: Looper) {
        this.kind = 25
        this.secondary = controller
        this.primary = Handler(looper, HandlerCallback(3, this))
    }

    /**
     * Sends one message to the stored Messenger. A RemoteException from send is not caught here
     * and reaches the caller.
     */
    @Throws(RemoteException::class)
    fun message(
        type: Int,
        bundle: Bundle?,
        replyTo: Messenger?
    ) {
        val messenger = primary as Messenger
        // When the remote process has died, the method returns without sending and without telling
        // the caller.
        if (!messenger.binder.isBinderAlive) {
            return
        }
        // obtain() takes a Message from the platform pool. arg1 is always 1, and the bundle is
        // attached only when it is not null, so a null bundle leaves the message's data empty.
        val message = android.os.Message.obtain()
        message.what = type
        message.arg1 = 1
        if (bundle != null) {
            message.data = bundle
        }
        message.replyTo = replyTo
        messenger.send(message)
    }

    /**
     * The changed value is wrapped before it is passed to the callback held in secondary.
     */
    override fun onChange(event: ChangeEvent) {
        (secondary as ChangeCallback).invoke(Common.wrap(event.value))
    }

    /**
     * The event is not used; any event runs the same trigger.
     */
    override fun onEvent(event: UiEvent) {
        (primary as Trigger).invoke()
    }

    /**
     * Looks up a converter for the key with the EXACT strategy. When no match is found the result
     * is null; otherwise the cache creates the converter for the match.
     */
    override fun converterFor(key: TypeKey): Converter? {
        val registry = primary as Registry
        val cache = secondary as ConverterCache
        cache.config().options
        val match = Routing.resolve(registry, key, Strategies.EXACT) ?: return null
        TypeKeys.of(match.type).equals(key)
        return cache.create(match)
    }

    /**
     * Each click sends an event with the same name and the current time; the clicked option itself
     * is not part of the event.
     */
    override fun onOptionClicked(option: ResponseOption) {
        val sink = primary as EventSink
        val date = Date()
        sink.onEvent(TrackedEvent("response_option_clicked", date))
    }

    /**
     * Logs the error and sets corrupted to true when the error's message contains BAD_VALUE or
     * "Failed to restore keys", or its cause's message contains BAD_VALUE, ignoring case. For
     * example, "Failed to restore keys" with no cause stays true, and "timeout" with no cause
     * becomes false.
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
        // A corrupted result is only logged here; it is also passed to the recovery below.
        if (corrupted) {
            Logger.warn(
                "EverandMediaSourceFactory",
                "BAD_VALUE error detected - likely corrupted DRM license data for docId: " + docId +
                    ". Clearing corrupted data to allow fresh license download."
            )
        }
        // Recovery starts in a new scope on the factory's ioContext and runs on its own, so
        // onError below is called without waiting for it.
        kotlinx.coroutines.CoroutineScope(factory.ioContext).launch {
            factory.recoverDrmSession(request, corrupted)
        }
        val failureMessage = error.message
        // The message is cut to at most 1000 characters, a null message becomes "unknown", and the
        // original error is kept as the cause of the wrapped exception.
        val text = "DRM session failed: " + StringTrimmer.truncate(1000, failureMessage ?: "unknown")
        factory.onError.invoke(PlaybackFailure(Exception(text, error)))
    }

    /**
     * Only an explicit true asks for a retry; null and false both give success. The result then
     * resumes the continuation held in secondary.
     */
    override fun onResult(value: Any?) {
        val retry = value as Boolean?
        val text = "Feature flags sync finished, retry: " + (retry == true)
        Logger.info("FeatureFlagsSyncWorker", text)
        val result = if (retry == true) SyncRetry() else SyncResult.success()
        (secondary as Continuation<Any?>).resumeWith(Result.success(result))
    }

    /**
     * Does nothing when there is no session or its binder is dead. A RemoteException is logged and
     * not rethrown, so the caller never learns whether the flush reached the session.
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

    /**
     * Reads the policy from the state that the kind-14 constructor made; any other kind fails the
     * cast.
     */
    fun getMeasurePolicy(): MeasurePolicy {
        return (secondary as ValueState).value as MeasurePolicy
    }

    /**
     * Kind 20 posts the deletion event, shows a toast with the annotation's label and notifies the
     * item actions. Every other kind treats the result as the Document loaded in doInBackground.
     */
    override fun onPostExecute(result: Any?) {
        when (kind) {
            20 -> {
                val annotation = secondary as AnnotationItem
                EventHub.instance().post(AnnotationDeletedEvent(annotation.annotation))
                Toasts.show(0, SolvirelApp.instance.getString(R.string.annotation_deleted, AnnotationFormats.label(annotation)))
                (primary as AnnotationsController).itemActions.notifyItemAction(AnnotationDeletedAction(annotation))
            }
            else -> {
                val document = result as Document
                val request = primary as LibraryToggleRequest
                val added = request.added
                val fragment = secondary as LibraryTabFragment
                val documents = fragment.documents
                // On removal the document is taken out of the list; on adding it goes to the front
                // only when it is missing, so no duplicates appear. For example, [A, B] plus C
                // gives [C, A, B], and [A, B] plus B stays [A, B].
                if (!added) {
                    documents.remove(document)
                } else if (!documents.contains(document)) {
                    documents.add(0, document)
                }
                val viewModel = fragment.libraryViewModel()
                // The ids are rebuilt from the updated list in its order, so the view model sees
                // the same order as the list.
                viewModel.documentIds = documents.map { it.serverId }
                // Search results are changed only while the fragment is in SEARCH mode, by the
                // same rule of removing it or adding it at the front.
                if (LibraryMode.SEARCH == fragment.mode) {
                    val searchResults = fragment.searchResults
                    if (!request.added) {
                        searchResults.remove(document)
                    } else if (!searchResults.contains(document)) {
                        searchResults.add(0, document)
                    }
                }
                // The refresh runs after both lists are updated, so the screen is drawn from the
                // final lists.
                fragment.refreshLibrary()
            }
        }
    }

    /**
     * Kind 20 blocks the background thread until the deletion has finished and then returns Unit.
     * Every other kind finds the document by the request's id and converts it for onPostExecute.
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

}
