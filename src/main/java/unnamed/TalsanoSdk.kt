/*
 * Holds the wired parts of the survey SDK and offers static entry points through its companion
 * object. initialize builds SdkComponents, applies a preset workspace key, accepts only a
 * 32-character key, constructs the SDK and stores it in instance as its last step; setUserTrait
 * and invokeEvent only log an error until instance is set. The constructor takes most parts
 * straight from SdkComponents and builds the event manager, workspace loader and traits repository
 * on first use under the components lock, so later constructions reuse them. Fields are typed Any?
 * and cast to concrete types where they are used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed
import android.content.Context
import android.content.pm.PackageManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.fullstory.FS
import com.talsano.surveys.entities.models.ActiveEventHistory
import com.talsano.surveys.entities.models.RespondentEvent
import com.talsano.surveys.entities.Workspace
import com.talsano.surveys.sdk.DefaultSurveyManager
import com.talsano.surveys.sdk.EventBatch
import com.talsano.surveys.sdk.EventManager
import com.talsano.surveys.sdk.PersistenceManager
import com.talsano.surveys.sdk.Presenter
import com.talsano.surveys.sdk.RespondentEventStore
import com.talsano.surveys.sdk.RespondentEventTask
import com.talsano.surveys.sdk.TaskExecutor
import com.talsano.surveys.sdk.TriggerListener
import com.talsano.surveys.sdk.UserTraitsManager
import com.talsano.surveys.sdk.WorkspaceLoader
import com.talsano.surveys.sdk.SdkComponents
import com.talsano.surveys.sdk.SurveyRepository
import com.talsano.surveys.sdk.ConditionEvaluator
import com.talsano.surveys.sdk.RetryPolicy
import com.talsano.surveys.sdk.RequestQueue
import java.util.Collections
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Several unrelated parts share this class and its fields; [variant] tells which one an
 * instance is: 0 stores batch files, 2 holds a decoded JWT, 6 is the survey SDK and the
 * others are view bindings. Each part keeps its own values in the shared fields.
 * The batch store, the decoded token and the list-item bindings stand in ConsentAwareStorage,
 * Jwt and ListItemViewBinding.
 */
class TalsanoSdk {
    /**
     * The SdkComponents constructor sets this to 6, the survey SDK part.
     */
    @JvmField
    val variant: Int

    /**
     * Stored as Any?, so each use casts it back, for example to EventManager in invokeEvent; a
     * wrong type shows up as ClassCastException at that cast, not when the field is set.
     */
    @JvmField
    val eventManager: Any?

    @JvmField
    val persistenceManager: Any?

    @JvmField
    val displayEngine: Any?

    @JvmField
    val workspaceLoader: Any?

    @JvmField
    val keyValueStore: Any?

    @JvmField
    val responseManager: Any?

    @JvmField
    val surveyManager: Any?

    @JvmField
    val clock: Any?

    @JvmField
    val traitsRepository: Any?

    @JvmField
    val seenSurveysStore: Any?

    @JvmField
    val userTraitsManager: Any?

    @JvmField
    val logger: Any?

    @JvmField
    val presenter: Any?

    companion object {
        // Assigned only after initialize has wired everything, so a non-null value is what
        // isInitialized and the entry points rely on; a failed key check leaves it null and a
        // later initialize tries again.
        @JvmField
        var instance: TalsanoSdk? = null

        // Read only by initialize: when non-null it replaces the key in the config before the
        // length check, so it must be set before initialize to take effect.
        @JvmField
        var workspaceKey: String? = null

        // The survey parts that UserManager2.logout resets; set with the SDK's components when it is initialized.
        @JvmField
        var container: TalsanoContainer? = null

        // Returns at once when an instance already exists, so repeated calls keep the first setup;
        // NameNotFoundException is passed on from the constructor.
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun initialize(context: Context, enableLogs: Boolean) {
            if (instance == null) {
                val components = SdkComponents(context.applicationContext, enableLogs)
                val config = components.config()
                val key = workspaceKey
                if (key != null) {
                    // The key is written and logged under the config's own lock.
                    synchronized(config) {
                        config.workspaceKey = key
                        val configLogger = config.logger
                        val message = "Changed Workspace Key: " + key
                        (configLogger as TalsanoLogger).logInfo(message)
                    }
                }
                // A valid workspace key has exactly 32 characters.
                if (config.readWorkspaceKey().trim().length == 32) {
                    // Constructing the SDK also creates the event manager, workspace loader and
                    // traits repository if components has none yet.
                    val sdk = TalsanoSdk(components)
                    container = components.container()
                    val manager = sdk.surveyManager as DefaultSurveyManager
                    manager.display.logCallback = manager.logger::log
                    val display = manager.display
                    val state = manager.appState.snapshot()
                    // The display starts active only when the current app state is both enabled
                    // and ready, so enabled but not ready gives inactive; the observer registered
                    // next updates it on later changes.
                    display.setActive(state.isEnabled && state.isReady)
                    val observable = manager.appState.observable
                    val callback = DefaultSurveyManager.AppStateObserver(manager)
                    observable.observe(callback)
                    val events: List<*>
                    // Both lists are read under the persistence lock so they come from the same
                    // moment, with current events placed before queued ones.
                    synchronized(manager.persistence) {
                        val store = manager.persistence.eventStore as RespondentEventStore
                        events = store.currentEvents() + store.queuedEvents()
                    }
                    // Every stored element must be a RespondentEvent or the cast throws, and one
                    // task is made per event.
                    val tasks = events.map { event -> RespondentEventTask(manager, event as RespondentEvent) }
                    // All replayed tasks go to the display queue as one batch, which is empty when
                    // nothing was stored.
                    manager.display.queue.post(EventBatch(tasks))
                    (sdk.workspaceLoader as WorkspaceLoader).fetchWorkspace(true)
                    // Storing the instance last means isInitialized stays false until the display,
                    // observer, event replay and workspace fetch have been set up.
                    instance = sdk
                    return
                }
                // Reached when the trimmed key is not exactly 32 characters: a key with
                // surrounding spaces passes if 32 characters remain after trim, while 31 or 33
                // fails and instance stays null.
                FS.log_e(
                    "TalsanoSDK/7.1.1",
                    "Workspace Key is not valid. Please double check the key provided in AndroidManifest.xml meta-data or by setWorkspaceKey method",
                )
            }
        }

        @JvmStatic
        fun isInitialized(): Boolean {
            return instance != null
        }

        // Wraps the single trait in a list and hands it to the traits manager's executor as a
        // CaseDispatchFunction0; before initialize it only logs an error.
        @JvmStatic
        fun setUserTrait(trait: ProgressRecord) {
            if (!isInitialized()) {
                FS.log_e("TalsanoSDK/7.1.1", "You need to initialize the SDK before using its methods.")
                return
            }
            val traits = ArrayList<ProgressRecord>()
            traits.add(trait)
            if (!isInitialized()) {
                FS.log_e("TalsanoSDK/7.1.1", "You need to initialize the SDK before using its methods.")
                return
            }
            val traitsManager = instance!!.userTraitsManager as UserTraitsManager
            val update = CaseDispatchFunction0(19, traits)
            (traitsManager.executor as TaskExecutor).execute(update)
        }

        // Records a named event with an empty property map. An empty name is dropped, with a
        // warning only when the SDK logger is enabled.
        @JvmStatic
        fun invokeEvent(eventName: String) {
            val properties: Map<String?, Any?> = Collections.emptyMap()
            if (!isInitialized()) {
                FS.log_e("TalsanoSDK/7.1.1", "You need to initialize the SDK before using its methods.")
                return
            }
            if (eventName.isEmpty()) {
                val consoleLogger = instance!!.logger as TalsanoLogger
                if (!consoleLogger.enabled) {
                    return
                }
                FS.log_w("TalsanoSDK/7.1.1", "Event name cannot be empty.")
                return
            }
            val sdk = instance!!
            val workspace = (sdk.persistenceManager as PersistenceManager).workspaceCache.value as Workspace?
            // Reload the workspace when it is missing or older than 10 minutes.
            if (workspace != null) {
                val lastUpdatedAt = workspace.lastUpdatedAt
                val date = Date()
                val unit = TimeUnit.MINUTES
                // A missing lastUpdatedAt counts as time 0, which makes the workspace look stale.
                // Elapsed minutes use integer division: 10 min 59 s gives 10 and no reload, while
                // 11 min gives 11 and a reload. The event below is handled either way.
                val time = lastUpdatedAt?.time ?: 0L
                if ((date.time - time) / 60000L > 10L) {
                    (sdk.workspaceLoader as WorkspaceLoader).fetchWorkspace(false)
                }
            } else {
                (sdk.workspaceLoader as WorkspaceLoader).fetchWorkspace(false)
            }
            val manager = instance!!.eventManager as EventManager
            // Every step from history lookup to listener notification runs under manager.lock, so
            // concurrent invokeEvent calls are processed one at a time.
            synchronized(manager.lock) {
                val currentTimeMillis = System.currentTimeMillis()
                val persistence = manager.persistence as PersistenceManager
                // Only the first history with the same name is used; when none matches, the event
                // carries a null history.
                val history = persistence.historyStore.activeEventHistories().firstOrNull {
                    (it as ActiveEventHistory).eventName == eventName
                } as ActiveEventHistory?
                val event = ActiveEvent(eventName, properties, currentTimeMillis, history)
                // lastEvent is updated before the eligibility check, for every event whether
                // eligible or not.
                manager.state.lastEvent = event
                // An ineligible event skips only the matcher; it is still evaluated, saved and
                // passed to the trigger listener.
                if (manager.isEligible(event)) {
                    manager.matcher.onEvent(event)
                }
                manager.evaluate()
                (manager.persistence as PersistenceManager).saveEvent(event)
                (manager.listener as TriggerListener).onEvent(event)
            }
        }
    }

    /**
     * Fills the survey fields from components and sets variant to 6. Each lazily built part
     * follows one pattern inside synchronized(components): check the components field for null,
     * build and store it, then return it.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    constructor(components: SdkComponents) {
        variant = 6
        persistenceManager = components.persistenceManager()
        displayEngine = components.displayEngine()
        presenter = components.presenter()
        val manager = synchronized(components) {
            if (components.eventManager == null) {
                val sdkPresenter = components.presenter()
                val dispatcher1 = components.dispatcher()
                val dispatcher2 = components.dispatcher()
                val dispatcher3 = components.dispatcher()
                val persistence1 = components.persistenceManager()
                // This nested synchronized on the same components object re-enters the lock this
                // thread already holds, since JVM monitors are reentrant.
                val repository = synchronized(components) {
                    if (components.surveyRepository == null) {
                        val seenStore = components.seenSurveysStore()
                        val repositoryLogger = components.logger()
                        val io = kotlinx.coroutines.Dispatchers.IO
                        val main = kotlinx.coroutines.Dispatchers.Main
                        // The survey repository is built once, with the seen-surveys store, the
                        // logger and Dispatchers.Main.
                        components.surveyRepository = SurveyRepository(seenStore, repositoryLogger, main)
                    }
                    components.surveyRepository
                }
                val matcher = components.triggerMatcher()
                val evaluator = synchronized(components) {
                    if (components.conditionEvaluator == null) {
                        components.conditionEvaluator = ConditionEvaluator()
                    }
                    components.conditionEvaluator
                }
                val observer = components.eventsObserver()
                val clock1 = components.clock()
                val queue = synchronized(components) {
                    if (components.requestQueue == null) {
                        val network = components.networkState()
                        val queueClock = components.clock()
                        val retryPolicy = RetryPolicy(7, 10)
                        val queueLogger = components.logger()
                        components.requestQueue = RequestQueue(network, queueClock, retryPolicy, queueLogger)
                    }
                    components.requestQueue
                }
                val network = components.networkState()
                val persistence2 = components.persistenceManager()
                val seenStore = components.seenSurveysStore()
                val managerLogger = components.logger()
                val persistence3 = components.persistenceManager()
                val store = components.keyValueStore()
                val analytics = components.analytics()
                val io = kotlinx.coroutines.Dispatchers.IO
                val main = kotlinx.coroutines.Dispatchers.Main
                // The argument order must match the EventManager constructor;
                // components.persistenceManager() is passed in three positions.
                components.eventManager = EventManager(
                    sdkPresenter, dispatcher1, dispatcher2, dispatcher3, persistence1, repository, matcher,
                    evaluator, observer, clock1, queue, network, persistence2, seenStore, managerLogger,
                    persistence3, store, analytics, main,
                )
            }
            // Returns the existing manager when one was built before, so all SDK instances made
            // from these components share it.
            components.eventManager
        }
        eventManager = manager
        val loader = synchronized(components) {
            if (components.workspaceLoader == null) {
                val api = components.workspaceApi()
                val persistence = components.persistenceManager()
                val store = components.keyValueStore()
                val validator = components.workspaceValidator()
                val loaderLogger = components.logger()
                components.workspaceLoader = WorkspaceLoader(api, persistence, store, validator, loaderLogger)
            }
            components.workspaceLoader
        }
        workspaceLoader = loader
        (presenter as Presenter).workspaceListener = loader
        keyValueStore = components.keyValueStore()
        responseManager = components.responseManager()
        surveyManager = components.surveyManager()
        clock = components.clock()
        // traitsRepository is a second SurveyRepository, separate from
        // components.surveyRepository, built once from persistence, clock, seen-surveys store and
        // traits manager on Dispatchers.IO.
        val repository = synchronized(components) {
            if (components.traitsRepository == null) {
                val persistence = components.persistenceManager()
                val repositoryClock = components.clock()
                val seenStore = components.seenSurveysStore()
                val traitsManager = components.userTraitsManager()
                val io = kotlinx.coroutines.Dispatchers.IO
                components.traitsRepository = SurveyRepository(persistence, repositoryClock, seenStore, traitsManager, io)
            }
            components.traitsRepository
        }
        traitsRepository = repository
        seenSurveysStore = components.seenSurveysStore()
        userTraitsManager = components.userTraitsManager()
        logger = components.logger()
    }
}
