// Stand-in for the Talsano survey SDK core (not in the tree and not served): only the types and members that
// unnamed.TalsanoSdk (initialize, its constructor, setUserTrait, invokeEvent) calls. fetchWorkspace loads the
// workspace (surveys, their event triggers and points) from the survey server the meta-data com.talsano.surveys.surveyBaseUrl
// names (GET workspaces/{key}: the path is in no file of the module, the stand-in's own); a tracked event that meets
// an unseen survey's trigger (event name and occurrence count, entities/survey) starts the module's SurveyActivity.
// Events, histories and seen surveys are kept in memory only.
package com.talsano.surveys.sdk

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.talsano.surveys.entities.Workspace
import com.talsano.surveys.entities.models.ActiveEventHistory
import com.talsano.surveys.entities.models.RespondentEvent
import com.talsano.surveys.infrastructure.network.HttpException
import com.talsano.surveys.infrastructure.network.QuestionAnsweredRequestBody
import com.talsano.surveys.infrastructure.network.RespondentApi
import com.talsano.surveys.infrastructure.network.SurveySeenRequestBody
import java.util.UUID
import com.talsano.surveys.entities.survey.EventTrigger
import com.talsano.surveys.entities.survey.EventTriggerOccurrenceCountOperator
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.question.ChoiceQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings
import com.talsano.surveys.entities.survey.questions.question.single.SurveyPointSingleSettings
import xd0.d_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import com.talsano.surveys.infrastructure.network.EventSuggestionRequestBody
import com.talsano.surveys.infrastructure.network.SuggestionsApi
import com.talsano.surveys.infrastructure.serialization.TalsanoSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.EventSuggestionsManager
import unnamed.ModeHolder
import unnamed.PrefsHolder
import unnamed.SurveyRuntime
import unnamed.TalsanoAlignmentListener
import unnamed.TalsanoContainer
import unnamed.TalsanoController
import unnamed.TalsanoDisplay
import unnamed.TalsanoEventDispatcher
import unnamed.TalsanoJobs
import unnamed.TalsanoListenerSwitch
import unnamed.TalsanoMemoryCache
import unnamed.TalsanoPersistence
import unnamed.TalsanoPresentation
import unnamed.TalsanoSettings
import kotlinx.serialization.json.Json
import org.json.JSONObject
import unnamed.ActiveEvent
import unnamed.BaseBuilder
import unnamed.TalsanoLogger
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/** Builds the SDK's shared parts; TalsanoSdk's constructor creates the lazily held ones under this object's lock. */
class SdkComponents(val context: Context, enableLogs: Boolean) {
    /**
     * The SDK configuration: the workspace key set with TalsanoSdk.workspaceKey, else the manifest's meta-data
     * com.talsano.surveys.workspaceKey, and the SDK logger.
     */
    class Config(val logger: TalsanoLogger, private val context: Context) {
        @JvmField
        var workspaceKey: String? = null

        fun readWorkspaceKey(): String =
            workspaceKey ?: BaseBuilder.readMetaDataString(context, "com.talsano.surveys.workspaceKey") ?: ""
    }

    private val sdkLogger = TalsanoLogger(enableLogs)
    private val sdkConfig = Config(sdkLogger, context)
    private val persistence = PersistenceManager()
    private val manager = DefaultSurveyManager(persistence, sdkLogger)
    private val sdkPresenter = Presenter(context, persistence, manager)
    private val sdkClock = SdkClock()
    private val traitsManager = UserTraitsManager()
    private val matcher = TriggerMatcher()
    private val api = WorkspaceApi(context, sdkConfig)

    init {
        manager.respondentApi = RespondentRequests(context, sdkConfig)
        // A loaded workspace makes the SDK ready to show surveys.
        persistence.workspaceListeners += {
            manager.appState.update(DefaultSurveyManager.AppState(isEnabled = true, isReady = true))
        }
    }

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

    /** The survey server's workspace request. */
    fun workspaceApi(): WorkspaceApi = api

    /**
     * The survey state the app resets on logout (TalsanoSdk.container, UserManager2.logout): the SDK's preferences
     * and caches, its event settings, the controller, the appearance listener, the display mode and the listener
     * switch. Built once the SDK's parts are (the controller holds its repository and condition evaluator).
     */
    fun container(): TalsanoContainer {
        val prefs = context.getSharedPreferences("com.talsano.surveys", Context.MODE_PRIVATE)
        val stored = TalsanoPersistence(
            SurveyRuntime(prefs, TalsanoSerializer(), sdkLogger, 12), TalsanoMemoryCache(),
            MutableStateFlow(null), MutableStateFlow(null), PrefsHolder(prefs),
        )
        val display = TalsanoDisplay()
        val controller = TalsanoController(
            CoroutineScope(Dispatchers.Default + SupervisorJob()), TalsanoMemoryCache(), TalsanoMemoryCache(),
            TalsanoMemoryCache(), display, TalsanoJobs(), TalsanoPresentation(), surveyRepository,
            EventSuggestionsManager(NoSuggestionsApi(sdkLogger), sdkLogger, Dispatchers.IO), conditionEvaluator,
        )
        return TalsanoContainer(
            stored, TalsanoSettings(TalsanoEventDispatcher(MutableSharedFlow(extraBufferCapacity = 1)), stored),
            controller, TalsanoAlignmentListener(MutableStateFlow(display.visible)) { display.visible }, ModeHolder(),
            TalsanoListenerSwitch(),
        )
    }

    private val engine = d_2(sdkPresenter, manager)

    /** Shows the presented survey's points on the survey screen and sends the answers. */
    fun displayEngine(): d_2 = engine

    // The parts below are not in this stand-in (no network, analytics, responses or validation): their places stay
    // empty.
    fun networkState(): Any? = null
    fun analytics(): Any? = null
    fun responseManager(): Any? = null
    fun workspaceValidator(): Any? = null
}

/** Event suggestions: this stand-in has no suggestions server, so they are only logged. */
internal class NoSuggestionsApi(private val logger: TalsanoLogger) : SuggestionsApi {
    override fun sendEventSuggestion(requestBody: EventSuggestionRequestBody) {
        logger.logInfo("Event suggestion not sent (no suggestions API)")
    }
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

    /** The ids of the surveys shown once: none is shown again. */
    @JvmField
    val seenSurveys: MutableSet<String> = java.util.Collections.synchronizedSet(HashSet())

    /** Told when a workspace has been loaded into [workspaceCache]. */
    @JvmField
    val workspaceListeners = java.util.concurrent.CopyOnWriteArrayList<() -> Unit>()

    /** Records that an event with this name was tracked, when. */
    fun saveEvent(event: ActiveEvent) {
        historyStore.record(event.name, event.invokeTimeMs)
    }

    fun workspaceLoaded(workspace: Workspace) {
        workspaceCache.value = workspace
        workspaceListeners.forEach { it() }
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

    /** Counts one more occurrence of [eventName] at [timeMs]; the first one starts its history. */
    @Synchronized
    fun record(eventName: String, timeMs: Long) {
        val index = histories.indexOfFirst { it.eventName == eventName }
        if (index < 0) {
            histories.add(ActiveEventHistory(eventName, 1L, timeMs, timeMs))
        } else {
            val history = histories[index]
            histories[index] = history.copy(occurrenceCount = history.occurrenceCount + 1, lastOccurrenceMs = timeMs)
        }
    }
}

/** Shows surveys: keeps the display switch and the queue the display work runs on. */
class DefaultSurveyManager(@JvmField val persistence: PersistenceManager, sdkLogger: TalsanoLogger) {
    /** Where respondent events (a survey seen, a question answered) go; set by SdkComponents. */
    internal lateinit var respondentApi: RespondentApi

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
        try {
            when (event) {
                is RespondentEvent.SurveySeen -> manager.respondentApi.sendSurveySeen(event.surveyId, SurveySeenRequestBody(event))
                is RespondentEvent.QuestionAnswered ->
                    manager.respondentApi.sendQuestionAnswered(event.surveyId, QuestionAnsweredRequestBody(event))
                else -> manager.logger.log("Respondent event not sent (unknown kind): $event")
            }
        } catch (e: Exception) {
            manager.logger.log("Respondent event not sent: $e")
        }
    }
}

/**
 * The respondent server: POST {respondentBaseUrl}workspaces/{workspaceKey}/surveys/{surveyId}/seen|answered with the
 * event's body as JSON (the paths are the stand-in's own: no file of the module names them); the base URL is read
 * from the manifest's meta-data at each request.
 */
internal class RespondentRequests(private val context: Context, private val config: SdkComponents.Config) : RespondentApi {
    private val json = Json { encodeDefaults = true }

    override fun sendSurveySeen(surveyId: String, body: SurveySeenRequestBody) {
        post(surveyId, "seen", json.encodeToString(SurveySeenRequestBody.serializer(), body))
    }

    override fun sendQuestionAnswered(surveyId: String, body: QuestionAnsweredRequestBody) {
        post(surveyId, "answered", json.encodeToString(QuestionAnsweredRequestBody.serializer(), body))
    }

    private fun post(surveyId: String, kind: String, body: String) {
        val base = BaseBuilder.readMetaDataString(context, "com.talsano.surveys.respondentBaseUrl") ?: "https://respondent.talsano.com/"
        val url = base + "workspaces/" + config.readWorkspaceKey().trim() + "/surveys/" + surveyId + "/" + kind
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
            if (connection.responseCode !in 200..299) {
                throw HttpException(connection.responseCode)
            }
        } finally {
            connection.disconnect()
        }
    }
}

/** Runs stored respondent events in order as one batch. */
class EventBatch(private val tasks: List<Runnable>) : Runnable {
    override fun run() {
        tasks.forEach { it.run() }
    }
}

/** Loads the workspace (the surveys and their triggers) off the caller's thread, one request at a time. */
class WorkspaceLoader(
    val api: WorkspaceApi,
    val persistence: PersistenceManager,
    val store: PersistenceManager,
    val validator: Any?,
    val logger: TalsanoLogger,
) {
    private val executor = Executors.newSingleThreadExecutor()

    fun fetchWorkspace(force: Boolean) {
        executor.execute {
            try {
                persistence.workspaceLoaded(api.fetch())
            } catch (e: Exception) {
                // A failed load leaves the cached workspace as it was; the next event asks again.
                logger.logInfo("Workspace not fetched (force=$force): $e")
            }
        }
    }
}

/**
 * The survey server's workspace: GET {surveyBaseUrl}workspaces/{workspaceKey}, the base URL read from the manifest's
 * meta-data at each request.
 */
class WorkspaceApi(private val context: Context, private val config: SdkComponents.Config) {
    private val json = Json { ignoreUnknownKeys = true }

    fun fetch(): Workspace {
        val base = BaseBuilder.readMetaDataString(context, "com.talsano.surveys.surveyBaseUrl") ?: "https://survey.talsano.com/"
        val connection = URL(base + "workspaces/" + config.readWorkspaceKey().trim()).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != 200) {
                throw java.io.IOException("Workspace request answered " + connection.responseCode)
            }
            val body = JSONObject(connection.inputStream.bufferedReader().readText())
            val surveys = body.getJSONArray("surveys")
            return Workspace(surveys = List(surveys.length()) { i ->
                val survey = surveys.getJSONObject(i)
                val triggers = survey.optJSONArray("triggers")
                val points = survey.optJSONArray("points")
                Survey(survey.getString("id"), survey.optString("name"), List(triggers?.length() ?: 0) { t ->
                    json.decodeFromString(EventTrigger.serializer(), triggers!!.getJSONObject(t).toString())
                }, List(points?.length() ?: 0) { p -> point(points!!.getJSONObject(p)) }, null)
            })
        } finally {
            connection.disconnect()
        }
    }

    /** A question point: its id, answer type, text, answer options (id and text) and a choice point's settings. */
    private fun point(point: JSONObject): SurveyPoint {
        val answers = point.optJSONArray("answers")
        val settings = (point.optJSONObject("settings") ?: JSONObject()).toString()
        return ChoiceQuestionSurveyPoint(
            point.getLong("id"), point.optString("answer_type"), point.optString("content"),
            List(answers?.length() ?: 0) { a ->
                QuestionPointAnswer(answers!!.getJSONObject(a).getLong("id"), answers.getJSONObject(a).optString("content"))
            },
            when (point.optString("answer_type")) {
                "single" -> json.decodeFromString(SurveyPointSingleSettings.serializer(), settings)
                "multiple" -> json.decodeFromString(SurveyPointMultipleSettings.serializer(), settings)
                else -> null
            },
        )
    }
}

/**
 * Holds the listener that asks for a fresh workspace, and shows a survey: the module's SurveyActivity; the respondent
 * server is told the survey was seen.
 */
class Presenter(private val context: Context, private val persistence: PersistenceManager, private val manager: DefaultSurveyManager) {
    private val respondentQueue = Executors.newSingleThreadExecutor()

    @JvmField
    var workspaceListener: WorkspaceLoader? = null

    /** The survey being shown. */
    @Volatile
    var shownSurvey: Survey? = null
        private set

    /** Starts the survey screen for [survey] on the main thread and marks it seen (sent off the main thread). */
    fun show(survey: Survey) {
        val firstSeen = persistence.seenSurveys.add(survey.id)
        shownSurvey = survey
        respondentQueue.execute(
            RespondentEventTask(manager, RespondentEvent.SurveySeen(UUID.randomUUID().toString(), survey.id, firstSeen))
        )
        Handler(Looper.getMainLooper()).post {
            context.startActivity(
                Intent().setClassName(context, "com.talsano.surveys.SurveyActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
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

    /** The events the loaded workspace's surveys are triggered by. */
    @Synchronized
    fun setTriggerEvents(workspace: Workspace) {
        triggerEvents.clear()
        workspace.surveys.forEach { survey -> survey.triggers.forEach { triggerEvents.add(it.name) } }
    }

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

    init {
        // A workspace loaded after the last event (the first one of a run comes before it) is matched against it.
        persistence.workspaceListeners += {
            synchronized(lock) {
                matcher.setTriggerEvents(persistence.workspaceCache.value as Workspace)
                val event = state.lastEvent
                if (event != null && isEligible(event)) {
                    matcher.onEvent(event)
                    evaluate()
                }
            }
        }
    }

    /** Events are matched only once a workspace is loaded. */
    fun isEligible(event: ActiveEvent): Boolean = persistence.workspaceCache.value != null

    /** Takes the matched events and shows the first unseen survey one of them triggers. */
    fun evaluate() {
        val matches = matcher.takeMatches()
        val workspace = persistence.workspaceCache.value as Workspace? ?: return
        val survey = workspace.surveys.firstOrNull { survey ->
            survey.id !in persistence.seenSurveys && matches.any { event -> survey.triggers.any { it.isMetBy(event) } }
        }
        if (survey != null) {
            presenter.show(survey)
        } else if (matches.isNotEmpty()) {
            logger.logInfo("No survey to show for " + matches.map { it.name })
        }
    }

    /** The trigger's event with its occurrence count rule: this occurrence counts (no history gives 1). */
    private fun EventTrigger.isMetBy(event: ActiveEvent): Boolean {
        if (name != event.name) return false
        val rule = settings.occurrences ?: return true
        val count = (event.history?.occurrenceCount ?: 0L) + 1
        val first = rule.value.getOrNull(0) ?: return false
        val second = rule.value.getOrNull(1)
        return when (rule.operator) {
            EventTriggerOccurrenceCountOperator.IS_EQUAL -> count == first
            EventTriggerOccurrenceCountOperator.IS_NOT_EQUAL -> count != first
            EventTriggerOccurrenceCountOperator.IS_GREATER_THAN -> count > first
            EventTriggerOccurrenceCountOperator.IS_GREATER_THAN_OR_EQUAL -> count >= first
            EventTriggerOccurrenceCountOperator.IS_LESS_THAN -> count < first
            EventTriggerOccurrenceCountOperator.IS_LESS_THAN_OR_EQUAL -> count <= first
            EventTriggerOccurrenceCountOperator.IS_BETWEEN -> second != null && count in first..second
            EventTriggerOccurrenceCountOperator.IS_NOT_BETWEEN -> second != null && count !in first..second
        }
    }
}
