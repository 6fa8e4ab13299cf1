/*
 * Packs many unrelated small jobs into one Runnable. run() switches on taskType and casts target
 * and payload to the types that code expects, so pairing a code with the wrong objects throws
 * ClassCastException when the job runs. Codes 20, 21 and 22 form a chain: 20 loads data on the
 * running thread, then hands the outcome to an executor as a new 21 (success) or 22 (failure)
 * runnable. Several codes change shared state, such as the EventRetryPolicy queue and counter or
 * the AudioManager in AudioManagerHolder. Any code without its own branch falls through to the
 * collector logic at the end.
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

import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.perf.metrics.AppStartTrace
import com.solvirel.controller.audioplayer.AudioPlaybackService

import java.util.UUID
import java.util.concurrent.TimeUnit

import zendesk.core.Callback

// Runs one of several small tasks selected by [taskType], on [target] with [payload].
class DispatchRunnable(val taskType: Int, val target: Any?, val payload: Any?) : Runnable {

    /**
     * Builds a code-1 task, which hands the future to the observer's onFuture.
     */
    constructor(observer: FutureObserver, ignored: Int, future: ListenableFuture<*>) : this(1, observer, future)

    override fun run() {
        when (taskType) {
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



            8 -> {
                val state = target as Int
                val stateHolder = payload as List<Any?>

                // A code is retried only if it is absent from nonRetryableCodes and present in
                // retryableCodes; any other code leaves the queue and the counter untouched.
                if (!EventRetryPolicy.nonRetryableCodes.contains(state) && EventRetryPolicy.retryableCodes.contains(state)) {
                    // After five retries the queue is dropped and the counter is reset. With
                    // retryCount 5 the pending events are cleared and the count becomes 0; with
                    // retryCount 2 the events are put back at the front and the count becomes 3.
                    if (EventRetryPolicy.retryCount >= 5) {
                        EventRetryPolicy.pendingEvents().clear()
                        EventRetryPolicy.retryCount = 0
                    } else {
                        EventRetryPolicy.pendingEvents().addAll(0, stateHolder)
                        EventRetryPolicy.retryCount += 1
                    }
                }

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

                // The manager is stored before the latch is released, so a thread waiting on the
                // latch finds it already set.
                AudioManagerHolder.audioManager = context.getSystemService("audio") as AudioManager
                startupLatch.release()

                return
            }
            14 -> {
                val audioPlaybackService = target as AudioPlaybackService
                val uncaughtExceptionHandler = payload as Thread.UncaughtExceptionHandler

                // Installs the payload handler on the service's init thread, then drops the
                // service's restoreHandlerTask reference.
                val playerInitThread = audioPlaybackService.playerInitThread
                playerInitThread.uncaughtExceptionHandler = uncaughtExceptionHandler
                audioPlaybackService.restoreHandlerTask = null

                return
            }
            15 -> {
                val bridge = target as CallbackBridge
                val string = payload as String

                // Forwards the message string to the bridge's secondary callbacks; code 16 does
                // the same for ServiceEvent objects through onEvent.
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
            19 -> {
                val relay = target as StateRelay
                val contentLoadListener = payload as StateTransform

                // The transform's result replaces currentState before any notification, so a later
                // code-19 task transforms this new state.
                val mediaItem = contentLoadListener.apply(relay.currentState)
                relay.currentState = mediaItem
                val userMediaMetadata = StateUpdate(relay, mediaItem, 1)
                val dispatcher = relay.dispatcher as LooperDispatcher
                // If the dispatcher's looper thread has ended, the update is not posted, but
                // currentState has already changed.
                if (!dispatcher.handler.getLooper().getThread().isAlive) {
                    return
                }
                dispatcher.post(userMediaMetadata)

                return
            }

            20 -> {
                val loadTask = target as LoadTask
                val userMediaMetadata2 = payload as ResultCallback

                // Results are delivered through this executor, so the callbacks run wherever it
                // runs them rather than on the loading thread.
                val resultExecutor = (loadTask.executorHolder as DelegateHolder).delegate as ResultExecutor
                try {
                    // Only LoadException becomes an error callback; any other exception thrown by
                    // load() propagates out of run().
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

                // Any exception from starting the activity is swallowed, so the task ends quietly
                // with nothing launched.
                try {
                    context3.startActivity(intent)
                } catch (e2: Exception) {
                    // No activity can handle the intent.
                }

                return
            }



            else -> {
                val realList = target as LazyCollector
                val listenableFuture2 = payload as ValueProvider

                // Under the collector's lock, while values is null the provider is queued unread
                // in providers; once values exists, the provider's get() result is added to it
                // directly.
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
