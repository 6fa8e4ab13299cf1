// Stand-in for the Talsano survey SDK core (not in the tree and not served): only the types and members that
// unnamed.TalsanoSdk (initialize, its constructor, setUserTrait, invokeEvent) calls. It loads no surveys: the
// workspace API path is in no file, so fetchWorkspace fetches nothing, no workspace is ever cached, no trigger
// matches and no survey is shown. Events and traits are kept in memory only.
package com.talsano.surveys.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.talsano.surveys.entities.models.ActiveEventHistory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.ActiveEvent
import unnamed.TalsanoLogger
import java.util.concurrent.Executors

/** Builds the SDK's shared parts; TalsanoSdk's constructor creates the lazily held ones under this object's lock. */
class SdkComponents(val context: Context, enableLogs: Boolean) {
    /** The SDK configuration: the workspace key set with TalsanoSdk.workspaceKey and the SDK logger. */
    class Config(val logger: TalsanoLogger) {
        @JvmField
        var workspaceKey: String? = null

        fun readWorkspaceKey(): String = workspaceKey ?: ""
    }

    private val sdkLogger = TalsanoLogger(enableLogs)
    private val sdkConfig = Config(sdkLogger)
    private val persistence = PersistenceManager()
    private val sdkPresenter = Presenter()
    private val sdkClock = SdkClock()
    private val traitsManager = UserTraitsManager()
    private val matcher = TriggerMatcher()
    private val manager = DefaultSurveyManager(persistence, sdkLogger)

    @JvmField var eventManager: EventManager? = null
    @JvmField var surveyRepository: SurveyRepository? = null
    @JvmField var conditionEvaluator: ConditionEvaluator? = null
    @JvmField var requestQueue: RequestQueue? = null
    @JvmField var workspaceLoader: WorkspaceLoader? = null
    @JvmField var traitsRepository: SurveyRepository? = null

    fun config(): Config = sdkConfig
    fun logger(): TalsanoLogger = sdkLogger
    fun persistenceManager(): PersistenceManager = persistence
    fun presenter(): Presenter = sdkPresenter
    fun clock(): SdkClock = sdkClock
    fun userTraitsManager(): UserTraitsManager = traitsManager
    fun triggerMatcher(): TriggerMatcher = matcher
    fun surveyManager(): DefaultSurveyManager = manager
    fun dispatcher(): CoroutineDispatcher = Dispatchers.Default

    /** Seen surveys are kept with the persisted state. */
    fun seenSurveysStore(): PersistenceManager = persistence

    /** Key-value state is kept with the persisted state. */
    fun keyValueStore(): PersistenceManager = persistence

    /** Events reach the trigger listener, which logs them. */
    fun eventsObserver(): TriggerListener = LoggingTriggerListener(sdkLogger)

    // The parts below are not in this stand-in (no display engine, network, analytics, responses, workspace API
    // or validation): their places stay empty.
    fun displayEngine(): Any? = null
    fun networkState(): Any? = null
    fun analytics(): Any? = null
    fun responseManager(): Any? = null
    fun workspaceApi(): Any? = null
    fun workspaceValidator(): Any? = null
}

/** The time source the SDK's parts share. */
class SdkClock {
    fun now(): Long = System.currentTimeMillis()
}

/** The SDK's stored state: the cached workspace, respondent events and the histories of tracked events. */
class PersistenceManager {
    @JvmField
    val workspaceCache = MutableStateFlow<Any?>(null)

    @JvmField
    val eventStore = RespondentEventStore()

    @JvmField
    val historyStore = EventHistoryStore()

    /** Records that an event with this name was tracked. */
    fun saveEvent(event: ActiveEvent) {
        historyStore.record(event.name)
    }
}

/** Respondent events not yet sent: the current ones and those queued behind them. */
class RespondentEventStore {
    private val current = ArrayList<Any>()
    private val queued = ArrayList<Any>()

    @Synchronized
    fun currentEvents(): List<Any> = ArrayList(current)

    @Synchronized
    fun queuedEvents(): List<Any> = ArrayList(queued)
}

/** One history per tracked event name. */
class EventHistoryStore {
    private val histories = ArrayList<ActiveEventHistory>()

    @Synchronized
    fun activeEventHistories(): List<ActiveEventHistory> = ArrayList(histories)

    @Synchronized
    fun record(eventName: String) {
        if (histories.none { it.eventName == eventName }) {
            histories.add(ActiveEventHistory(eventName))
        }
    }
}

/** Shows surveys: keeps the display switch and the queue the display work runs on. */
class DefaultSurveyManager(@JvmField val persistence: PersistenceManager, sdkLogger: TalsanoLogger) {
    class Log(private val logger: TalsanoLogger) {
        fun log(message: String) {
            logger.logInfo(message)
        }
    }

    class Display {
        @JvmField
        var logCallback: ((String) -> Unit)? = null

        @Volatile
        var active = false
            private set

        /** Display work runs on the main thread. */
        @JvmField
        val queue = Handler(Looper.getMainLooper())

        fun setActive(active: Boolean) {
            this.active = active
            logCallback?.invoke("Survey display " + (if (active) "enabled" else "disabled"))
        }
    }

    class AppState(val isEnabled: Boolean, val isReady: Boolean)

    class StateObservable {
        private val observers = ArrayList<(AppState) -> Unit>()

        @Synchronized
        fun observe(observer: (AppState) -> Unit) {
            observers.add(observer)
        }

        fun notify(state: AppState) {
            val current = synchronized(this) { ArrayList(observers) }
            current.forEach { it(state) }
        }
    }

    /** Enabled from the start; ready once a workspace is loaded, which this stand-in never does. */
    class AppStateStore {
        @Volatile
        private var state = AppState(isEnabled = true, isReady = false)

        @JvmField
        val observable = StateObservable()

        fun snapshot(): AppState = state

        fun update(newState: AppState) {
            state = newState
            observable.notify(newState)
        }
    }

    /** Follows the app state: surveys may show only while the SDK is enabled and ready. */
    class AppStateObserver(private val manager: DefaultSurveyManager) : (AppState) -> Unit {
        override fun invoke(state: AppState) {
            manager.display.setActive(state.isEnabled && state.isReady)
        }
    }

    @JvmField
    val display = Display()

    @JvmField
    val logger = Log(sdkLogger)

    @JvmField
    val appState = AppStateStore()
}

/** Sends one stored respondent event; this stand-in has no respondent API, so the event is only logged. */
class RespondentEventTask(private val manager: DefaultSurveyManager, private val event: Any) : Runnable {
    override fun run() {
        manager.logger.log("Respondent event not sent (no respondent API): $event")
    }
}

/** Runs stored respondent events in order as one batch. */
class EventBatch(private val tasks: List<Runnable>) : Runnable {
    override fun run() {
        tasks.forEach { it.run() }
    }
}

/** Loads the workspace (the surveys and their triggers). The API path is in no file: nothing is fetched. */
class WorkspaceLoader(
    val api: Any?,
    val persistence: PersistenceManager,
    val store: PersistenceManager,
    val validator: Any?,
    val logger: TalsanoLogger,
) {
    fun fetchWorkspace(force: Boolean) {
        logger.logInfo("Workspace not fetched (force=$force): no workspace API in this build")
    }
}

/** Holds the listener that asks for a fresh workspace. */
class Presenter {
    @JvmField
    var workspaceListener: WorkspaceLoader? = null
}

/** Applies user-trait updates one at a time, off the caller's thread. */
class TaskExecutor {
    private val executor = Executors.newSingleThreadExecutor()

    fun execute(task: () -> Any?) {
        executor.execute { task() }
    }
}

class UserTraitsManager {
    @JvmField
    val executor = TaskExecutor()
}

/** Told of every tracked event. */
interface TriggerListener {
    fun onEvent(event: ActiveEvent)
}

private class LoggingTriggerListener(private val logger: TalsanoLogger) : TriggerListener {
    override fun onEvent(event: ActiveEvent) {
        logger.logInfo("Event: " + event.name)
    }
}

/** Matches events against the workspace's triggers; with no workspace loaded there are none, so nothing matches. */
class TriggerMatcher {
    private val triggerEvents = HashSet<String>()
    private val matched = ArrayList<ActiveEvent>()

    @Synchronized
    fun onEvent(event: ActiveEvent) {
        if (event.name in triggerEvents) {
            matched.add(event)
        }
    }

    @Synchronized
    fun takeMatches(): List<ActiveEvent> {
        val result = ArrayList(matched)
        matched.clear()
        return result
    }
}

class ConditionEvaluator

class RetryPolicy(val maxRetries: Int, val delaySeconds: Int)

class RequestQueue(val network: Any?, val clock: SdkClock, val retryPolicy: RetryPolicy, val logger: TalsanoLogger)

/** The two repositories the SDK keeps: surveys seen (seen store, logger, main dispatcher) and user traits. */
class SurveyRepository private constructor(val parts: List<Any?>) {
    constructor(seenStore: PersistenceManager, logger: TalsanoLogger, dispatcher: CoroutineDispatcher) :
        this(listOf(seenStore, logger, dispatcher))

    constructor(
        persistence: PersistenceManager,
        clock: SdkClock,
        seenStore: PersistenceManager,
        traitsManager: UserTraitsManager,
        dispatcher: CoroutineDispatcher,
    ) : this(listOf(persistence, clock, seenStore, traitsManager, dispatcher))
}

/** Handles tracked events: stamps the last one, matches eligible ones against triggers and evaluates the matches. */
class EventManager(
    val presenter: Presenter,
    val dispatcher1: CoroutineDispatcher,
    val dispatcher2: CoroutineDispatcher,
    val dispatcher3: CoroutineDispatcher,
    val persistence: PersistenceManager,
    val repository: SurveyRepository?,
    val matcher: TriggerMatcher,
    val evaluator: ConditionEvaluator?,
    val listener: TriggerListener,
    val clock: SdkClock,
    val queue: RequestQueue?,
    val network: Any?,
    val persistence2: PersistenceManager,
    val seenStore: PersistenceManager,
    val logger: TalsanoLogger,
    val persistence3: PersistenceManager,
    val store: PersistenceManager,
    val analytics: Any?,
    val mainDispatcher: CoroutineDispatcher,
) {
    class State {
        @Volatile
        var lastEvent: ActiveEvent? = null
    }

    @JvmField
    val lock = Any()

    @JvmField
    val state = State()

    /** Events are matched only once a workspace is loaded. */
    fun isEligible(event: ActiveEvent): Boolean = persistence.workspaceCache.value != null

    /** Takes the matched events; with no surveys loaded there is nothing to show for them. */
    fun evaluate() {
        val matches = matcher.takeMatches()
        if (matches.isNotEmpty()) {
            logger.logInfo("No survey to show for " + matches.map { it.name })
        }
    }
}
