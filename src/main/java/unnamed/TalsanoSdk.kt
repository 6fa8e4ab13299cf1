package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.auth0.android.request.internal.`Jwt$mapAdapter$1`
import com.fullstory.FS
import com.solvirel.app.ui.FinishedStateView
import com.solvirel.app.ui.SaveIcon
import com.solvirel.app.ui.UploadedByView
import com.solvirel.presentation.document.DocumentRestrictionsView
import com.solvirel.presentation.modules.document_list_item.CatalogLabel
import com.solvirel.presentation.thumbnail.ThumbnailView
import com.talsano.surveys.entities.models.ActiveEventHistory
import com.talsano.surveys.entities.models.RespondentEvent
import com.talsano.surveys.entities.survey.Workspace
import component.SolvirelImageView
import component.TextView
import java.io.File
import java.util.Collections
import java.util.Date
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

/**
 * Several unrelated parts share this class and its fields; [variant] tells which one an
 * instance is: 0 stores batch files, 2 holds a decoded JWT, 6 is the survey SDK and the
 * others are view bindings. Each part keeps its own values in the shared fields.
 */
class TalsanoSdk : RootViewBinding, BatchStorage {
    /**
     * Set by each constructor: 0 for batch storage, 2 for a decoded token and 6 for the SDK. The
     * view-binding constructors fix 1 and 4, and the ConstraintLayout binding constructor that
     * takes a variant stores whatever it is given.
     */
    @JvmField
    val variant: Int

    /**
     * The meaning of this and the following fields depends on variant, and each constructor shows
     * its mapping. Methods cast them to the type their variant stored, so calling a method meant
     * for another variant throws ClassCastException.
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
        // Assigned only after initialize completes. While it is null, every public method logs an
        // error and does nothing.
        @JvmField
        var instance: TalsanoSdk? = null

        // When set before initialize, this replaces the configured workspace key under the config
        // lock.
        @JvmField
        var workspaceKey: String? = null

        // Does nothing once instance is set. If the key is not 32 characters after trimming, an
        // error is logged and instance stays null, so a later call can try again.
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun initialize(context: Context, enableLogs: Boolean) {
            if (instance == null) {
                val components = SdkComponents(context.applicationContext, enableLogs)
                val config = components.config()
                val key = workspaceKey
                if (key != null) {
                    synchronized(config) {
                        config.workspaceKey = key
                        val configLogger = config.logger
                        val message = "Changed Workspace Key: " + key
                        (configLogger as ConsoleLogger).log(message)
                    }
                }
                // A valid workspace key has exactly 32 characters.
                if (config.readWorkspaceKey().trim().length == 32) {
                    val sdk = TalsanoSdk(components)
                    val manager = sdk.surveyManager as DefaultSurveyManager
                    manager.display.logCallback = manager.logger::log
                    val display = manager.display
                    val state = manager.appState.snapshot()
                    display.setActive(state.isEnabled && state.isReady)
                    val observable = manager.appState.observable
                    val callback = StateCallback(24, manager)
                    observable.observe(ObserverAdapter(3, callback))
                    val events: List<*>
                    // Current and queued events are read under the persistence lock so both lists
                    // come from one state. Current events come first in the replay batch.
                    synchronized(manager.persistence) {
                        val store = manager.persistence.eventStore as RespondentEventStore
                        events = store.currentEvents() + store.queuedEvents()
                    }
                    val tasks = events.map { event -> RespondentEventTask(manager, event as RespondentEvent) }
                    // All stored events are posted to the display queue as one batch.
                    manager.display.queue.post(EventBatch(tasks))
                    (sdk.workspaceLoader as WorkspaceLoader).fetchWorkspace(true)
                    // Set last, so isInitialized stays false unless every setup step above
                    // finished without throwing.
                    instance = sdk
                    return
                }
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

        @JvmStatic
        fun setUserTrait(trait: UserTrait) {
            if (!isInitialized()) {
                FS.log_e("TalsanoSDK/7.1.1", "You need to initialize the SDK before using its methods.")
                return
            }
            // Initialization is checked again before the instance is read. The single trait is
            // sent as a one-element list.
            val traits = ArrayList<UserTrait>()
            traits.add(trait)
            if (!isInitialized()) {
                FS.log_e("TalsanoSDK/7.1.1", "You need to initialize the SDK before using its methods.")
                return
            }
            val traitsManager = instance!!.userTraitsManager as UserTraitsManager
            val update = TraitsTask(19, traits)
            (traitsManager.executor as TaskExecutor).execute(update)
        }

        // Properties are always empty. An empty name is dropped, and its warning is logged only
        // when the console logger is enabled.
        @JvmStatic
        fun invokeEvent(eventName: String) {
            val properties: Map<*, *> = Collections.EMPTY_MAP
            if (!isInitialized()) {
                FS.log_e("TalsanoSDK/7.1.1", "You need to initialize the SDK before using its methods.")
                return
            }
            if (eventName.isEmpty()) {
                val consoleLogger = instance!!.logger as ConsoleLogger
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
                val time = lastUpdatedAt.time
                // Whole minutes by integer division. A workspace 11 min old gives 660000 / 60000 =
                // 11 > 10 and a reload; 10 min 59 s gives 10 and no reload.
                if ((date.time - time) / 60000L > 10L) {
                    (sdk.workspaceLoader as WorkspaceLoader).fetchWorkspace(false)
                }
            } else {
                (sdk.workspaceLoader as WorkspaceLoader).fetchWorkspace(false)
            }
            val manager = instance!!.eventManager as EventManager
            // Stamping, matching, evaluation, saving and the listener call run under one lock.
            // Concurrent events are therefore processed one at a time, in this order.
            synchronized(manager.lock) {
                val currentTimeMillis = System.currentTimeMillis()
                val persistence = manager.persistence as PersistenceManager
                // The first active history with the same event name is attached; if there is none,
                // null is used.
                val history = persistence.historyStore.activeEventHistories().firstOrNull {
                    (it as ActiveEventHistory).eventName == eventName
                } as ActiveEventHistory?
                val event = ActiveEvent(eventName, properties, currentTimeMillis, history)
                manager.state.lastEvent = event
                // Only eligible events reach the matcher; evaluate, saveEvent and the listener run
                // for every event.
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
     * logger holds the batches handed out and not yet confirmed. Returns null when no readable
     * file remains. Metadata is null when the metadata file is absent.
     */
    override fun readNextBatch(): BatchData? {
        val file: File
        val metadataFile: File?
        synchronized(logger as LinkedHashSet<*>) {
            val orchestrator = persistenceManager as FileOrchestrator
            val lockedBatches = logger as LinkedHashSet<LockedBatch>
            val lockedFiles = lockedBatches.map { it.file }
            // The locked files are excluded and the chosen file is locked within one synchronized
            // block. This way no other caller can pick that file between the check and the lock.
            file = orchestrator.readableFile(lockedFiles.toSet()) ?: return null
            metadataFile = (persistenceManager as FileOrchestrator).metadataFile(file)
            (logger as LinkedHashSet<LockedBatch>).add(LockedBatch(file, metadataFile))
        }
        // The id is the absolute path; confirmBatchRead matches on that same string.
        val batchId = BatchId(file.absolutePath)
        val metadata = if (metadataFile != null && FileUtils.existsSafe(metadataFile, surveyManager as DiagnosticLogger)) {
            (keyValueStore as BatchFileHandler).readData(metadataFile) as ByteArray?
        } else {
            null
        }
        val data = (workspaceLoader as BatchFileHandler).readItems(file)
        return BatchData(batchId, data, metadata)
    }

    /**
     * Only variant 4 has a LinearLayout root; every other variant must have stored a
     * ConstraintLayout.
     */
    override fun getRoot(): View {
        when (variant) {
            1 -> return eventManager as ConstraintLayout
            3 -> return eventManager as ConstraintLayout
            4 -> return eventManager as LinearLayout
            else -> return eventManager as ConstraintLayout
        }
    }

    override fun confirmBatchRead(batchId: BatchId, reason: RemovalReason, deleteBatch: Boolean) {
        val lockedBatch: LockedBatch?
        synchronized(logger as LinkedHashSet<*>) {
            lockedBatch = (logger as LinkedHashSet<LockedBatch>).firstOrNull {
                it.file.absolutePath == batchId.id
            }
        }
        // An id that is not locked, such as one already confirmed, is ignored.
        if (lockedBatch == null) {
            return
        }
        if (deleteBatch) {
            val batchFile = lockedBatch.file
            val batchMetadataFile = lockedBatch.metadataFile
            val target = LogTarget.MAINTAINER
            val diagnostics = surveyManager as DiagnosticLogger
            // The size is read before deletion, since the file is gone afterwards.
            val size = FileUtils.lengthSafe(batchFile, diagnostics)
            val fileMover = responseManager as FileMover
            if (fileMover.delete(batchFile)) {
                // The pending count drops only when the delete succeeds.
                val remaining = (persistenceManager as FileOrchestrator).pendingBatches.decrementAndGet()
                (traitsRepository as MetricsDispatcher).onBatchDeleted(batchFile, reason, remaining)
                if (reason == IntakeCodeReason(202) && size > 0L) {
                    val benchmark = userTraitsManager as Benchmark
                    val featureName = seenSurveysStore as String
                    benchmark.increment(featureName, "android.benchmark.bytes_deleted")
                }
            } else {
                DiagnosticLogging.log(surveyManager as DiagnosticLogger, 4, target, FileMessage(batchFile, 2), null, false, 56)
            }
            // The metadata file is deleted even when deleting the batch file failed.
            if (batchMetadataFile != null && FileUtils.existsSafe(batchMetadataFile, diagnostics) && !fileMover.delete(batchMetadataFile)) {
                DiagnosticLogging.log(surveyManager as DiagnosticLogger, 4, target, FileMessage(batchMetadataFile, 3), null, false, 56)
            }
        }
        // The lock is released whether or not the batch was deleted. With deleteBatch false the
        // file stays on disk and is no longer excluded in readNextBatch.
        synchronized(logger as LinkedHashSet<*>) {
            (logger as LinkedHashSet<LockedBatch>).remove(lockedBatch)
        }
    }

    /**
     * Consent ordinal 0 writes through the granted orchestrator, 2 through the pending one, and 1
     * gets a NoOpBatchWriter. Any other ordinal calls Branches.noneMatched and returns null.
     */
    override fun createWriteCallback(context: SdkContext): Function1<*, *>? {
        val ordinal = context.trackingConsent.ordinal
        val orchestrator: FileOrchestrator? = when (ordinal) {
            0 -> persistenceManager as FileOrchestrator
            1 -> null
            2 -> displayEngine as FileOrchestrator
            else -> {
                Branches.noneMatched()
                return null
            }
        }
        val featureName = seenSurveysStore
        val sdkCore = eventManager
        val diagnostics = surveyManager
        // presenter is the shared lock object that the batch-storage constructor creates.
        val lock = presenter
        if (orchestrator == null) {
            return WriteCallback(sdkCore as SdkCore, NoOpBatchWriter(), lock, featureName as String, diagnostics as DiagnosticLogger)
        }
        val writer = FileBatchWriter(
            orchestrator,
            workspaceLoader as BatchFileHandler,
            keyValueStore as BatchFileHandler,
            clock as PersistenceConfig,
            this,
            diagnostics as DiagnosticLogger,
        )
        return WriteCallback(sdkCore as SdkCore, writer, lock, featureName as String, diagnostics as DiagnosticLogger)
    }

    /**
     * Each shared component is created at most once: the null check and the assignment happen
     * inside synchronized(components). The nested blocks on the same monitor are reentrant.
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
                val repository = synchronized(components) {
                    if (components.surveyRepository == null) {
                        val seenStore = components.seenSurveysStore()
                        val repositoryLogger = components.logger()
                        val io = kotlinx.coroutines.Dispatchers.IO
                        val main = kotlinx.coroutines.Dispatchers.Main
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
                components.eventManager = EventManager(
                    sdkPresenter, dispatcher1, dispatcher2, dispatcher3, persistence1, repository, matcher,
                    evaluator, observer, clock1, queue, network, persistence2, seenStore, managerLogger,
                    persistence3, store, analytics, main,
                )
            }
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
        (presenter as Presenter).workspaceListener = LoaderCallback(5, loader)
        keyValueStore = components.keyValueStore()
        responseManager = components.responseManager()
        surveyManager = components.surveyManager()
        clock = components.clock()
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

    /**
     * Expects header.payload.signature. A token ending in "." with an empty signature is kept as
     * three parts, the last one empty.
     */
    constructor(token: String) {
        variant = 2
        var parts = token.split(".").toTypedArray()
        if (parts.size == 2 && token.endsWith(".")) {
            parts = arrayOf(parts[0], parts[1], "")
        }
        val length = parts.size
        var authTime: Date? = null
        // Any other part count is reported through ArgumentErrors.raise with the count found.
        if (length != 3) {
            ArgumentErrors.raise("The token was expected to have 3 parts, but got %s.", *arrayOf<Any>(parts.size))
        }
        // Field mapping for this variant: eventManager holds the parts, seenSurveysStore alg,
        // persistenceManager kid, displayEngine sub, workspaceLoader iss, keyValueStore nonce,
        // responseManager org_id, surveyManager org_name, clock iat, traitsRepository exp,
        // userTraitsManager azp, logger auth_time, and presenter aud.
        eventManager = parts
        val headerPart = (eventManager as Array<String>)[0]
        // Header and payload are URL-safe Base64 without padding or line breaks, read as UTF-8
        // JSON. The signature is not decoded.
        val headerBytes = Base64.decode(headerPart, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val charset = Charsets.UTF_8
        val headerJson = String(headerBytes, charset)
        val payloadPart = (eventManager as Array<String>)[1]
        val payloadBytes = Base64.decode(payloadPart, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val payloadJson = String(payloadBytes, charset)
        val adapter = JsonProvider.instance.adapter(`Jwt$mapAdapter$1`())
        val header = adapter.fromJson(headerJson) as Map<*, *>
        val payload = adapter.fromJson(payloadJson) as Map<*, *>
        // alg is required: a missing or non-string value makes this cast throw. The other string
        // claims may be absent.
        seenSurveysStore = header["alg"] as String
        persistenceManager = header["kid"] as String?
        displayEngine = payload["sub"] as String?
        workspaceLoader = payload["iss"] as String?
        keyValueStore = payload["nonce"] as String?
        responseManager = payload["org_id"] as String?
        surveyManager = payload["org_name"] as String?
        val issuedAtValue = payload["iat"]
        // Numeric claims count only when the JSON adapter produced a Double. Seconds become
        // milliseconds with the fraction dropped: 1700000000.9 gives 1700000000000.
        val issuedAt: Number? = if (issuedAtValue is Double) issuedAtValue else null
        val issuedAtDate: Date?
        if (issuedAt != null) {
            val doubleValue = issuedAt.toDouble()
            issuedAtDate = Date(doubleValue.toLong() * 1000L)
        } else {
            issuedAtDate = null
        }
        clock = issuedAtDate
        val expiresAtValue = payload["exp"]
        val expiresAt: Number? = if (expiresAtValue is Double) expiresAtValue else null
        val expiresAtDate: Date?
        if (expiresAt != null) {
            val doubleValue = expiresAt.toDouble()
            expiresAtDate = Date(doubleValue.toLong() * 1000L)
        } else {
            expiresAtDate = null
        }
        traitsRepository = expiresAtDate
        userTraitsManager = payload["azp"] as String?
        val authTimeValue = payload["auth_time"]
        val authTimeNumber: Number? = if (authTimeValue is Double) authTimeValue else null
        if (authTimeNumber != null) {
            val doubleValue = authTimeNumber.toDouble()
            authTime = Date(doubleValue.toLong() * 1000L)
        }
        logger = authTime
        val audience = payload["aud"]
        // A single audience string becomes a one-element list, a list is kept as given, and
        // anything else gives an empty list.
        presenter = if (audience is String) listOf(audience) else if (audience is List<*>) audience else emptyList<Any?>()
    }

    constructor(
        sdkCore: SdkCore,
        grantedOrchestrator: FileOrchestrator,
        pendingOrchestrator: FileOrchestrator,
        batchReader: BatchFileHandler,
        metadataReader: BatchFileHandler,
        fileMover: FileMover,
        internalLogger: DiagnosticLogger,
        persistenceConfig: PersistenceConfig,
        metricsDispatcher: MetricsDispatcher,
        featureName: String,
    ) {
        // logger holds the locked batches and is synchronized on directly. presenter is a plain
        // object handed to each WriteCallback as its lock.
        variant = 0
        val benchmark = Benchmark(10)
        eventManager = sdkCore
        persistenceManager = grantedOrchestrator
        displayEngine = pendingOrchestrator
        workspaceLoader = batchReader
        keyValueStore = metadataReader
        responseManager = fileMover
        surveyManager = internalLogger
        clock = persistenceConfig
        traitsRepository = metricsDispatcher
        seenSurveysStore = featureName
        userTraitsManager = benchmark
        logger = LinkedHashSet<LockedBatch>()
        presenter = Any()
    }

    constructor(
        root: ConstraintLayout,
        firstChild: Any?,
        secondChild: Any?,
        thirdChild: Any?,
        firstView: View,
        secondView: View,
        thirdView: View,
        fourthView: View,
        firstText: TextView,
        fifthView: View,
        sixthView: View,
        seventhView: View,
        secondText: TextView,
        variant: Int,
    ) {
        // The caller chooses variant; getRoot reads any value except 4 as a ConstraintLayout root.
        this.variant = variant
        eventManager = root
        persistenceManager = firstChild
        displayEngine = secondChild
        workspaceLoader = thirdChild
        keyValueStore = firstView
        responseManager = secondView
        surveyManager = thirdView
        clock = fourthView
        traitsRepository = firstText
        seenSurveysStore = fifthView
        userTraitsManager = sixthView
        logger = seventhView
        presenter = secondText
    }

    constructor(
        root: LinearLayout,
        firstText: TextView,
        view: View,
        secondText: TextView,
        catalogLabel: CatalogLabel,
        finishedStateView: FinishedStateView,
        restrictionsView: DocumentRestrictionsView,
        imageView: SolvirelImageView,
        metadataBinding: ItemMetadataBinding,
        progressBar: ProgressBar,
        saveIcon: SaveIcon,
        thumbnailView: ThumbnailView,
        thirdText: TextView,
        uploadedByView: UploadedByView,
    ) {
        variant = 4
        eventManager = root
        persistenceManager = firstText
        displayEngine = view
        workspaceLoader = secondText
        keyValueStore = catalogLabel
        responseManager = finishedStateView
        surveyManager = restrictionsView
        clock = metadataBinding
        traitsRepository = progressBar
        seenSurveysStore = saveIcon
        userTraitsManager = thumbnailView
        logger = thirdText
        presenter = uploadedByView
    }

    constructor(
        root: ConstraintLayout,
        firstText: TextView,
        secondText: TextView,
        thirdText: TextView,
        firstImage: SolvirelImageView,
        fourthText: TextView,
        firstRow: LinearLayout,
        innerLayout: ConstraintLayout,
        secondImage: SolvirelImageView,
        thirdImage: SolvirelImageView,
        fifthText: TextView,
        progressBar: ProgressBar,
        secondRow: LinearLayout,
        thumbnailView: ThumbnailView,
        sixthText: TextView,
    ) {
        variant = 1
        eventManager = root
        persistenceManager = firstText
        displayEngine = secondText
        workspaceLoader = thirdText
        keyValueStore = fourthText
        responseManager = firstRow
        surveyManager = secondImage
        clock = thirdImage
        traitsRepository = fifthText
        seenSurveysStore = progressBar
        userTraitsManager = secondRow
        logger = thumbnailView
        presenter = sixthText
    }
}
