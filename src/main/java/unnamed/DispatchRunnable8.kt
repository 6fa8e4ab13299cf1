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

    override fun run() {
        when (this.kind) {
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
            10 -> {
                (this.target as LayoutObserver).onLayout()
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
            20 -> {
                val observer: ForegroundObserver = this.target as ForegroundObserver
                // Adds the observer to the process-wide lifecycle registry.
                androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
            }
            24 -> {
                (this.target as UserManager2).updateTalsanoUser()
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
