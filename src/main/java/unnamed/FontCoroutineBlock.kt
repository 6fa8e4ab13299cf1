/*
 * Runs one of many unrelated suspending jobs, chosen by the integer kind fixed at construction,
 * against a single untyped target that the chosen branch casts to the type it needs. Most branches
 * take a use case from the target and pass it with a request to UseCaseRunner.execute. Others wait
 * on a delay, collect a flow into a collector, write rows through a database helper or emit an
 * event. The class keeps no state beyond its two constructor values, so each run call repeats the
 * chosen job from the start. Most branches return Unit, while a few return a worker result, a
 * flow's first item, a settings map or the use case's own result.
 */
package unnamed

import androidx.work.ListenableWorker
import com.solvirel.api.models.Document
import com.solvirel.api.models.FollowingInSaved
import com.solvirel.app.ui.DownloadIcon_Old
import com.solvirel.data.worker.sync.FcmTokenSyncWorker
import com.solvirel.domain.entities.NavigationDestinations.AccountFlow
import com.solvirel.domain.entities.NavigationDestinations.InterestListPage
import com.solvirel.presentationia.fableplus.FablePlusRemoveSavedAlertPresenter
import com.solvirel.presentationia.messages.DocumentFeedbackConfirmationPresenter
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow

/** Suspending bodies selected by [kind], each working on [target]. */
class FontCoroutineBlock(
    private val target: Any,
    private val kind: Int
) {
    /**
     * Dispatches on kind with a single when expression whose value is the return value. Each
     * branch casts target without checking, so a target of the wrong type throws
     * ClassCastException before any work is done.
     */
    suspend fun run(): Any? {
        return when (kind) {
            0 -> {
                val p = target as ThemeProvider
                // Waits 400 ms before calling the target's delayed action, so cancelling the
                // calling coroutine within that window stops the action from running.
                delay(400)
                p.delayedAction.invoke()
                Unit
            }
            1 -> {
                val p = target as TranslationViewModel
                val useCase = p.caseToNavigateReportIssue
                UseCaseRunner.execute(useCase, AnalyticsEvent3(FontCoroutineBlockScreen.CAROUSEL))
                Unit
            }
            // Kind 2 (the document carousel's "view all", ClickDispatcher3 kind 10) stands in
            // SuspendCaseLambda3.runKind, the built copy, without its view-all tracking, which stays
            // here (the module tracker and MixedServiceHostEvent are in no file).
            2 -> {
                // The view-all event is tracked before the current source is read.
                val p = target as DocumentCarouselModuleViewModel
                val analytics = p.analytics
                analytics.trackEvent(MixedServiceHostEvent.VIEW_ALL_CLICKED)
                val source = analytics.currentSource()
                Unit
            }
            3 -> {
                val p = target as DocumentFeedbackConfirmationPresenter
                val deletedFeedbackId = p.deletedFeedbackId
                val id = p.id
                val feedbackId = p.feedbackId
                val type = p.type
                val useCase = p.caseToDeleteDocumentFeedback
                // feedbackId is forced non-null here, so a presenter whose feedbackId is still
                // null throws before the delete request is built.
                val result = UseCaseRunner.execute(useCase, Input(feedbackId!!, id, type, deletedFeedbackId))
                // The deletion event is posted only when the use case returns exactly
                // DeleteFeedbackSucceeded, so listeners never hear of a failed or partial delete.
                if (result == DeleteFeedbackSucceeded) {
                    EventHub.getDefault().post(FeedbackDeletedEvent(feedbackId, id, deletedFeedbackId))
                }
                Unit
            }
            4 -> {
                val p = target as FeedbackPromoItem
                val useCase = p.caseToHideDocFeedbackMenuPromo
                UseCaseRunner.execute(useCase, Unit)
                Unit
            }
            // Kind 5 (the document restriction banner's tap, ClickDispatcher3 kind 12) stands word for
            // word in SuspendCaseLambda3.runKind, the built copy.
            6 -> {
                val p = target as DownloadMenuItem
                // Chooses one of three actions. A download that exists (state not NONE) and is
                // offline is removed. Otherwise a locked document is unlocked. Anything else,
                // including a null status, starts a download.
                val downloadStatus = p.documentStatus.current() as DownloadStatus?
                if (downloadStatus != null &&
                    downloadStatus.state != DownloadState3.NONE &&
                    downloadStatus.isOffline
                ) {
                    val useCase = p.removeDownload
                    UseCaseRunner.execute(useCase, RemoveDownloadInput())
                } else {
                    val protectedDoc = p.unlockState
                    if (protectedDoc != null && protectedDoc.isLocked) {
                        val useCase = p.caseToUnlockDocument
                        // The unlock request is sent with the reader-unknown preview type and two
                        // follow-up actions, reload and download status, in that order.
                        UseCaseRunner.execute(
                            useCase,
                            UnlockDocumentRequest(
                                PreviewType.READER_UNKNOWN,
                                ListUtils.listOf(arrayOf<UnlockAction>(ReloadAction, DownloadStatus3))
                            )
                        )
                    } else {
                        val useCase = p.downloadDocument
                        UseCaseRunner.execute(useCase, DownloadDocumentInput())
                    }
                }
                Unit
            }
            7 -> {
                val p = target as BaseViewModel
                val useCase = p.downloadProgressCase
                val progress = UseCaseRunner.execute(useCase, DownloadProgressQuery) as Flow<*>
                // The progress flow from the use case is wrapped with the target before
                // collection, and the collector also receives the target.
                FlowExtensions.collectLatest(FlowTransform(14, progress, p), ProgressCollector(p, null, 20))
                Unit
            }
            8 -> {
                val p = target as DownloadIcon_Old
                val doc = p.getDocument()
                // With no document there is no download id to watch, so the branch does nothing
                // and returns Unit.
                if (doc != null) {
                    val downloadId = doc.getDownloadId()
                    val manager = p.getSolvirelDownloadManager() as DocumentDownloadManager
                    // Progress is read from the download manager's shared state store for this one
                    // download id, then passed through distinctUntilChanged before collection.
                    val flow = FlowExtensions.distinctUntilChanged(
                        DownloadProgressFlow(
                            manager.stateStore.downloads,
                            downloadId,
                            manager
                        )
                    )
                    FlowExtensions.collectLatest(flow, DownloadStateCollector(p, null, 10))
                }
                Unit
            }
            9 -> {
                val p = target as NavigationCaseX
                val useCase = p.caseToNavigateUpdatePaymentInfo
                UseCaseRunner.execute(useCase, true)
                Unit
            }
            10 -> {
                val p = target as PlacementViewModel
                val useCase = p.placementCase
                val placementId = p.placementId
                val placements = UseCaseRunner.execute(useCase, PlacementRequest(placementId)) as Flow<*>
                FlowExtensions.collectLatest(placements, PlacementCollector(p, null, 1))
                Unit
            }
            11 -> {
                val p = target as AudioSessionHolder
                val useCase = p.caseToEndAudioPlayerSession
                // Unlike most branches, this returns whatever the end-session use case returns
                // instead of Unit.
                UseCaseRunner.execute(useCase, EndSessionInput(AudioSessionEndReason))
            }
            12 -> {
                val p = target as EpubViewerRepository
                // Waits a fixed 40000 ms (40 seconds) and yields once, then fails with a timeout
                // exception only if the repository still reports it is not loaded. A load that
                // finishes early still waits the full 40 seconds before this check.
                delay(40000)
                Suspensions.yieldNow()
                if (!p.isLoaded) {
                    throw LoadTimeoutException("Timeout after 40000 millis")
                }
                Unit
            }
            13 -> {
                val p = target as ExperimentationImpl
                // A missing user reference or user gives a null user, which is still passed on to
                // initialize.
                val user = p.userRef.get()?.user
                val success = try {
                    (p.backend as ExperimentBackendImpl).initialize(user) as Boolean
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that the coroutine stops, instead of being
                    // logged as a backend failure and marked Failed.
                    throw e
                } catch (t: Throwable) {
                    val logger = ExperimentationImpl.logger
                    val tag = logger.tag
                    // The warning is logged only when the logger's minimum level is at or below
                    // Warn.
                    if (logger.config.minLevel.compareTo(LogLevel.Warn) <= 0) {
                        logger.log(
                            LogLevel.Warn,
                            tag,
                            "initAsync: backend threw " + t.javaClass.simpleName,
                            t
                        )
                    }
                    false
                }
                // initState is set on both success and failure, but overrides are replaced only on
                // success, so after a failure they keep their earlier value.
                p.initState.value = if (success) InitState.Ready else InitState.Failed
                if (success) {
                    val snapshot =
                        p.toOverrides((p.backend as ExperimentBackendImpl).currentOverrides())
                    p.overrides.value = snapshot
                }
                val logger = ExperimentationImpl.logger
                val tag = logger.tag
                if (logger.config.minLevel.compareTo(LogLevel.Info) <= 0) {
                    val status = if (success) "Ready" else "Failed"
                    // The logged count adds config and gate overrides. For example, 3 config and 2
                    // gate overrides give "initAsync: Ready overrides=5".
                    val size = p.overrides.value.gateOverrides.size
                    logger.log(
                        LogLevel.Info,
                        tag,
                        "initAsync: $status overrides=${p.overrides.value.configOverrides.size + size}",
                        null
                    )
                }
                Unit
            }
            14 -> {
                val p = target as FablePlusRemoveSavedAlertPresenter
                // Stops quietly when the presenter has no arguments bundle.
                val bundle = p.arguments ?: return Unit
                // Bundle.getInt returns 0 when "doc_id" is absent, so a missing id goes into the
                // request as document 0.
                val docId = bundle.getInt("doc_id")
                val source =
                    (p.arguments?.getSerializable("source") as? ViewerSource) ?: return Unit
                val pageVariant = p.arguments?.getString("page_variant")
                val useCase = p.caseToRemoveDocSavedLibrary
                UseCaseRunner.execute(
                    useCase,
                    RemoveSavedRequest(docId, source, false, true, pageVariant, true)
                )
                Unit
            }
            15 -> {
                val p = target as FcmTokenSyncWorker
                val logger = p.logger
                try {
                    logger.debug("FcmTokenSyncWorker", "Starting FCM token sync")
                    val token = p.fetchToken()
                    if (token == null) {
                        logger.warn("FcmTokenSyncWorker", "Failed to get FCM token, will retry")
                        // Returning here skips the sync and the completion callback. The worker is
                        // asked to retry rather than fail.
                        return ListenableWorker.Result.retry()
                    }
                    p.tokenSyncer.syncToken(token)
                    logger.info("FcmTokenSyncWorker", "FCM token sync completed successfully")
                    p.onSyncCompleted()
                    ListenableWorker.Result.success()
                } catch (e: Exception) {
                    logger.error(e, "FcmTokenSyncWorker", "Error during FCM token sync")
                    ListenableWorker.Result.retry()
                }
            }
            16 -> {
                val p = target as Flow<*>
                // Returns the flow's first element as the result of run.
                FlowReducers.first(p)
            }
            17 -> {
                val p = target as TimedFlow
                p.collect(NoopCollector)
                Unit
            }
            18 -> {
                Assertions2.awaitCompletion(target as PendingTask, null)
                Unit
            }
            19 -> {
                val p = target as PlanListBinding
                val followed =
                    (p.followingApi.getFollowingInSaved() as FollowingInSaved)
                        .latestDocuments.groupBy { it.followId }
                val sb = ArrayList<Document>()
                for ((_, docs) in followed) {
                    var latest: Document? = docs.firstOrNull()
                    for (doc in docs.drop(1)) {
                        // Keeps the document with the latest release time in each group. The
                        // strict less-than keeps the earlier of equal times. For example, times
                        // 100, 300, 300 keep the first 300.
                        if (CollectionsUtils.compareValues(
                                latest!!.releasedAtDateMidnightUtcSeconds,
                                doc.releasedAtDateMidnightUtcSeconds
                            ) < 0
                        ) {
                            latest = doc
                        }
                    }
                    if (latest != null) sb.add(latest)
                }
                val mapped = sb.map {
                    val followId = it.followId
                    val documentType = it.documentType
                    var str: String = ""
                    // Podcast episodes and podcasts map to PODCASTS, and publication issues map to
                    // MAGAZINES. Every other type keeps the initial value of str.
                    if (!(documentType == "podcast_episode" || documentType == "podcast")) {
                        if (documentType == "publication_issue") {
                            str = "MAGAZINES"
                        }
                    } else {
                        str = "PODCASTS"
                    }
                    DataFollowedItem(
                        str,
                        it.releasedAtDateMidnightUtcSeconds,
                        followId
                    )
                }
                val dao = (p.store as RoomDocumentStore).dao
                // The mapped items are handed with the DAO to FollowedItemsUpdater, which runs
                // through performBlocking on the DAO's database.
                AppLogger.performBlocking(
                    dao.database,
                    false,
                    true,
                    FollowedItemsUpdater(dao, mapped, 3)
                )
                Unit
            }
            // Kind 20 (the following recents cell's tap, ClickDispatcher3 kind 24) stands word for word
            // in SuspendCaseLambda3.runKind, the built copy.
            21 -> {
                (target as FontLoadJob).load()
                Unit
            }
            22 -> {
                val p = target as AudioStateHolder
                val useCase = p.caseToViewAudioPlayerState
                val result = UseCaseRunner.execute(useCase, Unit) as Flow<*>
                val transformed = TransformingFlow(result, StateTransform(3, 2, null), 1)
                transformed.collect(AudioStateCollector(11, p))
                Unit
            }
            23 -> {
                val p = target as InterestGridViewModel
                val analytics = p.analytics
                // Unlike kind 24, this tracks and navigates even when the interest is already
                // selected.
                analytics.trackInterestClick((p.currentState() as InterestHolder).interest)
                val useCase = p.caseToNavigateInterests
                UseCaseRunner.execute(
                    useCase,
                    InterestId(
                        (p.currentState() as InterestHolder).interest.id
                    )
                )
                Unit
            }
            24 -> {
                val p = target as InterestGridAltHolder
                // A tap on an interest that is already selected is ignored: nothing is tracked and
                // no navigation happens.
                if ((p.currentState() as InterestGridState).interest.isSelected) return Unit
                val analytics = p.analytics
                val interest = (p.currentState() as InterestGridState).interest
                analytics.trackInterestClick(interest)
                val useCase = p.caseToNavigateInterests
                UseCaseRunner.execute(
                    useCase,
                    InterestId((p.currentState() as InterestGridState).interest.id)
                )
                Unit
            }
            25 -> {
                val p = target as SimpleDestinationHolder
                val useCase = p.caseToNavigateSimpleDestination
                val resources = p.resources
                val title = resources.getString(com.solvirel.app.reader0.R.string.categories)
                // requireNonNull throws if the categories string lookup gives null, so navigation
                // never gets a null title.
                UseCaseRunner.execute(useCase, InterestListPage(Objects.requireNonNull(title)))
                Unit
            }
            26 -> {
                val p = target as TableRefresher
                p.source.refresh()
                Unit
            }
            27 -> {
                val p = target as PreferencesHolder
                val settings =
                    FlowExtensions.firstOrNull(p.dataStore.data) as StoredPreferences?
                if (settings != null) {
                    settings.toMap()
                } else {
                    EmptySettings
                }
            }
            28 -> {
                val p = target as BoxHolderA
                val items = p.pendingResult
                // The success event is emitted only when a pending result exists. Otherwise
                // nothing is emitted.
                if (items != null) {
                    p.host.events.emit(ModuleListSuccess(items))
                }
                Unit
            }
            else -> {
                // Any kind without its own branch arrives here, including negative values and
                // values above 28. The target must then be a UseCaseHandler, which is sent to the
                // login page of the account flow with the deep-link screen.
                val p = target as UseCaseHandler
                p.navigate(
                    AccountFlow(
                        AppScreen.DEEPLINK,
                        null,
                        AccountFlowPage.LOGIN,
                        null,
                        true,
                        null
                    )
                )
                Unit
            }
        }
    }
}
