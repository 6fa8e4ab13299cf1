/*
 * Runs one of several unrelated jobs chosen by taskType, casting target and payload to the types
 * that case expects, so a taskType paired with the wrong objects throws ClassCastException when
 * run. The cases track activity and fragment views, run a task and then schedule the next, queue
 * or persist app events, report which SDK classes are present, record an app-start metric, react
 * to audio route changes, cancel work by id, log a named event, attach a lifecycle binding to an
 * activity, and provide a value once. Case 17 does not finish its own work: it posts a
 * DispatchRunnable of type 18 to the monitor's Handler. Any taskType without a case does nothing,
 * because the when has no else branch.
 */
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
import com.google.firebase.perf.metrics.AppStartTrace
import com.solvirel.controller.audioplayer.AudioPlaybackService
import java.util.UUID
import java.util.concurrent.TimeUnit
import zendesk.core.Callback

/**
 * Library twin, kept out of the build: the task types of DispatchRunnable.run()
 * that copy library internals and that no code creates with a literal type (Datadog RUM view
 * trackers, Guava's SequentialExecutor, the Facebook SDK's event queue and
 * library-usage report and event bridge, Firebase Performance's app-start trace, Media3 audio
 * routing, WorkManager's cancel, androidx.activity's back dispatcher, Firebase components'
 * one-shot provider with its helper), moved here word for word from unnamed/DispatchRunnable.kt.
 */
class DispatchRunnableLibraryCases(val taskType: Int, val target: Any?, val payload: Any?) : Runnable {

    /**
     * Fills a one-shot holder while its value is still the UNSET marker. Inside one synchronized
     * block on the holder, the pending consumer is read and cleared and the provider is stored as
     * the value. The consumer receives the provider only after the lock is released. A second call
     * finds the value already set and throws IllegalStateException through error().
     */
    private fun provide() {
        val holder = target as ProvidedValue
        val provider = payload as ValueProvider

        if (holder.value === ProvidedValue.UNSET) {
            // Swapping pending and value under the holder's monitor keeps the two fields
            // consistent for any code that locks the same holder.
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

    override fun run() {
        when (taskType) {
            0 -> {
                // Runs the tracker's callback on the activity first, and starts view tracking only
                // when a monitor exists. An exception from tracking is logged and swallowed, so
                // the callback has already run whichever way tracking ends.
                val tracker = target as ActivityViewTracker
                val activity = payload as Activity

                val callbackExecutor = tracker.callback
                // The logger is fetched before the callback runs, so the catch block below already
                // has it.
                val logger = tracker.logger()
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
            4 -> {
                // Works like case 0 but for a fragment. The monitor is passed without a null
                // check, and the logger depends on whether a core is attached.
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
                // The finally block calls scheduleNext whether the runnable returns normally or
                // throws.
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
                // The whole case is skipped once the crash shield has marked EventQueue as
                // crashing. Any Throwable thrown inside is handed to the shield instead of
                // propagating.
                if (!CrashShieldHandler.isObjectCrashing(EventQueue::class.java)) {
                    try {
                        val collection = EventQueue.collection
                        // The event is added while holding the collection's lock. A key that has
                        // no session state drops the event without any error.
                        synchronized(collection) {
                            collection.sessionStateFor(eventTask)?.addEvent(event)
                        }

                        val host = EventLogger.host

                        // If the flush behaviour is anything but 2 and more than 100 events are
                        // held, the queue is flushed now. Otherwise a single flush is scheduled 15
                        // seconds out, unless one is already pending. For example, 101 events
                        // under behaviour 0 flush at once, while 101 events under behaviour 2 only
                        // get the delayed flush.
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
                // Persists the buffered session events for the key, behind the same EventQueue
                // crash shield as case 6.
                val eventKey = target as EventKey
                val sessionEvents = payload as SessionEventBuffer
                if (!CrashShieldHandler.isObjectCrashing(EventQueue::class.java)) {
                    try {
                        EventPersistence.persist(eventKey, sessionEvents)
                    } catch (e2: Throwable) {
                        CrashShieldHandler.handleThrowable(e2, EventQueue::class.java)
                    }
                }

                return
            }
            9 -> {
                val context = target as Context
                val eventLogger = payload as EventLogger

                val arguments = Bundle()
                // The two arrays are parallel: the class path at index i pairs with the key at
                // index i. The loop's 0..10 range covers exactly their eleven entries.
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

                // Bit i of mask is set when class i loads. For example, if only the first and
                // third classes exist, mask is 1 or 4 = 5, and arguments holds core_lib_included
                // and share_lib_included set to 1.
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
                // The event is logged only when the set of loadable classes differs from the
                // stored one, so later runs with the same classes log nothing. The first run
                // compares against the default 0, so it logs unless no class was found.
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
                // The built message must be a StartupMetric, or the cast below throws. It is
                // recorded on the trace's counters together with FOREGROUND_BACKGROUND.
                val reportedPerfSession = metricBuilder.build()
                counters.c(
                    reportedPerfSession as StartupMetric,
                    AppProcessState.FOREGROUND_BACKGROUND,
                )

                return
            }
            17 -> {
                val routingMonitor = target as RoutingMonitor
                // A null routed device posts nothing. Otherwise the work moves to the monitor's
                // Handler as a type-18 DispatchRunnable carrying the same monitor and the device.
                val audioDeviceInfo = (payload as AudioRouting).routedDevice
                if (audioDeviceInfo != null) {
                    val handler = routingMonitor.tertiary as Handler
                    handler.post(DispatchRunnable(18, routingMonitor, audioDeviceInfo))
                }

                return
            }
            18 -> {
                val routingMonitor2 = target as RoutingMonitor
                val audioDeviceInfo2 = payload as AudioDeviceInfo

                // Nothing happens if there is no listener or receiver. It also does nothing when
                // the device equals the one already recorded, so a repeated callback for the same
                // route does not recompute capabilities.
                if ((routingMonitor2.quaternary as RoutingListener?) != null) {
                    val holder = routingMonitor2.secondary as DelegateHolder
                    val receiver = (holder.delegate as AudioOutput).capabilitiesReceiver
                    if (receiver != null && audioDeviceInfo2 != (receiver.routedDevice as AudioDeviceInfo?)) {
                        receiver.routedDevice = audioDeviceInfo2
                        val context2 = receiver.context as Context
                        val attributes = receiver.attributes as PlaybackAttributes
                        val devices = receiver.connectedDevices()
                        val defaults = OutputCapabilities.defaults

                        // Registering a null receiver returns the current sticky HDMI audio plug
                        // intent, if there is one, without subscribing to later broadcasts. That
                        // intent, the attributes, the new device and the connected devices
                        // determine the capabilities passed to update.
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
            24 -> {
                Callback.a(target as Callback, payload)

                return
            }
            25 -> {
                val workScheduler = target as WorkScheduler
                // The UUID is converted to its string form and then cancelled recursively through
                // the scheduler.
                val value = (payload as UUID).toString()

                BaseUtils.cancelWorkRecursive(workScheduler, value)

                return
            }
            26 -> {
                val eventName = target as String
                val eventDataObject = payload as Bundle

                // Guarded like cases 6 and 7, but by the EventBridge crash shield. Each run builds
                // a new EventLogger on the application context and logs the bundle under
                // eventName.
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
                // Adds a LifecycleBinding of kind 0 that holds the back dispatcher and the
                // activity to the activity's lifecycle.
                componentActivity.getLifecycle().a(LifecycleBinding(0, backDispatcher, componentActivity))

                return
            }
            28 -> {
                provide()

                return
            }
        }
    }
}
