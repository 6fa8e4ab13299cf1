package unnamed

import android.app.Activity
import android.os.Bundle
import android.content.SharedPreferences
import com.fullstory.FS
import com.solvirel.controller.audioplayer.AudioPlaybackService
import com.google.android.material.sidesheet.SideSheetBehavior
import java.util.ArrayDeque

/**
 * Unbuilt cases, kept out of every build like a twin: the kinds of
 * unnamed/DispatchRunnable8.run() that no file builds, moved here word for word from
 * unnamed/DispatchRunnable8.kt: 1, 3, 6, 10, 12, 17, 20 and the else branch (the files that build
 * DispatchRunnable8 use kinds 5, 14, 15 and 24), 2 (built only by MultiTransform kind 1, Media3
 * MediaSessionService's own foreground-start failure path, tag "MSessionService"; the app's
 * AudioPlaybackService.onForegroundStartRefused does the same through the real library), 4 (Media3
 * NetworkTypeObserver's listener dispatch, built only by SearchTransitionController, a copy of it), 13 (the screen-render draw, built only by
 * WindowDrawListener, which no file builds) and 18: Material SideSheetBehavior's
 * settling runnable, built only by StringSplitter(SideSheetBehavior), a library copy no file builds.
 * Kind 20 (ProcessLifecycleOwner) and the else branch (FirebaseMessaging's intent timeout) are
 * library code.
 */
class DispatchRunnable8UnbuiltCases(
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
            3 -> {
                (this.target as RefreshTask).refresh(true)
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
