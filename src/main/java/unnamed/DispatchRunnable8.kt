package unnamed

import android.app.Activity
import android.content.SharedPreferences
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.os.SystemClock
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.compose.material.ripple.RippleHostView
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import com.fullstory.FS
import com.google.android.material.button.MaterialButton
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.OldThumbnailView
import com.solvirel.app.ui.SaveForLaterOverFlowMenuItem
import com.solvirel.controller.audioplayer.AudioPlaybackService
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs one of many actions chosen by kind. The target must be the type that branch casts it to, or
 * run() throws ClassCastException. Any kind not listed (negative or above 28) falls to the last
 * branch, which treats the target as an IntentTimeoutTask.
 */
class DispatchRunnable8(
    val kind: Int,
    val target: Any
) : Runnable {

    // Writes the user id to the store if it changed since the last write.
    private fun sendPendingValue() {
        val holder: UserMetadataHolder = this.target as UserMetadataHolder
        val userId = holder.userId as AtomicMarkableReference<String?>
        var changed = false
        var reference: String? = null
        // The mark is read and cleared under the reference's own lock, so two runs cannot both
        // pick up the same change. The store write stays outside the lock.
        synchronized(userId) {
            if (userId.isMarked) {
                reference = userId.reference
                // The value is kept and only the mark is cleared. A later set that marks it again
                // causes one more write.
                userId.set(reference, false)
                changed = true
            }
        }
        // When nothing was marked, no write happens, not even of a null id.
        if (changed) {
            (holder.metadataStore as MetadataStore).writeUserId(holder.sessionId as String, reference)
        }
    }

    // Writes a copy of the key-value data to the store if it changed since the last write.
    private fun sendSnapshot() {
        val state: StateHolder = this.target as StateHolder
        (state.second as AtomicReference<Any?>).set(null)
        // Locks are taken in the order state, then store. The copy is made while the store is
        // locked, so a concurrent edit is never seen half done.
        val snapshot: Map<*, *>? = synchronized(state) {
            var copy: Map<*, *>? = null
            val keys = state.first as AtomicMarkableReference<KeyValueStore>
            if (keys.isMarked) {
                val store: KeyValueStore = keys.reference
                synchronized(store) {
                    // The HashMap copy means later edits to the store do not show up in the
                    // snapshot that gets written.
                    copy = Collections.unmodifiableMap(HashMap(store.data))
                }
                // The mark is cleared only after the copy exists. When nothing was marked, the
                // snapshot is null and the write below is skipped.
                keys.set(keys.reference, false)
            }
            copy
        }
        if (snapshot != null) {
            val metadata = state.third as UserMetadataHolder
            (metadata.metadataStore as MetadataStore).writeKeyData(metadata.sessionId as String, snapshot, state.flag)
        }
    }

    override fun run() {
        when (this.kind) {
            0 -> {
                MaterialButton.c(this.target as MaterialButton)
            }
            1 -> {
                (this.target as ConnectionState).update()
            }
            2 -> {
                val emitter: AudioPlaybackService = this.target as AudioPlaybackService
                // Only the read of callbackHelper is guarded by sessionLock. Everything after it
                // runs without the lock.
                val callbackHelper: ServiceCallbackHelper? = synchronized(emitter.sessionLock) {
                    emitter.callbackHelper
                }
                // With no callback helper this branch does nothing, and the service is not
                // stopped.
                if (callbackHelper != null) {
                    val service: AudioPlaybackService = callbackHelper.service
                    val playerState: String = service.playerState
                    val deviceMonitor: DeviceMonitor = service.deviceMonitor
                    val message: String =
                        "ForegroundServiceStartNotAllowedException occurred. Player State: " + playerState + ", DeviceStatus: " + deviceMonitor.getJson()
                    Logger.logFatalTagged("AudioPlaybackService", message)
                    val mediaSession: androidx.media3.session.MediaSession? = service.mediaSession
                    if (mediaSession != null) {
                        // Each connected controller gets its own Bundle and its own
                        // "service_error" command carrying the same message.
                        val controllers = mediaSession.connectedControllers
                        for (item in controllers) {
                            val connectedController: androidx.media3.session.MediaSession.ControllerInfo = item
                            val bundle: Bundle = Bundle()
                            bundle.putString(
                                "error_message",
                                "Failed to continue audio playback in background."
                            )
                            val sessionCommand = androidx.media3.session.SessionCommand(
                                "service_error",
                                bundle
                            )
                            // sendCustomCommand checks that the command is a custom command.
                            mediaSession.sendCustomCommand(connectedController, sessionCommand)
                        }
                    }
                    // Stops the service after the log and the notifications, even when there is no
                    // media session.
                    service.stopSelf()
                }
            }
            3 -> {
                (this.target as RefreshTask).refresh(true)
            }
            4 -> {
                val refresher: NetworkTypeNotifier = this.target as NetworkTypeNotifier
                // If the reference yields no listener, the network change is dropped. The
                // bandwidth meters' handling of the new type is private to them; their
                // NetworkTypeObserver.Listener runs it.
                val listener = refresher.listenerRef.get() as androidx.media3.common.util.NetworkTypeObserver.Listener?
                if (listener != null) {
                    listener.onNetworkTypeChanged(refresher.observer.getNetworkType())
                }
            }
            5 -> {
                val thumbnailView: OldThumbnailView = this.target as OldThumbnailView
                val thumbnailWidth: Int = thumbnailView.getResources().getDimensionPixelSize(R.dimen.thumbnail_width)
                val thumbnailHeight: Int = thumbnailView.getResources().getDimensionPixelSize(R.dimen.thumbnail_height)
                val requestedThumbnailSize: IntArray = IntArray(2)
                if (BaseUtils.isPodcastOrAudiobook(thumbnailView.document)) {
                    // Podcasts and audiobooks request a square. The side is the width resource
                    // when thumbnailSquareMatchType is 3, and the height resource otherwise.
                    requestedThumbnailSize[0] = if (thumbnailView.thumbnailSquareMatchType == 3) thumbnailWidth else thumbnailHeight
                    requestedThumbnailSize[1] = requestedThumbnailSize[0]
                } else {
                    // Other documents follow the image view's shape. A view taller than or as tall
                    // as it is wide asks for width by height; a wider view swaps the two.
                    if (thumbnailView.thumbnailImage.getHeight() >= thumbnailView.thumbnailImage.getWidth()) {
                        requestedThumbnailSize[0] = thumbnailWidth
                        requestedThumbnailSize[1] = thumbnailHeight
                    } else {
                        requestedThumbnailSize[0] = thumbnailHeight
                        requestedThumbnailSize[1] = thumbnailWidth
                    }
                }
                val thumbnailImage: Boolean
                if (thumbnailView.document.isArticle()) {
                    // Articles replace only the requested height, are aligned to the top, and are
                    // requested as CROPPED_NORTH. All others are STRETCHED.
                    requestedThumbnailSize[1] = thumbnailView.getResources().getDimensionPixelSize(R.dimen.article_thumbnail_height)
                    thumbnailView.thumbnailImage.setScaleType(ImageView.ScaleType.FIT_START)
                    thumbnailImage = true
                } else {
                    // Without the override flag the view keeps whatever scale type it already has.
                    if (thumbnailView.scaleTypeOverridden) {
                        thumbnailView.thumbnailImage.setScaleType(ImageView.ScaleType.FIT_XY)
                    }
                    thumbnailImage = false
                }
                val document: Document = thumbnailView.document
                // Songs are checked before audiobooks. Everything else uses "word_document".
                val fileType: String =
                    if (document.isSong()) "song_mobile" else if (document.isAudioBook()) "audiobook_square" else "word_document"
                val imageContainer: ImageView = thumbnailView.thumbnailImage
                val croppedImageView: VideoAsset = VideoAsset(
                    thumbnailView.document.getServerId(),
                    requestedThumbnailSize[0],
                    requestedThumbnailSize[1],
                    if (thumbnailImage) ImageSizing.CROPPED_NORTH else ImageSizing.STRETCHED,
                    fileType
                )
                val transform: Boolean = thumbnailView.transform
                val afterCallback: ThumbnailVisibilityAction = ThumbnailVisibilityAction(thumbnailView, 1)
                val finallyHandler: SwitchingFunction = SwitchingFunction(5, thumbnailView)
                ThumbnailFactory3.load(
                    ImageConfig(
                        imageContainer,
                        croppedImageView,
                        fileType,
                        transform,
                        afterCallback,
                        finallyHandler,
                        null
                    )
                )
            }
            6 -> {
                (this.target as PendingCounter).pendingCount--
            }
            7 -> {
                (this.target as PlayerControlView).s()
            }
            8 -> {
                (this.target as PlayerView).invalidate()
            }
            9 -> {
                val owner: ProcessLifecycleTracker = this.target as ProcessLifecycleTracker
                val registry: LifecycleStateRegistry = owner.registry
                // ON_PAUSE is sent only when no activity is resumed. pauseSent is set first so the
                // stop check below can see it.
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true
                    registry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE)
                }
                // ON_STOP needs no started activity and a pause already sent, so a stop is never
                // dispatched ahead of a pause.
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(LifecycleEvent.ON_STOP)
                    owner.stopSent = true
                }
            }
            10 -> {
                (this.target as LayoutObserver).onLayout()
            }
            11 -> {
                RippleHostView.a(this.target as RippleHostView)
            }
            12 -> {
                (this.target as ScreenRenderTracker?)?.process()
            }
            13 -> {
                val onDrawListener: WindowDrawListener = this.target as WindowDrawListener
                // A released listener ignores the draw.
                if (!onDrawListener.released) {
                    val drawnAt: Long = (onDrawListener.recorder.invoke() as Number).toLong()
                    val storage: StateHolder = onDrawListener.sessionManager
                    val dispatcher: ScreenRenderTracker = storage.first as ScreenRenderTracker
                    // The activity is dropped from tracking whether or not the screen still
                    // matches.
                    dispatcher.trackedActivities.remove(storage.second as Activity)
                    val screen: RumScenario? = dispatcher.activeScreen
                    val storedSession: RumScenario = storage.third as RumScenario
                    // The screen is compared by identity. If another scenario became active, this
                    // draw is not recorded and the active screen is left alone.
                    if (screen === storedSession) {
                        // The render time is the draw time minus the scenario start. For example,
                        // start 1000 and draw 1450 give 450, in the recorder's units.
                        val renderedTime: Long = drawnAt - storedSession.getStart().timestamp
                        val route: EventRoute = dispatcher.eventRoute
                        val flag: Boolean = storage.flag
                        // If no logger is found, or it is not a MetricLogger, nothing is logged,
                        // but the active screen is still cleared.
                        val eventLogger: EventLogger? = LoggerRegistry.find((route.config as RouteConfig).loggerId)
                        val metricLogger: MetricLogger? = eventLogger as? MetricLogger
                        metricLogger?.log(RumTtidInfo(storedSession, renderedTime, flag))
                        dispatcher.activeScreen = null
                    }
                }
            }
            14 -> {
                SaveForLaterOverFlowMenuItem.updateLibraryIcon(this.target as SaveForLaterOverFlowMenuItem)
            }
            15 -> {
                (this.target as EditText).requestFocus()
            }
            16 -> {
                (this.target as ScranalyticsEngine).flush()
            }
            17 -> {
                val wrapper: DataHolder = this.target as DataHolder
                // The deque is locked while it is joined, so no element is added mid-iteration.
                synchronized(wrapper.quaternary as ArrayDeque<*>) {
                    val editor: SharedPreferences.Editor = (wrapper.primary as SharedPreferences).edit()
                    val key: String = wrapper.secondary as String
                    val sb: StringBuilder = StringBuilder()
                    // The separator follows every element, including the last. ["a","b"] with ","
                    // gives "a,b,".
                    for (element in wrapper.quaternary as ArrayDeque<String>) {
                        sb.append(element)
                        sb.append(wrapper.tertiary as String)
                    }
                    // apply() commits to memory at once and writes to disk in the background.
                    editor.putString(key, sb.toString()).apply()
                }
            }
            18 -> {
                val e: StringSplitter = this.target as StringSplitter
                // The flag is cleared first, so scheduleUpdate can post this again.
                e.scheduled = false
                val sheetBehavior: SideSheetBehavior<*> = e.behavior as SideSheetBehavior<*>
                val dragHelper: DragHelper? = sheetBehavior.K
                // While the drag helper is still settling, the update is rescheduled with the same
                // limit.
                if (dragHelper != null && dragHelper.shouldContinueSettling()) {
                    e.scheduleUpdate(e.limit)
                } else if (sheetBehavior.I == 2) {
                    sheetBehavior.f(e.limit)
                }
            }
            19 -> {
                val surfaceView: SphericalGLSurfaceView = this.target as SphericalGLSurfaceView
                val surface: Surface? = surfaceView.I
                // Listeners hear of the destruction before the texture and surface are released.
                if (surface != null) {
                    for (listener in surfaceView.d as CopyOnWriteArrayList<SurfaceListener>) {
                        listener.onSurfaceDestroyed()
                    }
                }
                val texture: SurfaceTexture? = surfaceView.B
                if (texture != null) {
                    texture.release()
                }
                if (surface != null) {
                    surface.release()
                }
                // Both fields are nulled, so a repeated run finds nothing to release or announce.
                surfaceView.B = null
                surfaceView.I = null
            }
            20 -> {
                val observer: ForegroundObserver = this.target as ForegroundObserver
                // Adds the observer to the process-wide lifecycle registry.
                androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
            }
            21 -> {
                val cutoutView: androidx.core.view.insets.a = this.target as androidx.core.view.insets.a
                val view3: View = cutoutView.a
                val view3Parent: ViewParent? = view3.getParent()
                // Removes the view only if its parent is a ViewGroup. A detached view is left as
                // it is.
                if (view3Parent is ViewGroup) {
                    view3Parent.removeView(view3)
                }
            }
            22 -> {
                (this.target as TextInputLayout).w.requestLayout()
            }
            23 -> {
                // Replays the queued keyboard commands unless another text editor holds the focus.
                val processor: InputCommandProcessor = this.target as InputCommandProcessor
                val manager: InputMethodController = processor.inputController
                // pendingJob is cleared first, so a command arriving from here on can schedule a
                // new run.
                processor.pendingJob = null
                val queue: CommandQueue = processor.commandQueue
                val view: View = processor.view
                if (!view.isFocused()) {
                    val focused: View? = view.getRootView().findFocus()
                    // When another text editor has focus, the queued commands are dropped without
                    // touching the input method.
                    if (focused != null && focused.onCheckIsTextEditor()) {
                        queue.clear()
                        return
                    }
                }
                val restartMethod: ValueHolder4 = ValueHolder4(0)
                val holdsStableMethod: ValueHolder4 = ValueHolder4(0)
                val commands: Array<Any?> = queue.items
                val size: Int = queue.size
                var index: Int = 0
                while (index < size) {
                    val event: InputCommand = commands[index] as InputCommand
                    // Commands apply in order, and later ones override earlier ones. Command 0
                    // sets both flags true and command 1 sets both false. Commands 2 and 3 set the
                    // keyboard choice to whether the event is ShowKeyboard, unless the latest
                    // restart flag is false.
                    when (event.ordinal) {
                        0 -> {
                            restartMethod.value = true
                            holdsStableMethod.value = true
                        }
                        1 -> {
                            restartMethod.value = false
                            holdsStableMethod.value = false
                        }
                        2, 3 -> {
                            if (restartMethod.value != false) {
                                holdsStableMethod.value = event == InputCommand.ShowKeyboard
                            }
                        }
                        else -> {
                            BranchErrors.noMatchingBranch()
                            return
                        }
                    }
                    index++
                }
                // The queue is emptied before acting, so the commands are not replayed.
                queue.clear()
                // A true result restarts input before the keyboard is shown or hidden. A false
                // result restarts it afterwards.
                if (restartMethod.value == true) {
                    ((manager.inputMethodManager as LazyValue).getValue() as InputMethodManager).restartInput(manager.view as View)
                }
                val showKeyboard: Boolean? = holdsStableMethod.value as Boolean?
                if (showKeyboard != null) {
                    if (showKeyboard) {
                        ((manager.keyboardHost as KeyboardHost).controller as KeyboardController).show()
                    } else {
                        ((manager.keyboardHost as KeyboardHost).controller as KeyboardController).hide()
                    }
                }
                if (restartMethod.value == false) {
                    ((manager.inputMethodManager as LazyValue).getValue() as InputMethodManager).restartInput(manager.view as View)
                }
            }
            24 -> {
                (this.target as UserManager2).updateTalsanoUser()
            }
            25 -> {
                sendPendingValue()
            }
            26 -> {
                sendSnapshot()
            }
            27 -> {
                val vsyncHelper: VsyncCallbackHelper = this.target as VsyncCallbackHelper
                vsyncHelper.choreographer.postVsyncCallback(vsyncHelper)
            }
            28 -> {
                // Facebook's suggested-events view scan: views of the tracked activity whose text
                // is 1 to 300 characters get the click listener, under the SDK's crash shield. The
                // activity reference and the attach call are private to ViewObserver; its
                // onGlobalLayout runs this scan (at once on the main thread).
                (this.target as com.facebook.appevents.suggestedevents.ViewObserver).onGlobalLayout()
            }
            else -> {
                val task: IntentTimeoutTask = this.target as IntentTimeoutTask
                FS.log_w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + task.intent.getAction() + " finishing."
                )
                // The result is completed with null after logging, so anything waiting on it can
                // continue.
                task.resultSource.setResult(null)
            }
        }
    }
}
