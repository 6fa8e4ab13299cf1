/*
 * Starts and supervises audio playback sessions: a start request runs through StartSessionTask,
 * which can call startNewSession to build an AudioSession and hand it to the player, and
 * startPlaybackMonitoring to wire player, download and entitlement streams into background jobs.
 * Playback failures are recorded in analytics first and then sent to a storage page, a no-internet
 * modal or an alert dialog. When a title ends, handleAutoAdvance can feed the next document back
 * into this same use case. The job fields and sessionStartNanos are shared mutable state: each job
 * is cancelled before it is relaunched, and the start timestamp is consumed by the first session
 * analytics call after it is set.
 */
package unnamed

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.sample

import com.solvirel.domain.entities.NavigationDestinations.AlertDialog
import com.solvirel.domain.entities.NavigationDestinations.AudioErrorModal
import com.solvirel.domain.entities.NavigationDestinations.OutOfStoragePage
import java.net.URI
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * Every method casts repository to AccountRepository before use, so a repository of any other type
 * fails with a ClassCastException on the first such call.
 */
public class NewAudioSessionCase(
    internal val repository: Repository,
    internal val player: AudioPlayerController,
    internal val navigator: Navigator,
    private val analytics: AnalyticsTracker5,
    private val eventSender: DeeplinkNavigationCoroutine,
    private val navigationSender: NotesNavigationCase,
    internal val fallbackSender: ContinuationOwner2,
    private val unitSender: ViewCaseHandler,
    private val resourceProvider: PlaybackSession,
    private val retrySender: AnnotationSaver,
    private val context: CoroutineContext,
    logger: Logger,
) : BaseUseCase(logger)
{

    /**
     * The same idle value is returned by fallbackResult and by showUnknownErrorModal, so a failed
     * start and the base fallback report the same result.
     */
    val idleState: IdleSessionState = IdleSessionState
    internal val logTag = "CaseToStartNewAudioSessionImpl"

    /**
     * These job references are kept so that startPlaybackMonitoring can cancel the previous run
     * before it launches a new one; they are null until the first launch.
     */
    private var sessionJob: kotlinx.coroutines.Job? = null
    private var titleLoadJob: kotlinx.coroutines.Job? = null
    /**
     * Set by startNewSession and read once by trackSessionStarted, which clears it; null means no
     * load time is waiting to be reported.
     */
    private var sessionStartNanos: Long? = null
    private var autoAdvanceJob: kotlinx.coroutines.Job? = null
    private var followUpJob: kotlinx.coroutines.Job? = null

    /**
     * The scope has its own parent Job combined with the injected context, so coroutines launched
     * here are children of that Job and not of whichever caller started them.
     */
    private val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Job() + context)

    override val fallbackResult: StartSessionResult get() = idleState

    override val useCaseName: String get() = logTag

    /**
     * The cast makes any request that is not a StartSessionRequest fail with a ClassCastException;
     * coroutineScope returns only after the task and all of its child coroutines have finished.
     */
    override suspend fun handleRequest(request: Any?): StartSessionResult {
        return kotlinx.coroutines.coroutineScope(StartSessionTask(this, request as StartSessionRequest, null))
    }

    public companion object {
        // Returns the streaming format encoded in the audio URL path, or "Unknown".
        @JvmStatic
        public fun extractPathSegment(url: String): String {
            // URI.create throws IllegalArgumentException for a malformed URL, and that exception
            // reaches the caller; uri.path excludes the query and fragment.
            val uri = URI.create(url)
            var format: String? = null
            if (uri.path != null) {
                val matcher = UrlPatterns.STREAMING_FORMAT.matcher(uri.path)
                // matches() requires the whole path to fit the pattern, not just part of it; a
                // match whose group 1 did not take part gives null and also ends as "Unknown".
                if (matcher.matches()) {
                    format = matcher.group(1)
                }
            }
            if (format == null) {
                return "Unknown"
            }
            return format
        }
    }

    /**
     * The dialog text is stored on the repository before navigation, so it is already set when the
     * AudioErrorModal destination opens.
     */
    internal suspend fun showUnknownErrorModal(docId: Int, referrer: String, startPosition: Int?, isPreview: Boolean): IdleSessionState {
        val repo = repository as AccountRepository
        val title = repo.getString("ERROR_DIALOG_TITLE")
        val body = repo.getString("ERROR_DIALOG_BODY_UNKNOWN", "3000")
        val cta = repo.getString("ERROR_DIALOG_CTA_RETRY")
        repo.errorModalContent = ErrorModalContent(title, body, cta)
        navigator.navigate(AudioErrorModal(docId, referrer, startPosition, isPreview))
        return idleState
    }

    /**
     * Marks the finished title, then starts the next one only if it has full or preview access and
     * is reachable online or from a download; every other outcome, including a thrown exception,
     * shows the end-of-reading fallback instead.
     */
    internal suspend fun handleAutoAdvance(completedDocId: Int, nextDocId: Int) {
        val repo = repository as AccountRepository
        try {
            repo.markFinished(completedDocId)
            // Only the first emission is used; a stream that completes without emitting gives
            // null, and a null entry counts as having no access.
            val entry: DocumentEntry? = repo.observeDocument(nextDocId).firstOrNull()
            val hasAccess = entry?.status is FullAccessStatus || entry?.status is PreviewAccessStatus
            if (!hasAccess) {
                showEndOfReadingFallback()
                return
            }
            val networkState = repo.observeInternetConnection().firstOrNull()
            // A missing emission is treated the same as false, so an unknown connection counts as
            // offline.
            val isOnline = networkState == true
            val isDownloaded = repo.isDownloaded(nextDocId)
            // Both conditions must fail for the skip: offline but downloaded continues, and online
            // but not downloaded also continues.
            if (!isOnline && !isDownloaded) {
                (logger as Logger).info(
                    logTag, "Auto-advance skipped: offline and nextDocId=$nextDocId not downloaded; firing EoR fallback"
                )
                showEndOfReadingFallback()
                return
            }
            // This re-enters this same use case through UseCaseRunner, so the next title goes
            // through the full start path, including its own error handling.
            val result: StartSessionResult =
                UseCaseRunner.execute(this, StartSessionRequest(nextDocId, 0, "audio_player", true, true)) as StartSessionResult
            // Any other result, the idle state included, falls through to the warning and the
            // fallback below.
            if (result == SessionStarted) {
                analytics.trackEvent("NEXT_TITLE_STARTED", mapOf("doc_id" to nextDocId))
                return
            }
            (logger as Logger).warn(
                logTag, "Audiobook series auto-advance returned $result for nextDocId=$nextDocId; firing EoR fallback"
            )
            showEndOfReadingFallback()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            (logger as Logger).recordError(
                e, logTag, "Audiobook series auto-advance failed for nextDocId=$nextDocId - ${e.message}"
            )
            // The fallback has its own guard, so its failure is only logged, and apart from
            // cancellation this method does not throw.
            try {
                showEndOfReadingFallback()
            } catch (fallbackError: CancellationException) {
                throw fallbackError
            } catch (fallbackError: Exception) {
                (logger as Logger).error(
                    fallbackError, logTag, "EoR fallback also failed for nextDocId=$nextDocId - ${fallbackError.message}"
                )
            }
        }
    }

    /**
     * The downloaded flag is looked up before the map is built, so every TITLE_LOAD_TIME event
     * carries it.
     */
    internal suspend fun trackTitleLoadTime(event: TitleLoadEvent, session: AudioSession) {
        val isDownloaded = (repository as AccountRepository).isDownloaded(session.docId)
        val eventData = mutableMapOf<String, Any?>(
            "doc_id" to session.docId,
            "doc_session" to session.uuid,
            "reader_version" to "v3",
            "page" to "audio_player",
            "audio_file_size" to session.fileSizeBytes,
            "connection_type" to event.connection().connectionName,
            "doc_type" to session.documentType.analyticsName,
            "audio_source" to session.audioContentSource.name,
            "audio_streaming_format" to extractPathSegment(session.playlistUrl),
            "drm" to session.hasWidevineDrm.toString(),
            "playback_speed" to session.playbackSpeedMultiplier.toString(),
            "is_downloaded" to isDownloaded.toString(),
        )
        // Metadata keys replace base keys with the same name, and the load keys set below replace
        // metadata keys in turn, because putAll runs first.
        eventData.putAll(event.metadata().toMap())

        // Event types other than these two are sent without load_time or load_type.
        when (event) {
            is LoadTimeEvent -> {
                eventData["load_time"] = event.playLoadTime
                eventData["load_type"] = "play"
            }
            is SeekLoadEvent -> {
                eventData["load_time"] = event.seekLoadTime
                eventData["load_type"] = "seek-bar"
            }
        }
        analytics.trackEvent("TITLE_LOAD_TIME", eventData)
    }

    /**
     * The event waits on docType.await(), so it is sent only once the document type is known; if
     * the Deferred failed, await rethrows its exception and nothing is sent.
     */
    internal suspend fun trackPageView(docId: Int, docSession: String, docType: kotlinx.coroutines.Deferred<DocumentType>) {
        val eventData = mapOf(
            "page" to "audio_player",
            "doc_id" to docId,
            "doc_session" to docSession,
            "reader_version" to "v3",
            "doc_type" to docType.await().analyticsName,
        )
        analytics.trackEvent("PAGE_VIEW", eventData)
    }

    internal suspend fun trackSessionStarted(session: AudioSession, referrer: String, analyticsContext: AnalyticsContext) {
        val repo = repository as AccountRepository
        val docId = session.docId
        // A session counts as a preview exactly when it carries a preview threshold.
        val isPreview = session.activePreviewThreshold != null
        val isDownloaded = repo.isDownloaded(docId)

        // With Map plus, analytics context properties replace base keys of the same name.
        val sessionData = mapOf(
            "doc_id" to docId,
            "doc_session" to session.uuid,
            "reader_version" to "v3",
            "current_location_ms" to session.offsetToStartPlaybackAtMillis,
            "is_preview" to isPreview.toString(),
            "is_autoplay" to session.shouldPlayWhenInitialized,
            "drm" to session.hasWidevineDrm,
            "doc_type" to session.documentType.analyticsName,
            "format" to "abook",
            "playback_speed" to session.playbackSpeedMultiplier.toString(),
            "is_downloaded" to isDownloaded.toString(),
        ) + analyticsContext.toProperties()
        // This uses the same AUDIO_SESSION name that trackPlaybackError later closes through
        // endTimedEventWithParams.
        analytics.logEvent("AUDIO_SESSION", sessionData, true)

        val startNanos = sessionStartNanos
        if (startNanos != null) {
            // Nanoseconds become whole milliseconds by integer division: 2,500,000,000 ns elapsed
            // gives 2500.
            val loadTime = (System.nanoTime() - startNanos) / 1000000L
            analytics.trackEvent("AUDIO_INIT_LOAD_TIME", sessionData + mapOf("load_time" to loadTime))
            // Clearing the timestamp means only the first trackSessionStarted after a start
            // reports AUDIO_INIT_LOAD_TIME.
            sessionStartNanos = null
        }

        // The details are fetched after both session events are logged, so a failure here still
        // leaves those events sent.
        val details = repo.getDocumentDetails(docId)
        // With no progress to restore, offset_type is sent as null.
        val offset = session.progressToRestore
        val viewData = mapOf(
            "doc_session" to session.uuid,
            "doc_id" to docId,
            "format" to "abook",
            "preview_status" to if (isPreview) "preview" else "full",
            "doc_type" to session.documentType.analyticsName,
            "offset_type" to offset?.offsetType?.label,
            "is_subscriber" to repo.isSubscriber(),
            "document_pmp_status" to details.pmpStatus,
            "access_level" to details.access.level,
            "referrer" to referrer,
            "reader_version" to "v3",
            "is_autoplay" to session.shouldPlayWhenInitialized,
            "audio_source" to session.audioContentSource.name,
            "audio_streaming_format" to extractPathSegment(session.playlistUrl),
            "drm" to session.hasWidevineDrm.toString(),
        ) + analyticsContext.toProperties()
        analytics.logEvent("VIEW_DOC", viewData, true)
    }

    internal suspend fun startNewSession(
        docId: Int,
        startPosition: Int?,
        referrer: String,
        isAutoplay: Boolean,
        sessionId: String,
        isUserInitiated: Boolean,
        document: TitledIdentifiable,
        progress: kotlinx.coroutines.Deferred<TrackedReadingProgress?>,
        resumeFromProgress: Boolean,
        forceStreaming: Boolean,
    ) {
        val repo = repository as AccountRepository
        // Only the first emitted skip interval is read; later changes do not reach this session.
        val skipIntervalMs: Int? = repo.skipIntervalFlow().first()
        // The interval is in milliseconds and is cut by integer division: 15000 gives 15 seconds,
        // 1500 gives 1, and a null setting gives 30.
        val skipSeconds = if (skipIntervalMs != null) skipIntervalMs / 1000 else 30
        player.setSkipLength(skipSeconds)

        // The timestamp is taken before the progress is awaited and the session is built, so the
        // reported load time includes both steps and the media load.
        sessionStartNanos = System.nanoTime()
        (logger as Logger).info(logTag, "Starting new audio session for docId: $docId")

        // TitledIdentifiable holds the document type under `thumbnail`.
        val isPodcast = document.thumbnail == DocumentType.PODCAST_EPISODE
        // Suspends until the saved progress is available; a null value means there is nothing
        // saved.
        val savedProgress = progress.await()
        // The session is built by PlaybackStateLoader (the same loader under its other name).
        val session: AudioSession = kotlinx.coroutines.coroutineScope {
            PlaybackStateLoader(
                document, forceStreaming, resumeFromProgress, savedProgress, startPosition, this@NewAudioSessionCase, isAutoplay, sessionId
            )(this)
        }
        val auxHandler = AuxEventHandler(
            this, referrer, isPodcast, isUserInitiated, sessionId, resumeFromProgress, docId, startPosition, isAutoplay,
            document, session, null
        )

        // Register the aux event callback on the player
        val playerImpl = player.audioPlayer
        val callback = ForwardingTask(auxHandler, null, 17)
        Logger.info("AudioPlayerImpl", "Setting audio aux event callback")
        // The callback is installed before loadMedia, so it is already registered when loading
        // begins.
        playerImpl.auxEventCallback = callback

        player.loadMedia(session)
        (logger as Logger).debug(logTag, "Started new audio session")
    }

    /**
     * Analytics are recorded first for every failure, before the branch below picks a storage
     * page, a no-internet modal, or an alert after ending the session.
     */
    internal suspend fun handleError(
        session: AudioSession,
        failure: PlaybackFailure,
        analyticsContext: AnalyticsContext,
        referrer: String,
        isPreview: Boolean,
        audioSource: DocKind,
    ) {
        val repo = repository as AccountRepository
        val docId = session.docId

        trackPlaybackError(session, failure, analyticsContext, audioSource)

        // Out-of-memory failures go to the out-of-storage page and skip the dialog text and the
        // session end.
        if (failure.throwable() is OutOfMemoryError) {
            navigator.navigateTo(OutOfStoragePage(OutOfStoragePage.OutOfStorageAction.OPEN_DOCUMENT, docId))
            return
        }

        val title = repo.getString("ERROR_DIALOG_TITLE")
        if (failure is NetworkPlaybackFailure) {
            val state: AudioPlaybackState? = player.audioState().firstOrNull()
            // The live player state is preferred over the session passed in, because it may hold
            // newer progress.
            val progress = (if (state != null) state.audioSession else session).lastKnownProgress
            val offset = progress?.progressOffset
            // toInt truncates, so an offset of 12345.9 ms becomes 12345; with no progress the
            // modal gets a null position.
            val position = offset?.toInt()
            showNoInternetModal(docId, referrer, position, isPreview)
            return
        }

        // The session is ended only on this path, after the storage and network cases have
        // returned.
        UseCaseRunner.execute(eventSender, SessionEndRequest(NotesClientErrorReferrer))

        // Corrupted downloads get their own text; any other failure gets the generic text with its
        // error code.
        val body: String = if (failure is CorruptedDownloadFailure) {
            repo.getString("ERROR_DIALOG_BODY_CORRUPTED_DOWNLOAD")
        } else {
            repo.getString("ERROR_DIALOG_BODY_UNKNOWN", failure.errorCode)
        }
        navigator.navigate(AlertDialog(title, body, dismissAction = HistoryBackMode.BACK_IN_HISTORY))
    }

    /**
     * Resolves the next title in priority order: the queue's first entry; otherwise, for
     * audiobooks only and with the series-autoplay feature on, the series' next document.
     */
    internal suspend fun resolveNextDocumentId(document: TitledIdentifiable, nextUp: com.solvirel.dataia.api.model.CollectionQueue?, allowStreaming: Boolean): Int? {
        val firstItemId = nextUp?.nextDocuments?.firstOrNull()?.serverId
        if (firstItemId != null) {
            return firstItemId
        }
        if (document.thumbnail != DocumentType.AUDIOBOOK) {
            return null
        }
        val repo = repository as AccountRepository
        if (!repo.isFeatureEnabled(AndroidSeriesAutoplay.ANDROID_SERIES_AUTOPLAY)) {
            return null
        }
        // The document's series (collection(), the loader's series accessor).
        val series = document.collection() ?: return null
        val nextId = series.nextDocumentId ?: return null
        // With streaming allowed, the series' next id is returned as is; otherwise it is returned
        // only if already downloaded. For example, next id 42 that is not downloaded gives null.
        if (allowStreaming) {
            return nextId
        }
        if (!repo.isDownloaded(nextId)) {
            return null
        }
        return nextId
    }

    internal suspend fun seedProgressAtLastVisibleChapter(docId: Int) {
        // With no player state emitted, nothing is seeded.
        val state: AudioPlaybackState = player.audioState().firstOrNull() ?: return

        // The session's audio chapters (AudioChapterEntity) in order: kotlin's filterIsInstance,
        // which the compiled form spelt out as a filtering sequence.
        val iterator = state.audioSession.chapters.asSequence().filterIsInstance<AudioChapterEntity>().iterator()
        // The loop keeps overwriting, so the last visible chapter in list order wins, not the one
        // with the latest end time.
        var lastVisible: AudioChapterEntity? = null
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.isVisible) {
                lastVisible = item
            }
        }
        val chapter = lastVisible ?: return

        val endOffsetMs = chapter.endTimeMs
        // A zero or negative runtime returns early, which also avoids dividing by zero below.
        val durationMs = state.runtimeMillis.takeIf { it > 0L } ?: return

        val repo = repository as AccountRepository
        val duration = durationMs.toDouble()
        val position = endOffsetMs.toDouble()
        // The percent is the chapter end over the runtime: an end of 1,800,000 ms in a 3,600,000
        // ms runtime gives 50.0.
        val progress = TrackedReadingProgress(
            docId, true, android.os.Build.MODEL, repo.currentTimestamp(), position, PositionUnit.MILLISECOND,
            100.0 * (position / duration)
        )
        // The save is made with the current subscriber flag.
        repo.saveProgress(progress, repo.isSubscriber())

        (logger as Logger).info(logTag, "Seeded progress at last visible chapter end for docId=$docId: $endOffsetMs ms")
    }

    // Warns at most once a week and at most three times, unless suppressed.
    internal suspend fun shouldWarnBatteryRestriction(): Boolean {
        val now = System.currentTimeMillis()
        val repo = repository as AccountRepository
        // The gate checks elapsed time since the stored timestamp, the suppress flag and the
        // count; a last warning 3 days ago is 259,200,000 ms, which is within the window, so the
        // method returns false. A missing timestamp defaults to 0, which passes the time check.
        if (now - PreferenceStore.get("solvirel_preferences").getLong("audio_warn_battery_restriction", 0L) <= 604800000L
            || PreferenceStore.getBoolean("solvirel_preferences", "audio_warn_battery_restriction_suppress", false)
            || PreferenceStore.getInt(0, "solvirel_preferences", "audio_warn_battery_restriction_count") >= 3
        ) {
            return false
        }
        // Power status is read only after all gates pass.
        val status: BatteryStatus = repo.powerStatusFlow().first()
        return status.batteryRestricted
    }

    // Warns at most once a week and at most three times, unless suppressed.
    internal suspend fun shouldWarnBatterySaver(): Boolean {
        val now = System.currentTimeMillis()
        val repo = repository as AccountRepository
        // Same gating as the restriction check, with its own timestamp, suppress and count keys.
        if (now - PreferenceStore.get("solvirel_preferences").getLong("audio_warn_battery_saver", 0L) <= 604800000L
            || PreferenceStore.getBoolean("solvirel_preferences", "audio_warn_battery_saver_suppress", false)
            || PreferenceStore.getInt(0, "solvirel_preferences", "audio_warn_battery_saver_count") >= 3
        ) {
            return false
        }
        val status: BatteryStatus = repo.powerStatusFlow().first()
        return status.batterySaverOn
    }

    internal suspend fun shouldWarnCellularStreaming(networkState: NetworkState?, docId: Int): Boolean {
        // The expression is true only for a non-null state that is cellular and not Wi-Fi; a null
        // state counts as not cellular.
        val onCellular = !(networkState != null && networkState.isWifi || networkState == null || !networkState.isCellular)
        val isDownloaded = (repository as AccountRepository).isDownloaded(docId)
        // Downloaded titles never warn, because they do not stream.
        if (!onCellular || isDownloaded) {
            return false
        }
        // The decision is the first value emitted by unitSender (CaseToViewWifiSettings): warn when
        // streaming is set to Wi-Fi only.
        @Suppress("UNCHECKED_CAST")
        val decisions = UseCaseRunner.execute(unitSender, Unit) as kotlinx.coroutines.flow.Flow<WifiSettings>
        val decision: WifiSettings = decisions.first()
        return decision.streamOnWifiOnly
    }

    /**
     * Sets up all per-session background work: credit tracking on the segment tracker, the
     * download watcher, the follow-up monitor, entitlement updates, and the session and title-load
     * jobs. Each existing job is cancelled before its replacement is launched.
     */
    internal suspend fun startPlaybackMonitoring(
        docId: Int,
        startPosition: Int?,
        referrer: String,
        isPreview: Boolean,
        nextDocId: Int?,
    ) {
        val repo = repository as AccountRepository
        val playbackStream = SwitchedFlow(player.audioState(), 21)
        // The player's state stream is its listener-action events (sessionFlow, the first commit's
        // playbackStateFlow).
        val playerStateStream = SwitchedFlow(StreamAdapter(player.audioPlayer.sessionFlow, 1), 21)

        // Start credit tracking for the document
        // Both listeners are WindowedFlowCollector (kinds 2 and 3: the player's action events and its
        // states as the analytics models).
        val stateListener = WindowedFlowCollector(playerStateStream, repo, docId, 2)
        val positionListener = WindowedFlowCollector(playbackStream, repo, docId, 3)
        val tracker = repo.segmentTracker
        val trackerScope = tracker.scope
        val trackedDocuments = tracker.trackedDocuments
        // Documents are cached in trackedDocuments, so the backend fetch happens only the first
        // time a docId is seen.
        var tracked = trackedDocuments[docId]
        if (tracked == null) {
            // DocumentStore.getDocument blocks on the backend, so it runs off the main thread.
            val loaded = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { tracker.documentSource.getDocument(docId) }
            trackedDocuments[docId] = loaded
            tracked = loaded
        }
        // The tracked document is the app's SolvirelDocument (the warning below names it).
        val trackedDocument: com.solvirel.jscribd.resource.SolvirelDocument? = tracked
        // Without a document, there is no credit tracking and the tracker jobs are not restarted.
        if (trackedDocument != null) {
            // Eligibility is checked against the current settings value on every call; an
            // ineligible document still gets its tracker jobs relaunched below.
            if (StreamOps.eligibility(trackedDocument, tracker.settings.source.current()).isEligible()) {
                tracker.activeDocIds.add(docId)
                val reporter = CreditReporter(tracker.creditService, trackedDocument, tracker.reportScope)
                // The document is read back from the map, so the credit session uses whatever
                // entry is stored there.
                val current: com.solvirel.jscribd.resource.SolvirelDocument? = trackedDocuments[docId]
                val audiobook = current?.audiobook
                if (audiobook != null) {
                    val creditSession = CreditSession(audiobook, reporter, docId)
                    creditSession.start()
                    tracker.trackersByDocId[docId] = creditSession
                } else {
                    Logger.warn("AudioSegmentTracker", "SolvirelDocument passed to credit tracking has no audiobook attached.")
                }
            }
            // Each job is cancelled before relaunch so only one listener of each kind runs for the
            // tracker.
            // The tracker's position, action and listened-time jobs (playbackState, bufferState and
            // pendingJob: the same jobs under the tracker's names).
            tracker.playbackState.cancel(null)
            // Each of the three tracker jobs runs in the tracker's own scope, not this class's
            // scope, so it outlives a cancel of this scope.
            tracker.playbackState = CoroutineLauncher.launch(trackerScope, null, null, ForwardingTask(positionListener, tracker, null, 27), 3)
            tracker.bufferState.cancel(null)
            tracker.bufferState = CoroutineLauncher.launch(trackerScope, null, null, ForwardingTask(stateListener, tracker, null, 28), 3)
            tracker.pendingJob?.cancel(null)
            tracker.pendingJob = CoroutineLauncher.launch(trackerScope, null, null, RelayTask(positionListener, tracker, null, 17), 3)
        }

        // The progress saved on each player event is EventSink2 kind 2 (the side effect under its
        // other name).
        val sideEffect = EventSink2(playerStateStream, playbackStream, this, 2)
        // Positions reach the download watcher at most once every 5000 ms.
        // StreamOps.throttled is kotlinx's sample.
        val throttled = playbackStream.sample(5000L)
        val positionStream = SwitchedFlow(StreamStep(4, StreamStep(3, throttled)), 22)
        // StreamCombinators.withSideEffect is kotlinx's merge.
        val combined = SwitchedFlow(kotlinx.coroutines.flow.merge(StreamCombiner(2, positionStream, this), sideEffect), 21)

        // Restart the download watcher with the combined stream
        val controller = repo.downloadController
        val collectTask = StreamCollectTask(combined, 3)
        // The download controller is the documents' repository; its watch job is the job it
        // cancels at logout.
        val downloadController = controller as DocumentRepository
        // The download controller's previous watch job is cancelled before the new combined stream
        // is watched.
        downloadController.job?.cancel(null)
        val collectState = CollectState()
        downloadController.job = CoroutineLauncher.launch(
            downloadController.scope, null, null, DownloadWatchTask(collectTask, collectState, downloadController, null, 9), 3
        )

        // Only one follow-up monitor runs at a time; it receives nextDocId, which may be null.
        followUpJob?.cancel(null)
        followUpJob = CoroutineLauncher.launch(scope, null, null, SessionMonitorTask(this, docId, nextDocId, null), 3)

        // Entitlement observation launches its own job and returns; the power status flow is then
        // only looked up.
        observeEntitlements(docId, referrer, startPosition, isPreview)
        observePowerStatus()

        // Both jobs are cancelled together, and the new title-load task is given the new session
        // job, so the two are always paired.
        sessionJob?.cancel(null)
        titleLoadJob?.cancel(null)
        val job = CoroutineLauncher.launch(scope, null, null, SessionMonitorTask(this, docId, referrer, startPosition, null, 3), 3)
        sessionJob = job
        // The title-load job is AudioSuspendTask case 2 (the follow-up task under its other name).
        titleLoadJob = CoroutineLauncher.launch(scope, null, null, AudioSuspendTask(this, docId, job), 3)
    }

    /**
     * coroutineScope makes this call return only after the start coroutine and all of its children
     * have finished.
     */
    internal suspend fun startForEntry(request: StartSessionRequest, referrer: String, entry: DocumentEntry): Any? {
        // The start with an entry is startAudioCoroutine (AudioStartCoroutine.kt, the same body under
        // its other name).
        return kotlinx.coroutines.coroutineScope { startAudioCoroutine(this@NewAudioSessionCase, request, entry, referrer) }
    }

    internal suspend fun observePreferences(docId: Int, referrer: String, startPosition: Int?) {
        // The stream the start watches is the network state (AccountRepository.networkStateFlow).
        val preferences = (repository as AccountRepository).networkStateFlow()
        // distinctUntilChanged drops repeated equal states, so the collector sees only changes;
        // collect suspends for as long as the stream keeps emitting.
        val stream = preferences.distinctUntilChanged()
        stream.collect(PlaybackEventCollector(this, docId, referrer, startPosition))
    }

    /**
     * Reports a playback failure, preferring the live player state for each field and falling back
     * to the session snapshot, then closes the timed AUDIO_SESSION event with an error end source.
     */
    public suspend fun trackPlaybackError(
        session: AudioSession,
        failure: PlaybackFailure,
        analyticsContext: AnalyticsContext,
        audioSource: DocKind,
    ) {
        val repo = repository as AccountRepository
        val docId = session.docId

        val state: AudioPlaybackState? = player.audioState().firstOrNull()
        val endLocation: Double? = if (state != null) state.lastReadingProgress.progressOffset else session.lastKnownProgress?.progressOffset
        val streamingFormat = if (state != null) state.audioStreamingFileFormat else extractPathSegment(session.playlistUrl)
        val sessionKey = state?.audioSession?.uuid ?: session.uuid
        val drm = if (state != null) state.audioSession.hasWidevineDrm.toString() else session.hasWidevineDrm.toString()
        val tokenExpiry = state?.audioSession?.playlistExpireDateSeconds?.toString() ?: session.playlistExpireDateSeconds.toString()

        val download: DownloadState2? = repo.downloadProgressFlow(docId).firstOrNull()
        // When no download progress is emitted, the title counts as not downloaded without asking
        // the repository.
        val isDownloaded = if (download == null) false else repo.isDownloaded(docId)

        val isUnlocked = session.activePreviewThreshold == null
        val endLocationMs = endLocation?.toLong()
        val sessionEndData = mapOf(
            "end_location_ms" to endLocationMs,
            "end_source" to "error",
            "error_code" to failure.errorCode,
            "is_downloaded" to isDownloaded.toString(),
        )

        val eventData = LinkedHashMap<String, Any?>()
        eventData["audio_player_failure_key"] = failure.errorCode.toString()
        if (failure is HttpPlaybackFailure) {
            val headers = failure.headers
            val url = failure.url
            eventData["audio_player_failure_subkey"] = failure.subkey.toString()
            eventData["audio_player_failure_extra_data"] = failure.extraData.toString()
            // The URL is added only when it is not empty.
            if (url.length > 0) {
                eventData["audio_player_failure_url"] = url
            }
            // When the header is absent, a fixed explanatory text is recorded as the cause instead
            // of null.
            val jwtError: Any = headers?.get("Fastly-JWT-Error") ?: "Fastly-JWT-Error header not present"
            eventData["audio_player_failure_cause"] = jwtError.toString()
            eventData["audio_player_headers"] = headers.toString()
        }

        val speed = if (state != null) state.playbackSpeedMultiplier else session.playbackSpeedMultiplier
        eventData["audio_player_version"] = "v3"
        eventData["audio_streaming_format"] = streamingFormat
        eventData["audio_source"] = audioSource.name
        // Null unless a download is in progress (InProgressState, progress in percent: the fraction is
        // progress / 100), recorded as the text "null"; a fraction of 0.42 gives 42.0.
        val downloadPercentage: Float? = if (download is InProgressState) download.progress / 100.0F * 100.0F else null
        // toString records a missing percentage as the text "null".
        eventData["book_download_percentage"] = downloadPercentage.toString()
        eventData["book_download_status"] = download.toString()
        eventData["currently_playing_audiobook"] = docId.toString()
        eventData["player_is_streaming"] = (!isDownloaded).toString()
        eventData["session_key"] = sessionKey
        eventData["reader_version"] = "v3"
        eventData["drm"] = drm
        eventData["doc_id"] = docId.toString()
        eventData["playlist_token_expire_time_seconds"] = tokenExpiry
        val message = failure.throwable().message
        // A throwable without a message records an empty string.
        eventData["exception_message"] = message ?: ""
        eventData["exception_trace"] = failure.throwable().stackTraceToString()
        eventData["unlocked"] = isUnlocked.toString()
        eventData["playback_speed"] = speed.toString()
        // Analytics context properties are added last, so they replace any same-named key set
        // above.
        eventData.putAll(analyticsContext.toProperties())

        analytics.trackEvent("AUDIO_PLAYER_ERROR", eventData)
        // The error event is sent before the timed session is closed with the error end data.
        AnalyticsEventHub.endTimedEventWithParams("AUDIO_SESSION", HashMap(sessionEndData))
    }

    public suspend fun showNoInternetModal(docId: Int, referrer: String, startPosition: Int?, isPreview: Boolean) {
        val repo = repository as AccountRepository
        val title = repo.getString("ERROR_DIALOG_TITLE")
        val body = repo.getString("ERROR_DIALOG_BODY_NO_INTERNET")
        // The dialog text is stored before navigation, as in showUnknownErrorModal, but with the
        // no-internet body.
        repo.errorModalContent = ErrorModalContent(title, body, repo.getString("ERROR_DIALOG_CTA_RETRY"))
        navigator.navigate(AudioErrorModal(docId, referrer, startPosition, isPreview))
    }

    public suspend fun observeEntitlements(docId: Int, referrer: String, startPosition: Int?, isPreview: Boolean) {
        val repo = repository as AccountRepository
        val documentStream = repo.observeDocument(docId)
        val playbackStream = player.audioState()
        val downloadStream = repo.downloadProgressFlow(docId)

        // The entitlement check is AudioPlaybackHaltCoroutine (the same transform under its other
        // name); the three streams are combined by kotlinx's combine.
        val transform = AudioPlaybackHaltCoroutine(docId, this, referrer, startPosition, isPreview)
        // combine emits once each of the three streams has emitted at least once, then again on
        // every later emission from any of them.
        val combined = kotlinx.coroutines.flow.combine(documentStream, playbackStream, downloadStream) { entry, state, download ->
            transform(entry, state, download)
        }
        // Repeated equal entitlement values are dropped, so the player receives only changes.
        val entitlements = SwitchedFlow(combined, 21).distinctUntilChanged()

        // Update the document entitlement controls on the player
        val playerImpl = player.audioPlayer
        val adapter = StreamAdapter(entitlements, 7)
        Logger.info("AudioPlayerImpl", "Updating document entitlements controls")
        // The player's previous entitlements job is cancelled, and the new one runs on the
        // player's main context.
        playerImpl.entitlementsJob.cancel(null)
        playerImpl.entitlementsJob = CoroutineLauncher.launch(
            kotlinx.coroutines.CoroutineScope(playerImpl.mainContext), null, null, ForwardingTask(adapter, playerImpl, null, 25), 3
        )
    }

    /** The stored playback speed (1.0 by default), as PlaybackStateLoader gives it to the session. */
    internal suspend fun playbackSpeed(): Float = (repository as AccountRepository).playbackSpeedFlow().first()

    public suspend fun observePowerStatus() {
        (repository as AccountRepository).powerStatusFlow()
    }

    /**
     * The session is ended even when the end-of-reading navigation fails, so the player is always
     * released on this path.
     */
    public suspend fun showEndOfReadingFallback() {
        val result: EndOfReadingResult = UseCaseRunner.execute(navigationSender, Unit) as EndOfReadingResult
        if (result != EndOfReadingResult.SUCCESS) {
            logger.report(logTag, "EoR fallback navigation failed; ending audio session anyway to release the player")
        }
        UseCaseRunner.execute(eventSender, SessionEndRequest(NotesUserReferrer))
    }
}
