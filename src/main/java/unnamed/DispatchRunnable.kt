package unnamed

import com.datadog.android.api.InternalLogger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.AudioRouting
import android.os.Bundle
import android.os.Handler
import android.util.LongSparseArray

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.perf.metrics.AppStartTrace
import com.solvirel.controller.audioplayer.AudioPlaybackService

import java.util.UUID
import java.util.concurrent.TimeUnit

import zendesk.core.Callback

// Runs one of several small tasks selected by [taskType], on [target] with [payload].
class DispatchRunnable(val taskType: Int, val target: Any?, val payload: Any?) : Runnable {

    /**
     * Builds task 1, with the observer as target and the future as payload; the Int argument is
     * ignored.
     */
    constructor(observer: FutureObserver, ignored: Int, future: ListenableFuture<*>) : this(1, observer, future)

    /**
     * One-shot hand-off. The first call stores the provider and gives it to the waiting consumer.
     * Any later call throws IllegalStateException.
     */
    private fun provide() {
        val holder = target as ProvidedValue
        val provider = payload as ValueProvider

        if (holder.value === ProvidedValue.UNSET) {
            // The consumer is taken and cleared under the holder lock but called after the lock is
            // released. A consumer must already be waiting, or the !! throws.
            val pending = synchronized(holder) {
                val current = holder.pending
                holder.pending = null
                holder.value = provider
                current
            }

            pending!!.accept(provider)
            return
        }
        error("provide() can be called only once.")
    }

    /**
     * Each taskType fixes the types of target and payload. If the pair does not match, the cast
     * throws ClassCastException.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                val tracker = target as ActivityViewTracker
                val activity = payload as Activity

                val callbackExecutor = tracker.callback
                val logger = tracker.logger()
                // The callback runs first, so a failure in view tracking cannot stop it. Tracking
                // exceptions are logged and never rethrown.
                callbackExecutor.accept(activity)
                try {
                    val monitor = tracker.monitor()
                    if (monitor != null) {
                        BundleUtils.trackView(monitor, activity)
                    }
                } catch (e2: Exception) {
                    ErrorReporter.log(logger, 5, listOf(CustomerDimension.MAINTAINER, CustomerDimension.TELEMETRY), ErrorCategory.crash, e2, 48)
                }
                return
            }

            1 -> {
                val taskListener = target as FutureObserver
                val listenableFuture = payload as ListenableFuture<*>

                taskListener.onFuture(listenableFuture)

                return
            }

            2 -> {
                val taskListener2 = target as FutureObserver
                val futureResult = payload as FutureResult

                taskListener2.onResult(futureResult)

                return
            }

            3 -> {
                val callbackHost = target as CallbackHost
                val callbackList = payload as LongSparseArray<*>

                ErrorReporter.dispatchCallbacks(callbackHost, callbackList)

                return
            }
            4 -> {
                val fragmentTracker = target as FragmentViewTracker
                val fragment = payload as Fragment
                val callbackExecutor2 = fragmentTracker.callback
                val core = fragmentTracker.core
                // Without a core, logging falls back to InternalLogger.UNBOUND.
                val logger = if (core != null) core.logger() else InternalLogger.UNBOUND

                callbackExecutor2.accept(fragment)
                try {
                    BundleUtils.trackView(fragmentTracker.monitor, fragment)
                } catch (e2: Exception) {
                    ErrorReporter.log(logger, 5, listOf(CustomerDimension.MAINTAINER, CustomerDimension.TELEMETRY), ErrorCategory.crash, e2, 48)
                }
                return
            }
            5 -> {
                val executor = target as SequentialExecutor
                val runnable = payload as Runnable
                // scheduleNext sits in finally, so the executor moves to its next task even when
                // this runnable throws.
                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
                return
            }

            6 -> {
                val eventTask = target as EventKey
                val event = payload as LoggedEvent
                // Once EventQueue is marked as crashing, this task does nothing. Any Throwable is
                // handed to CrashGuard instead of propagating.
                if (!CrashShieldHandler.isObjectCrashing(EventQueue::class.java)) {
                    try {
                        val collection = EventQueue.collection
                        synchronized(collection) {
                            collection.sessionStateFor(eventTask)?.addEvent(event)
                        }

                        val host = EventLogger.host

                        // With more than 100 queued events and flush behaviour other than 2,
                        // events flush at once; 101 events flush now, while 100 only schedule.
                        // Otherwise a flush is scheduled 15 seconds out, but only if none is
                        // pending.
                        if (EventSettings.flushBehavior() != 2 && EventQueue.collection.eventCount() > 100) {
                            EventQueue.flush(5)
                        } else if (EventQueue.scheduledFlush == null) {
                            EventQueue.scheduledFlush = EventQueue.executor.schedule(EventQueue.flushRunnable, 15L, TimeUnit.SECONDS)
                        }
                    } catch (e2: Throwable) {
                        CrashShieldHandler.handleThrowable(e2, EventQueue::class.java)
                    }
                }

                return
            }

            7 -> {
                val eventKey = target as EventKey
                val sessionEvents = payload as SessionEventBuffer
                // The same EventQueue crash guard applies to persisting a session buffer.
                if (!CrashShieldHandler.isObjectCrashing(EventQueue::class.java)) {
                    try {
                        EventPersistence.persist(eventKey, sessionEvents)
                    } catch (e2: Throwable) {
                        CrashShieldHandler.handleThrowable(e2, EventQueue::class.java)
                    }
                }

                return
            }

            8 -> {
                val state = target as Int
                val stateHolder = payload as List<Any?>

                // A code is retried only if it is in the retryable set and not in the
                // non-retryable one.
                if (!EventRetryPolicy.nonRetryableCodes.contains(state) && EventRetryPolicy.retryableCodes.contains(state)) {
                    // Up to 5 re-queues are allowed. The next retryable failure drops every
                    // pending event and resets the count to 0.
                    if (EventRetryPolicy.retryCount >= 5) {
                        EventRetryPolicy.pendingEvents().clear()
                        EventRetryPolicy.retryCount = 0
                    } else {
                        // Failed events go back in at index 0, ahead of anything queued since.
                        EventRetryPolicy.pendingEvents().addAll(0, stateHolder)
                        EventRetryPolicy.retryCount += 1
                    }
                }

                return
            }

            9 -> {
                val context = target as Context
                val eventLogger = payload as EventLogger

                val arguments = Bundle()
                val facebookCoreClassPaths = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )

                val facebookSdkGroupKeys = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included"
                )

                // Bit i is set when class i loads, so both arrays must stay parallel with exactly
                // 11 entries to match 0..10. With only the first two classes present, mask is 0b11
                // = 3.
                var mask = 0
                for (i in 0..10) {
                    val facebookSdkGroup = facebookCoreClassPaths[i]
                    val facebookSdkGroupKey = facebookSdkGroupKeys[i]
                    try {
                        Class.forName(facebookSdkGroup)
                        arguments.putInt(facebookSdkGroupKey, 1)
                        mask = mask or (1 shl i)
                    } catch (e2: ClassNotFoundException) {
                        // Library not bundled.
                    }
                }

                val kitsBitmaskKey = "kitsBitmask"
                val sharedPreferences =
                    context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)

                val savedKitsBitmask = sharedPreferences.getInt(kitsBitmaskKey, 0)
                // The event is logged only when the set of bundled libraries differs from the
                // saved mask. A first run with mask 0 equals the default 0 and logs nothing.
                if (savedKitsBitmask != mask) {
                    sharedPreferences.edit().putInt(kitsBitmaskKey, mask).apply()

                    eventLogger.logImplicitEvent(arguments, "fb_sdk_initialize")
                }

                return
            }

            10 -> {
                val appStartTrace = target as AppStartTrace
                val metricBuilder: MessageBuilder = payload as StartupMetricBuilder

                val counters = appStartTrace.e
                val reportedPerfSession = metricBuilder.build()
                counters.c(
                    reportedPerfSession as StartupMetric,
                    AppProcessState.FOREGROUND_BACKGROUND,
                )

                return
            }

            11 -> {
                val guardedValue = target as GuardedValue
                val delegate = payload as (Any?) -> Any?

                synchronized(guardedValue.lock) {
                    delegate(guardedValue.value)
                }

                return
            }

            12 -> {
                val coordinator = target as StateCoordinator
                val productRecommendationDataProvider = payload as PendingTask

                (coordinator.auxiliary as Invalidator).invalidate()
                val lockedState = coordinator.secondary as LockedState
                synchronized(lockedState.lock) {
                    lockedState.reset()
                    productRecommendationDataProvider.run()
                }

                return
            }
            13 -> {
                val context = target as Context
                val startupLatch = payload as StartupLatch

                // "audio" is Context.AUDIO_SERVICE. The latch is released only after the manager
                // is stored, so anything waiting on it finds the manager set.
                AudioManagerHolder.audioManager = context.getSystemService("audio") as AudioManager
                startupLatch.release()

                return
            }
            14 -> {
                val audioPlaybackService = target as AudioPlaybackService
                val uncaughtExceptionHandler = payload as Thread.UncaughtExceptionHandler

                val playerInitThread = audioPlaybackService.playerInitThread
                // The task reference is cleared only after the handler is installed on the player
                // init thread.
                playerInitThread.uncaughtExceptionHandler = uncaughtExceptionHandler
                audioPlaybackService.restoreHandlerTask = null

                return
            }
            15 -> {
                val bridge = target as CallbackBridge
                val string = payload as String

                val httpUrlConnectionCreator = bridge.secondary as ServiceCallbacks
                val logTag = ServiceLogs.tag
                httpUrlConnectionCreator.onMessage(string)

                return
            }
            16 -> {
                val bridge2 = target as CallbackBridge
                val serviceEvent = payload as ServiceEvent

                val httpUrlConnectionCreator2 = bridge2.secondary as ServiceCallbacks
                val logTag = ServiceLogs.tag
                httpUrlConnectionCreator2.onEvent(serviceEvent)

                return
            }
            17 -> {
                val routingMonitor = target as RoutingMonitor
                val audioDeviceInfo = (payload as AudioRouting).routedDevice
                // With no routed device nothing is posted. Otherwise the change is handled as task
                // 18 on the monitor's handler thread.
                if (audioDeviceInfo != null) {
                    val handler = routingMonitor.tertiary as Handler
                    handler.post(DispatchRunnable(18, routingMonitor, audioDeviceInfo))
                }

                return
            }
            18 -> {
                val routingMonitor2 = target as RoutingMonitor
                val audioDeviceInfo2 = payload as AudioDeviceInfo

                if ((routingMonitor2.quaternary as RoutingListener?) != null) {
                    val holder = routingMonitor2.secondary as DelegateHolder
                    val receiver = (holder.delegate as AudioOutput).capabilitiesReceiver
                    // Work happens only when a listener is set and the device differs from the one
                    // last recorded. The new device is recorded before capabilities are
                    // recomputed.
                    if (receiver != null && audioDeviceInfo2 != (receiver.routedDevice as AudioDeviceInfo?)) {
                        receiver.routedDevice = audioDeviceInfo2
                        val context2 = receiver.context as Context
                        val attributes = receiver.attributes as PlaybackAttributes
                        val devices = receiver.connectedDevices()
                        val defaults = OutputCapabilities.defaults

                        // With a null receiver, registerReceiver only returns the current sticky
                        // HDMI plug intent, or null; nothing stays registered.
                        val hdmiAudioPlugBroadcastReceiver = context2.registerReceiver(
                            null,
                            IntentFilter("android.media.action.HDMI_AUDIO_PLUG")
                        )

                        val capabilities = OutputCapabilities.fromIntent(
                            context2,
                            hdmiAudioPlugBroadcastReceiver,
                            attributes,
                            audioDeviceInfo2,
                            devices
                        )

                        receiver.update(capabilities)
                    }
                }

                return
            }
            19 -> {
                val relay = target as StateRelay
                val contentLoadListener = payload as StateTransform

                val mediaItem = contentLoadListener.apply(relay.currentState)
                relay.currentState = mediaItem
                val userMediaMetadata = StateUpdate(relay, mediaItem, 1)
                val dispatcher = relay.dispatcher as LooperDispatcher
                // The state is already replaced before this check, but the update is not posted
                // once the dispatcher's looper thread has died.
                if (!dispatcher.handler.getLooper().getThread().isAlive) {
                    return
                }
                dispatcher.post(userMediaMetadata)

                return
            }

            20 -> {
                val loadTask = target as LoadTask
                val userMediaMetadata2 = payload as ResultCallback

                val resultExecutor = (loadTask.executorHolder as DelegateHolder).delegate as ResultExecutor
                // load() runs on the calling thread. Its result goes to the callback as task 21,
                // and a LoadException as task 22, both through resultExecutor. Other exceptions
                // propagate.
                try {
                    val data = loadTask.load()
                    resultExecutor.execute(DispatchRunnable(21, userMediaMetadata2, data))
                } catch (e2: LoadException) {
                    resultExecutor.execute(DispatchRunnable(22, userMediaMetadata2, e2))
                }

                return
            }
            21 -> {
                val resultCallback = target as ResultCallback

                resultCallback.onSuccess(payload)

                return
            }
            22 -> {
                val resultCallback2 = target as ResultCallback
                val mediaException = payload as LoadException

                resultCallback2.onError(mediaException)

                return
            }

            23 -> {
                val context3 = target as Context
                val intent = payload as Intent

                // Any exception from starting the activity is swallowed, so a missing handler has
                // no effect.
                try {
                    context3.startActivity(intent)
                } catch (e2: Exception) {
                    // No activity can handle the intent.
                }

                return
            }

            24 -> {
                Callback.a(target as Callback, payload)

                return
            }
            25 -> {
                val workScheduler = target as WorkScheduler
                val value = (payload as UUID).toString()

                BaseUtils.cancelWorkRecursive(workScheduler, value)

                return
            }
            26 -> {
                val eventName = target as String
                val eventDataObject = payload as Bundle

                // This is skipped once EventBridge is marked as crashing. A new EventLogger is
                // built for every event.
                if (!CrashShieldHandler.isObjectCrashing(EventBridge::class.java)) {
                    try {
                        val context4 = SdkContext.applicationContext()
                        val eventLogger2 = EventLogger(context4, null)
                        eventLogger2.logEvent(eventDataObject, eventName)
                    } catch (e2: Throwable) {
                        CrashShieldHandler.handleThrowable(e2, EventBridge::class.java)
                    }
                }

                return
            }
            27 -> {
                val componentActivity = target as ComponentActivity
                val backDispatcher = payload as BackDispatcher

                val activityFlag = ComponentActivity.d
                componentActivity.getLifecycle().a(LifecycleBinding(0, backDispatcher, componentActivity))

                return
            }

            28 -> {
                provide()

                return
            }

            else -> {
                // Every taskType not listed above, including values past 28, ends here. While
                // values is null the provider is queued; afterwards its value is fetched at once,
                // still under the collector lock.
                val realList = target as LazyCollector
                val listenableFuture2 = payload as ValueProvider

                synchronized(realList) {
                    if (realList.values == null) {
                        realList.providers.add(listenableFuture2)
                    } else {
                        realList.values!!.add(listenableFuture2.get())
                    }
                }

                return
            }
        }
    }
}
