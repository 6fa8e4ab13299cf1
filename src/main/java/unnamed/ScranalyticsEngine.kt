/*
 * Serves two separate roles through one set of loosely typed fields. Built from a Drawer, it sizes
 * a modal drawer and fades it in and out as a touch listener. Built for analytics, it turns action
 * intents into tasks posted to a background LazyLogWorker, and it schedules WorkManager jobs for
 * log delivery and session checks. In the analytics role, primary holds the shared timer store,
 * secondary the session tracker, auxiliary the log session, auxiliaryB the worker, and counter the
 * log intents of the current session chunk. initialize must run before most intents are handled,
 * because handleIntent starts the engine by itself only for a session-start chunk.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Intent
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.LocaleList
import android.os.Trace
import android.text.TextUtils
import android.view.Surface
import android.view.View
import android.view.ViewGroup

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R
import com.solvirel.app.scranalytics.DelivererWorkerImpl
import com.solvirel.app.scranalytics.SessionCheckWorker

import component.drawer.Drawer

import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

import org.joda.time.DateTimeUtils

/**
 * Each method casts the fields to the types of its own role, so it works only on an engine set up
 * for that role: the drawer methods need primary to be a Drawer, and the analytics methods need
 * the types set by initialize.
 */
class ScranalyticsEngine : TouchEventListener {
    @JvmField val kind: Int
    @JvmField var primary: Any? = null
    @JvmField var secondary: Any? = null
    /**
     * In the drawer role this is the maximum container height in pixels. In the analytics role it
     * counts log intents received since the last session-end chunk.
     */
    @JvmField var counter = 0
    /**
     * When true, setState and onOutsideClick do nothing; only the kind constructor's fallback
     * branch sets it.
     */
    @JvmField var released = false
    @JvmField var auxiliary: Any? = null
    @JvmField var auxiliaryB: Any? = null

    /**
     * Both animator sets are built once here and reused on every open and close, so each show or
     * hide restarts the same objects.
     */
    constructor(drawer: Drawer, behavior: Lifecycle?) {
        kind = 6
        primary = drawer
        secondary = behavior
        // The maximum height in pixels, read from a dimension resource; setState uses it as a
        // fixed height or as a cap.
        counter = drawer.getContext().getResources().getDimensionPixelSize(R.dimen.drawer_modal_max_height)
        val animatorSet = AnimatorSet()
        val dimEffect = drawer.dimBg
        val alpha = View.ALPHA
        // Opening: the dim layer fades from 0 to 0.75 while the content fades from 0 to 1. Both
        // run for 250 ms under playTogether, so they finish together, and the listener tagged 1
        // sits on the content animator.
        val animator1 = ObjectAnimator.ofFloat(dimEffect, alpha, *floatArrayOf(0.0f, 0.75f))
        animator1.setDuration(250L)
        val animator2 = ObjectAnimator.ofFloat(drawer.contentContainer, alpha, *floatArrayOf(0.0f, 1.0f))
        animator2.setDuration(250L)
        animator2.addListener(DrawerAnimatorListener(this, 1))
        animatorSet.playTogether(animator1, animator2)
        auxiliary = animatorSet
        val animatorSet2 = AnimatorSet()
        // Closing mirrors opening: the dim layer goes from 0.75 to 0 and the content from 1 to 0
        // over 250 ms, with the listener tagged 0.
        val animator3 = ObjectAnimator.ofFloat(drawer.dimBg, alpha, *floatArrayOf(0.75f, 0.0f))
        animator3.setDuration(250L)
        val animator4 = ObjectAnimator.ofFloat(drawer.contentContainer, alpha, *floatArrayOf(1.0f, 0.0f))
        animator4.setDuration(250L)
        animator4.addListener(DrawerAnimatorListener(this, 0))
        animatorSet2.playTogether(animator3, animator4)
        auxiliaryB = animatorSet2
    }

    /**
     * Kind 4 leaves every field at its default. Kind 5 stores a plain object and an empty
     * ArrayMap. Any other kind stores a VIEW intent and DefaultPlatformHooks and sets released,
     * which turns off the drawer callbacks.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {}
            5 -> {
                primary = Any()
                secondary = androidx.collection.ArrayMap<Any?, Any?>()
            }
            else -> {
                primary = Intent("android.intent.action.VIEW")
                secondary = DefaultPlatformHooks()
                counter = 0
                released = true
            }
        }
    }

    /**
     * Replaces secondary, which in the drawer role holds the lifecycle passed to the drawer
     * constructor.
     */
    override fun setListener(lifecycle: Lifecycle?) {
        secondary = lifecycle
    }

    /**
     * Ordinal 1 gives the full maximum height, and ordinal 0 wraps the content capped at the
     * maximum. Any other ordinal is reported and returns before the drawer is shown or animated.
     */
    override fun setState(state: DrawerState) {
        val maxHeight = counter
        val drawer = primary as Drawer
        if (!released) {
            val ordinal = state.ordinal
            if (ordinal != 0) {
                if (ordinal != 1) {
                    ErrorReporter.unexpectedValue()
                    return
                }
                setContainerHeight(maxHeight)
            } else {
                // WRAP_CONTENT is set first, so the next measure follows the content rather than
                // an earlier fixed height.
                setContainerHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                val contentContainer = drawer.contentContainer
                // The measured height is used only once the container is laid out with no layout
                // pending. With a maximum of 600 px, a measured 400 gives 400 and a measured 900
                // gives 600. Otherwise LayoutChangeAction is registered to act after the next
                // layout.
                if (contentContainer.isLaidOut && !contentContainer.isLayoutRequested) {
                    val measuredHeight = drawer.contentContainer.getMeasuredHeight()
                    setContainerHeight(Math.min(measuredHeight, maxHeight))
                } else {
                    contentContainer.addOnLayoutChangeListener(
                        LayoutChangeAction(
                            6,
                            this
                        )
                    )
                }
            }
            // For ordinals 0 and 1 the drawer is shown and fades in at once, even while its height
            // still waits on layout.
            drawer.setVisibility(View.VISIBLE)
            (auxiliary as AnimatorSet).start()
        }
    }

    /**
     * A tap outside runs the closing fade set built in the drawer constructor.
     */
    override fun onOutsideClick() {
        if (!released) {
            (auxiliaryB as AnimatorSet).start()
        }
    }

    /**
     * Delivery is scheduled first, so logs still get sent when close-down follows.
     */
    fun shutdownEngine() {
        val debugLogging = Analytics.logEnabled
        if (debugLogging) {
            Logger.debug("Example-Scranalytics-2", "Soon destroying Scranalytics Engine")
        }
        scheduleDelivery("shutdown")
        // With no worker, initialize never completed. Any log session in auxiliary then has its
        // writer closed directly on the calling thread, and with no session nothing is closed.
        val worker = auxiliaryB as LazyLogWorker?
        if (worker == null) {
            Logger.debug("Example-Scranalytics-2", "Engine not started, checking on logCreator instance directly")
            (auxiliary as SurveyRuntime?)?.let {
                val logCreator = it.tertiary as DirectLogWriter
                if (debugLogging) {
                    Logger.debug("Example-Scranalytics-2", "Log Creator is being closed")
                }
                logCreator.close()
            }
            return
        }

        // With a worker, close-down runs as task 1 on the worker's handler one second later.
        val task = ScranalyticsTask(this, 1)
        // Handler.postDelayed returns false when the message cannot be queued, for example while
        // its looper is quitting. Then only a warning is logged and the task never runs.
        if (!worker.handler.postDelayed(task, 1000L)) {
            Logger.warn("Example-Scranalytics-2", "Failed to send work message")
        }
    }

    /**
     * A second call reuses the shared registry and the existing worker, but replaces the session
     * tracker and log session and posts task 0 again.
     */
    fun initialize() {
        val component = ComponentInitializer.analytics
        component.get()
        // The timer store (MultiTypeHandler over TimerRegistry) is shared by every engine; it is
        // filled once, as ComponentInitializer.ensureInitialized does.
        val registry = EngineRegistryProvider.registry
        // The timer store is created only when the shared registry has none yet, so every engine
        // shares one store.
        if (registry.target == null) {
            component.get()
            val store = TimerRegistry()
            registry.target = store
        }
        primary = registry
        component.get()
        ComponentInitializer.ensureInitialized()
        // The session tracker: MultiAdapter's isSessionActive reads the session times the timer
        // store keeps in the "scranalytics" preferences.
        secondary = MultiAdapter()
        component.get()
        auxiliary = LogSessionHolder.session

        // The SCRANALYTICS_SESSION_ACTIVE flag is removed on every initialize, dropping any value
        // left by an earlier run.
        PreferenceStore.get("scranalytics").edit()
            .remove("SCRANALYTICS_SESSION_ACTIVE")
            .apply()

        // The worker and its HandlerThread are created once, and the thread is started before the
        // first task is posted to it.
        if (auxiliaryB == null) {
            auxiliaryB = LazyLogWorker(this).also {
                (it.source as HandlerThread).start()
            }
        }

        // Task 0 goes to the front of the queue, ahead of anything already waiting there.
        LazyLogWorker.postAtFront(auxiliaryB as LazyLogWorker, ScranalyticsTask(this, 0))
    }

    fun handleIntent(intent: Intent) {
        // Only a session-start chunk starts an engine that has not been initialized. Any other
        // action without a worker is logged as a warning and dropped.
        if (auxiliaryB == null && intent.action == "com.solvirel.scranalytics.action.session.start.chunk") {
            SolvirelApp.instance
            initialize()
        }
        val worker = auxiliaryB as LazyLogWorker?
        if (worker == null) {
            Logger.warn("Example-Scranalytics-2", "ScranalyticsEngine was not started by Scranalytics")
            return
        }

        val action = intent.action

        // An action that matches no branch is ignored. Prepare and session-start tasks jump to the
        // front of the queue, while every other task is queued through postDelayed2.
        when (action) {
            "com.solvirel.scranalytics.action.prepare" -> {
                LazyLogWorker.postAtFront(worker, ScranalyticsTask(this, 2))
                return
            }
            "com.solvirel.scranalytics.action.session.start.chunk" -> {
                val now = DateTimeUtils.currentTimeMillis()
                if (Analytics.logEnabled) {
                    Logger.trace("Example-Scranalytics-2", "Engine - start session chunk $now")
                }
                LazyLogWorker.postAtFront(worker, ScranalyticsTask(this@ScranalyticsEngine, 5))
                return
            }
            "com.solvirel.scranalytics.action.session.end.chunk" -> {
                if (Analytics.logEnabled) {
                    Logger.trace("Example-Scranalytics-2", "Engine - end sessionChunk")
                }
                // With three log intents in the chunk, a Firebase event is sent with quantity "3"
                // and the user id, and counter is reset to 0. A chunk with no logs sends nothing.
                if (counter > 0) {
                    ComponentInitializer.analytics.get()
                    val logCount = counter
                    FirebaseAnalytics.getInstance(SolvirelApp.instance).logEvent("EVENT_SCRANA_VERIFY_COUNTING", Bundle().apply {
                        putString("item_id", UserManager2.instance.getUserId().toString())
                        putString("item_name", "SCRANALYTICS_LOG_COUNT_RECEIVED_IN_SYSTEM")
                        putString("quantity", logCount.toString())
                    })
                    counter = 0
                }
                // Task 6 is queued, and then a session-check job is scheduled two minutes out
                // through enqueueSessionCheck.
                LazyLogWorker.postDelayed2(worker, ScranalyticsTask(this@ScranalyticsEngine, 6))
                enqueueSessionCheck()
                return
            }
            "com.solvirel.scranalytics.action.log" -> {
                // Task 3 is posted before the log task of the same intent.
                LazyLogWorker.postDelayed2(worker, ScranalyticsTask(this, 3))
                val eventName = intent.getStringExtra("com.solvirel.scranalytics.extra.eventname")
                val timed = intent.getBooleanExtra("com.solvirel.scranalytics.extra.timed", false)
                val startTime = intent.getLongExtra("com.solvirel.scranalytics.extra.starttime", 0L)
                // hasExtra keeps a missing user id (null) apart from an id of 0.
                val userId = if (intent.hasExtra("com.solvirel.scranalytics.extra.userid")) {
                    intent.getIntExtra("com.solvirel.scranalytics.extra.userid", 0)
                } else {
                    null
                }
                // A params extra that is missing or not a Map becomes an empty map, and the event
                // is still logged. The event name may be null here.
                val params = intent.getSerializableExtra("com.solvirel.scranalytics.extra.params").let {
                    if (it is Map<*, *>) {
                        it
                    } else {
                        emptyMap<Any?, Any?>()
                    }
                }

                val logEvent = AnalyticsEvent(eventName, timed, startTime, userId, params)
                // Each log intent counts toward the total that the session-end chunk reports.
                counter++
                LazyLogWorker.postDelayed2(
                    worker,
                    LogTask(
                        14,
                        this,
                        logEvent,
                        false
                    )
                )
                return
            }
            "com.solvirel.scranalytics.action.timedevent.end" -> {
                val endedEventName = intent.getStringExtra("com.solvirel.scranalytics.extra.eventname")
                val endParams = intent.getSerializableExtra("com.solvirel.scranalytics.extra.params")
                    .let { if (it is Map<*, *>) it else HashMap<Any?, Any?>() }

                // Without an event name nothing is posted; the task is built in mode 1.
                endedEventName?.let {
                    LazyLogWorker.postDelayed2(worker, DeferredTask2(this, it, endParams, 1))
                }
            }
            "com.solvirel.scranalytics.action.append.params.end" -> {
                val name = intent.getStringExtra("com.solvirel.scranalytics.extra.eventname")
                val extraParams = intent.getSerializableExtra("com.solvirel.scranalytics.extra.params")
                    .let { if (it is Map<*, *>) it else HashMap<Any?, Any?>() }

                // Appending needs both a name and at least one parameter; the task is built in
                // mode 0.
                if (name != null && !extraParams.isEmpty()) {
                    LazyLogWorker.postDelayed2(worker, DeferredTask2(this, name, extraParams, 0))
                }
            }
            "com.solvirel.scranalytics.action.send" -> {
                scheduleDelivery("engine")
            }
            "com.solvirel.scranalytics.action.check.session" -> {
                LazyLogWorker.postDelayed2(worker, ScranalyticsTask(this@ScranalyticsEngine, 4))
            }
        }
    }

    /**
     * With queueEvent set, the worker must already exist, because auxiliaryB is cast without a
     * null check. Otherwise the task runs at once on the caller's thread, which is the path
     * startSession uses.
     */
    fun logEvent(name: String, userId: Int?, params: Map<String, Any>?, isStartEvent: Boolean, startTimeMillis: Long, queueEvent: Boolean, ) {
        val sessionEventTask = SessionEventTask(this, isStartEvent, name, userId, startTimeMillis, params)
        if (queueEvent) {
            LazyLogWorker.postDelayed2(auxiliaryB as LazyLogWorker, sessionEventTask)
        } else {
            sessionEventTask.run()
        }
    }

    /**
     * Each call builds a new request and a new coroutine scope, so repeated calls queue separate
     * delivery jobs. Each job waits 60 s and a connected network and carries the call reason as
     * input. enqueue runs on the IO dispatcher, so this method returns before the job is queued.
     */
    fun scheduleDelivery(callReason: String) {
        ComponentInitializer.analytics.get()
        val ioScope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Job() + kotlinx.coroutines.Dispatchers.IO)
        val inputData = Data.Builder().putString("solvirel.service.extra_call_reason", callReason).build()
        val deliveryWork = OneTimeWorkRequest.Builder(DelivererWorkerImpl::class.java)
            .setInitialDelay(60000L, TimeUnit.MILLISECONDS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInputData(inputData)
            .addTag("Scrana-Delivery")
            .build()

        ioScope.launch { WorkManager.getInstance(SolvirelApp.instance).enqueue(deliveryWork) }
        if (Analytics.logEnabled) {
            Logger.debug("Example-Scranalytics-2", "Queued LogDelivery work")
        }
        (auxiliaryB as LazyLogWorker?)?.let { LazyLogWorker.postDelayed2(it, WorkerTask(6)) }
    }

    /**
     * Works only in the drawer role, because primary is cast to Drawer.
     */
    fun setContainerHeight(height: Int) {
        (primary as Drawer).setContainerHeight(height)
    }

    companion object {

        /**
         * Called after each session-end chunk. The check job waits two minutes and a connected
         * network, and it is enqueued from an IO coroutine.
         */
        @JvmStatic
        fun enqueueSessionCheck() {
            ComponentInitializer.analytics.get()
            val ioScope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Job() + kotlinx.coroutines.Dispatchers.IO)
            val sessionCheckWork = OneTimeWorkRequest.Builder(SessionCheckWorker::class.java)
                .setInitialDelay(2L, TimeUnit.MINUTES)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .addTag("Scrana-SessionCheckWorker")
                .build()

            ioScope.launch { WorkManager.getInstance(SolvirelApp.instance).enqueue(sessionCheckWork) }
            if (Analytics.logEnabled) {
                Logger.debug("Example-Scranalytics-2", "Enqueued App Session Check Work")
            }
        }

        /**
         * The session check before the engine logs (prepare, a log intent, a session chunk start):
         * a session that is no longer active is replaced by a new one (startSession).
         */
        @JvmStatic
        fun scheduleRolls(engine: ScranalyticsEngine) {
            startSession(engine)
        }

        /**
         * The session check found the session ended: its closed log files are handed to delivery
         * now (on a connected network), not left until the app is opened again.
         */
        @JvmStatic
        fun runPending() {
            // Unlike scheduleDelivery, this job has no initial delay and is enqueued directly on
            // the calling thread.
            ComponentInitializer.analytics.get()
            val inputData = Data.Builder().putString("solvirel.service.extra_call_reason", "session_ended").build()
            val deliveryWork = OneTimeWorkRequest.Builder(DelivererWorkerImpl::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(inputData)
                .addTag("Scrana-Delivery")
                .build()
            WorkManager.getInstance(SolvirelApp.instance).enqueue(deliveryWork)
            if (Analytics.logEnabled) {
                Logger.debug("Example-Scranalytics-2", "Session ended, queued LogDelivery work")
            }
        }

        /**
         * The log is opened before the activity check, so it is open on both paths. A session that
         * is still active returns without logging anything.
         */
        @JvmStatic
        fun startSession(engine: ScranalyticsEngine) {
            // The event start time comes from the system clock. The stored activity start comes
            // from Joda's DateTimeUtils, which can be set to a fixed or offset clock, so the two
            // values can differ.
            val startTime = System.currentTimeMillis()
            (engine.auxiliary as SurveyRuntime).ensureLogOpen()
            // nothing to do while the current session is still active
            if ((engine.secondary as MultiAdapter).isSessionActive()) return

            // A new session: the previous one's timed events end at its last activity.
            (engine.primary as MultiTypeHandler).endAllTimedEvents(engine)
            if (Analytics.logEnabled) {
                Logger.trace("Example-Scranalytics-2", "Engine - create new session")
            }
            val userId = UserManager2.getCurrentUserId()
            val timeMillis = DateTimeUtils.currentTimeMillis()
            // A non-positive time is not stored, so the earlier activity start stays in place, but
            // APP_SESSION is still logged.
            if (timeMillis <= 0L) {
                Logger.warn(
                    "Example-Scranalytics-2",
                    "Illegal session timestamp placed in session timer store, $timeMillis"
                )
            } else {
                PreferenceStore.get("scranalytics").edit().putLong("SCRANALYTICS_SESSION_TIME_ACTIVITY_START", timeMillis).apply()
            }
            val event = "APP_SESSION"
            val eventParams = HashMap<String, String>()
            eventParams["app_source"] = "sampleapp"
            // The session-start event is written synchronously (queueEvent false) on whichever
            // thread called startSession, with the start time taken on entry.
            engine.logEvent(event, userId, eventParams, true, startTime, false)
        }
    }
}
