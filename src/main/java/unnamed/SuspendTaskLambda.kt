/*
 * Runs one of several non-suspending tasks on payload, chosen by kind: wiring up audio route
 * monitoring, one step of the automatic redeeming worker, calling a stored action, or marking a
 * dictionary as downloaded. The create method copies payload and kind into a fresh instance that
 * carries the new completion. The invoke method calls create and then starts invokeSuspend, so
 * each call runs on its own instance. No branch suspends, so each one finishes within a single
 * invokeSuspend call and returns its value directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import android.app.UiModeManager
import android.content.IntentFilter
import android.content.res.Configuration
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import com.solvirel.data.worker.sync.AutomaticRedeemingWorker
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.coroutines.jvm.internal.SuspendLambda

// One coroutine body per kind; payload is the object that body works on.
class SuspendTaskLambda(
    val payload: Any?,
    completion: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Fixes kind at 28, so an instance built through this constructor always takes the
     * dictionary-state branch.
     */
    constructor(
        manager: DocumentDownloadManager,
        completion: Continuation<Any?>?
    ) : this(manager, completion, 28)

    /**
     * The value argument is ignored; the copy shares payload and kind, and only the completion
     * changes.
     */
    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> =
        SuspendTaskLambda(payload, completion as Continuation<Any?>, kind)

    /**
     * p2 must be a Continuation or the cast throws; the body is started with a successful Unit
     * result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as SuspendTaskLambda).invokeSuspend(Result.success(Unit))

    /**
     * Only the kinds the tree builds are here (7, 8, 11, 28); the others are kept out in
     * SuspendTaskLambdaUnbuiltCases and SuspendTaskLambdaLibraryCases, and any of them ends in the
     * else branch.
     */
    override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        // The raw resume value (a value or a failure), as the bodies below check and pass it on.
        val result: Any? = resumeResult.value
        // Each branch casts payload to the type it needs, so a payload of the wrong type throws
        // ClassCastException here.
        return when (kind) {

            7 -> {
                val audioRouteMonitor = payload as AudioRouteManager

                val audioManager =
                    audioRouteMonitor.audioManger.value as AudioManager

                // With a null handler, AudioManager delivers the callbacks on the main looper.
                audioManager.registerAudioDeviceCallback(
                    audioRouteMonitor.deviceCallback,
                    null
                )

                // The receiver hears about dock changes and entering or leaving car mode.
                val filter = IntentFilter().apply {
                    addAction("android.intent.action.DOCK_EVENT")
                    addAction(UiModeManager.ACTION_ENTER_CAR_MODE)
                    addAction(UiModeManager.ACTION_EXIT_CAR_MODE)
                }

                audioRouteMonitor.application.registerReceiver(
                    audioRouteMonitor.deviceReceiver,
                    filter
                )

                // The receiver only reports later changes, so carMode is seeded from the current
                // UI mode before the first route update.
                audioRouteMonitor.carMode =
                    (audioRouteMonitor.modeManager.value as UiModeManager).currentModeType ==
                            Configuration.UI_MODE_TYPE_CAR

                // The route is updated once with carMode set, and again at the end after
                // androidAuto is known.
                audioRouteMonitor.updateCurrentRoute()

                val pm = audioRouteMonitor.application.packageManager

                // getPackageInfo throws when the package is not installed; any exception here
                // counts as absent.
                val autoPresent =
                    try {
                        pm.getPackageInfo(
                            "com.google.android.projection.gearhead",
                            0
                        )
                        true
                    } catch (e: Exception) {
                        false
                    }

                val devices =
                    audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)

                var autoAudio = false

                // The loop stops at the first USB output device; the USB headset type is only
                // checked on API 26 and later.
                for (d in devices) {
                    if (d.type == AudioDeviceInfo.TYPE_USB_DEVICE ||
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                                d.type == AudioDeviceInfo.TYPE_USB_HEADSET)
                    ) {
                        autoAudio = true
                        break
                    }
                }

                // Example: the package is present, the device is not in car mode, and a USB device
                // is an output, giving true. If the package is absent, the result is false
                // whatever the devices are.
                audioRouteMonitor.androidAuto =
                    autoPresent && (audioRouteMonitor.carMode || autoAudio)

                audioRouteMonitor.updateCurrentRoute()

                Unit
            }

            8 -> {
                // AutomaticRedeemingWorker
                val worker = payload as AutomaticRedeemingWorker

                try {
                    Logger.debug(
                        "AutomaticRedeemingWorker",
                        "Starting automatic redeeming"
                    )

                    // A logged-out user gets success, so WorkManager does not schedule a retry.
                    if (!UserManager2.instance.isLoggedIn()) {
                        Logger.debug(
                            "AutomaticRedeemingWorker",
                            "Not running automatic redeeming for logged out user"
                        )

                        androidx.work.ListenableWorker.Result.success()
                    } else {
                        // A true result from redeemAll asks for the work to be retried.
                        val retry =
                            ChannelPair(
                                PreferenceStore.get("solvirel_preferences")
                            ).redeemAll()

                        Logger.debug(
                            "AutomaticRedeemingWorker",
                            "Automatic redeeming finished, retry: $retry"
                        )

                        worker.logStopReason()

                        if (retry) androidx.work.ListenableWorker.Result.retry() else androidx.work.ListenableWorker.Result.success()
                    }
                } catch (e: Exception) {
                    Logger.error(
                        e,
                        "AutomaticRedeemingWorker",
                        "Error during automatic redeeming"
                    )

                    // Any exception during redeeming leads to a retry rather than a failure.
                    androidx.work.ListenableWorker.Result.retry()
                }
            }

            11 -> {
                // The source may be null, and then nothing is invoked.
                val action =
                    (payload as EventSink2).source
                        as Function0<*>?

                action?.invoke()

                Unit
            }


            // The manager passed in is moved to the downloaded dictionary state.
            28 -> {
                (payload as DocumentDownloadManager)
                    .setDictionaryState(DownloadedState)

                Unit
            }

            else -> ErrorReporter.unreachable()
        }
    }
}
