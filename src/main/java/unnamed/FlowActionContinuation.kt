package unnamed

import androidx.room.util.performBlocking
import com.solvirel.api.models.legacy.ReviewLegacy
import com.solvirel.app.reader0.R
import com.solvirel.controller.audioplayer.AudioPlaybackService
import com.solvirel.domain.entities.NavigationDestinations.InterestPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

/**
 * A suspend block whose behavior is picked by `$callbackIndex`. The field `value` is the receiver,
 * and each branch casts it to the type it expects, so a mismatched pairing throws
 * ClassCastException when invoked. The meaning of docId (and of label) changes per branch.
 */
class FlowActionContinuation(
    var label: Int,
    val docId: Int,
    val value: Any?,
    val `$callbackIndex`: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * label starts at 0 because the branches reached this way do not read it.
     */
    constructor(docId: Int, viewModel: BaseViewModel, callbackIndex: Int) : this(0, docId, viewModel, callbackIndex)

    /**
     * This constructor always selects branch 2, with label and docId passed on to createPlayer.
     */
    constructor(service: AudioPlaybackService, label: Int, docId: Int) : this(label, docId, service, 2)

    /**
     * label starts at 0 here as well.
     */
    constructor(value: Any?, docId: Int, callbackIndex: Int) : this(0, docId, value, callbackIndex)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (`$callbackIndex`) {
            0 -> {
                val bridge = value as AnnotationDataBridge
                Logger.debug("AnnotationDataBridge", "Getting annotations for document $docId")
                val annotations = bridge.dataSource.getAnnotations(docId).firstOrNull() ?: emptyList()
                Logger.verbose("AnnotationDataBridge", "Annotations found for docs, $annotations")
                annotations.map { it.toAnnotationLegacy() }
            }
            1 -> {
                // label holds the document id, docId the feedback kind
                val endpoint = ApiEndpoint(6)
                endpoint.putInt(label, "document_id")
                // A kind outside 1..3 throws before any request is built, so nothing is sent.
                val feedback = when (docId) {
                    1 -> "not_interested"
                    2 -> "suggest_more"
                    3 -> "mark_as_read"
                    else -> throw NullPointerException()
                }
                endpoint.putString(feedback, "feedback")
                endpoint.finish()
                val builder = ApiRequestBuilder(endpoint, HttpMethod.PUT)
                builder.payload = endpoint.payload
                // The request is submitted through ApiClient under the given name, and this branch
                // returns Unit.
                ApiClient.submit(builder.build(), "Submit Document Feedback")
                Unit
            }
            2 -> {
                val service = value as AudioPlaybackService
                try {
                    service.attachPlayer(service.createPlayer(label, docId))
                } catch (e: Throwable) {
                    Logger.error(e, "AudioPlaybackService", "Failed to initialize ExoPlayer")
                    // playerReady is completed exceptionally so anyone awaiting it gets the error
                    // instead of waiting forever. The check leaves an earlier result in place, and
                    // shutdown follows either way.
                    if (!service.playerReady.isCompleted) {
                        service.playerReady.completeExceptionally(e)
                    }
                    service.shutdown("initialization failure")
                }
                Unit
            }
            3 -> (value as DocumentOpenHandler).caseToNavigateSimpleDestination.run(DocumentPageDestination(docId))
            4 -> {
                (value as SeriesListActions).caseToToggleDocSavedLibrary
                    .run(ToggleSavedRequest(docId, ReferrerPage.series_list, false))
                Unit
            }
            5 -> {
                // The jobs are cancelled before the session is closed, and startedAt is reset to
                // 0. The session is closed only when docId is among the open ids. A missing map
                // entry is skipped.
                val state = ((value as ActionCase).sessionManager as DocumentSessionManagerImpl).sessionState
                state.primaryJob.cancel(null)
                state.secondaryJob.cancel(null)
                state.pendingJob?.cancel(null)
                state.startedAt = 0L
                if (state.openDocIds.contains(docId)) {
                    state.sessions[docId]?.close()
                }
                Unit
            }
            6 -> (value as RoutingCase).sessionManager.loadDocument(docId)
            7 -> (value as DocumentActions).perform(docId)
            8 -> (value as DocumentDetailsViewModel).dataSource.fetchDocument(docId)
            9 -> {
                val dataSource = (value as ContributionDataBridge).dataSource as RoomDataSource
                // The contribution query runs to completion here before the rows are mapped.
                val contributions = performBlocking(dataSource.dao.database, true, false, ContributionQuery(docId, 1))
                contributions.map { it.toContributionLegacy() }
            }
            10 -> (value as SeriesCountViewModel).caseToGetSeriesCount.run(docId).await()
            11 -> {
                val viewModel = value as SavedToggleViewModel
                viewModel.caseToToggleDocSavedLibrary.run(
                    ToggleSavedRequest(docId, viewModel.pageInfo.referrer(), viewModel.currentState().isSaved)
                )
                Unit
            }
            12 -> {
                val viewModel = value as DocumentFlowViewModel
                // The flow is built on the view model's dispatcher. first() then waits for the
                // first element that matches the predicate. It throws NoSuchElementException if
                // the flow ends without one.
                val flow = withContext(viewModel.dispatcher, DocumentFlowLoader(viewModel, docId, false, null))
                MappedFlow(flow, 21).first(FlowPredicate(2, 6, null))
            }
            13 -> {
                val viewModel = value as EndOfReadingEpubFragmentViewModel
                val shareCase = viewModel.caseToShareDocument
                // Item 0 must be a HeaderModule. A null adapter or item fails at !!, and an empty
                // list fails at get(0).
                val header = viewModel.moduleAdapter?.items()?.get(0)!! as HeaderModule
                // branch 1 of the format mapping marks the flag
                val flag = DocumentFormatMappings.SWITCH_MAP[header.document.format().ordinal] == 1
                when (shareCase.run(ShareEpubDocumentRequest(flag))) {
                    is ShareDocumentFailure -> viewModel.logger.warn(
                        null,
                        "EndOfReadingEpubFragmentViewModel",
                        "Failed to share document $docId"
                    )
                    ShareDocumentSuccess -> Unit
                }
                Unit
            }
            14 -> {
                val viewModel = value as EndOfReadingHeaderViewModel
                val result = viewModel.caseToViewEndOfReadingHeaderModule.run(HeaderModuleRequest(docId))
                // Only a loaded result has updates to collect. collect suspends until that flow
                // completes.
                if (result is HeaderModuleLoaded) {
                    result.updates.collect(HeaderStateCollector(7, viewModel))
                }
                Unit
            }
            15 -> {
                val viewModel = value as EndOfReadingNonEpubFragmentViewModel
                val shareCase = viewModel.caseToShareDocument
                // The shared id comes from the "doc_id" argument, while the failure log reports
                // docId.
                val sharedDocId = viewModel.arguments.getInt("doc_id")
                val header = viewModel.moduleAdapter?.items()?.get(0)!! as HeaderModule
                // branch 1 of the format mapping marks the flag
                val flag = DocumentFormatMappings.SWITCH_MAP[header.document.format().ordinal] == 1
                when (shareCase.run(ShareDocumentRequest(sharedDocId, flag))) {
                    is ShareDocumentFailure -> viewModel.logger.warn(
                        null,
                        "EndOfReadingNonEpubFragmentViewModel",
                        "Failed to share document $docId"
                    )
                    ShareDocumentSuccess -> Unit
                }
                Unit
            }
            16 -> {
                val viewModel = value as DocumentEventsViewModel
                viewModel.events.eventsFor(docId).collectLatest(DocumentEventHandler(viewModel, null, 5))
                // collectLatest on a SharedFlow suspends until cancelled, so this line only runs
                // if the flow completes. Each new event cancels the handler still running for the
                // previous one.
                error("SharedFlow never completes, this call should never return.")
            }
            17 -> {
                (value as InterestListViewModel).caseToNavigateSimpleDestination.run(InterestPage(docId)).await()
                Unit
            }
            18 -> {
                val repository = (value as LibraryViewModel).documentManager.repository
                repository.execute(ExecutionMode.Default, RepositoryTask(repository, docId, null))
                Unit
            }
            19 -> {
                val viewModel = value as LibraryAnnotationViewModel
                when (viewModel.shareAnnotationCase.run(docId)) {
                    ShareAnnotationResult.Failed -> viewModel.dLogger.warn(
                        null,
                        "LibraryAnnotationViewModel",
                        "Failed to share annotation $docId"
                    )
                    ShareAnnotationResult.Shared -> Unit
                }
                Unit
            }
            20 -> (value as BookPageViewModel).caseToNavigateToAccountUpsell
                .run(AccountUpsellRequest(docId, UpsellPage.BOOKPAGE, UpsellAction.STANDARD_ACTION))
            21 -> {
                // docId is used as a DisplayOption ordinal here. A value outside the entries
                // throws IndexOutOfBoundsException.
                val option = DisplayOption.entries[docId]
                (value as ThemeSettingsViewModel).selectOption(option)
                Unit
            }
            22 -> {
                // values() has the same order as entries, so the ordinal rule is the same as in
                // branch 21.
                val option = DisplayOption.values()[docId]
                (value as ReaderSettingsViewModel).selectOption(option)
                Unit
            }
            // label and docId fill two of the review's fields, value must be a String, and the
            // other fields get fixed defaults.
            23 -> ReviewLegacy(null, label, 0, 0, 0, docId, value as String, null, 0L)
            24 -> fetchReviewForDocument(docId)
            25 -> blockUser()
            26 -> updateOfflineStatus()
            27 -> pruneAndRefresh()
            28 -> navigateToInterests()
            else -> {
                val viewModel = value as ReaderMenuViewModel2
                val messages = viewModel.messages
                val logger = viewModel.logger
                when (docId) {
                    0 -> when (viewModel.caseToNavigateAccountSettings.run(Unit).await()) {
                        is AccountSettingsNavFailure ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Nav to Account Settings not setup")
                        AccountSettingsNavSuccess -> Unit
                    }
                    1 -> when (viewModel.caseToNavigateBrandSeparationFaq.run(Unit).await()) {
                        is BrandFaqNavFailure ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Nav to Brand Separation Faq not setup")
                        BrandFaqNavSuccess -> Unit
                    }
                    2 -> when (viewModel.caseToNavigateFaqs.run(Unit).await()) {
                        is SupportNavFailure ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Nav to FAQs & Support not setup")
                        SupportNavSuccess -> Unit
                    }
                    3 -> when (viewModel.caseToReportIssue.run(ReportIssueRequest(ReportSource.ACCOUNTS_TAB))) {
                        is ReportIssueNavFailure ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Nav to Report an issue not setup")
                        ReportIssueNavSuccess -> Unit
                    }
                    7 -> when (viewModel.caseToNavigateAudioSettings.run(AudioSettingsRequest(AudioSettingsScope.GLOBAL))) {
                        is AudioSettingsNavFailure ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Nav to Audio Player Settings not setup")
                        AudioSettingsNavSuccess -> Unit
                    }
                    5 -> when (viewModel.caseToNavigateLanguages.run(Unit).await()) {
                        is LanguagesNavFailure ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Nav to Languages not setup")
                        LanguagesNavSuccess -> Unit
                    }
                    6 -> when (viewModel.caseToNavigateDownloadSettings.run(Unit).await()) {
                        is DownloadSettingsNavFailure ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Nav to Download Settings not setup")
                        DownloadSettingsNavSuccess -> Unit
                    }
                    9 -> when (viewModel.caseToNavigatePrivacy.run(Unit).await()) {
                        is PrivacyNavFailure ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Navigation to Privacy not setup")
                        PrivacyNavSuccess -> Unit
                    }
                    15 -> when (viewModel.caseToNavigateDataViewer.run(Unit).await()) {
                        is DataViewerNavFailure ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Navigation to data viewer not setup")
                        is DataViewerNavDenied -> logger.warn(
                            null,
                            "SettingsTopLevelViewModel",
                            "Non internal user should not be able to try to go to data viewer."
                        )
                        DataViewerNavSuccess -> Unit
                    }
                    11 -> {
                        when (viewModel.caseToNavigateOpenSourceLicenses.run(Unit).await()) {
                            is OssNavFailure ->
                                logger.warn(null, "SettingsTopLevelViewModel", "Navigation to OSS not setup")
                            OssNavSuccess -> Unit
                        }
                        // The secret-settings check runs after the licenses navigation whatever
                        // that navigation's outcome was.
                        when (viewModel.caseToCheckSecretSettings.run(SecretSettingsTrigger.OPEN_SOURCE_LICENSES).await()) {
                            is SecretSettingsNavFailure ->
                                logger.warn(null, "SettingsTopLevelViewModel", "Nav to secret settings not setup")
                            SecretSettingsNavOutcome.Handled, SecretSettingsNavOutcome.Skipped -> Unit
                        }
                    }
                    10 -> {
                        // The "retrieving" message is shown before the check so it is visible
                        // while the check runs.
                        messages.show(R.string.RetrievingUpdateInfo)
                        when (viewModel.caseToCheckForUpdate.run(UpdateCheckRequest())) {
                            is AppUpdateNavFailure ->
                                logger.warn(null, "SettingsTopLevelViewModel", "App Update nav not setup")
                            is NoUpdateAvailable -> messages.show(R.string.UpdateNoUpdatesAvailable)
                            is UpdateServerUnreachable -> messages.show(R.string.UpdateUnableToReachServer)
                            AppUpdateSuccess -> Unit
                        }
                    }
                    12 -> when (viewModel.caseToNavigateCurrentServer.run(Unit).await()) {
                        is CurrentServerNavFailure ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Navigation to Current Server not setup")
                        CurrentServerNavOutcome.NotAllowed ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Not allowed to navigate to set server")
                        CurrentServerNavOutcome.Success -> Unit
                    }
                    13 -> when (viewModel.caseToNavigateAuth0Server.run(Unit)) {
                        is Auth0ServerNavFailure ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Navigation to Auth0 Server not setup")
                        Auth0ServerNavNotAllowed ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Not allowed to navigate to Auth0 server")
                        Auth0ServerNavSuccess -> Unit
                    }
                    8 -> when (viewModel.caseToNavigateNotificationSettings.run(NotificationSettingsEntry.SETTINGS).await()) {
                        is NotificationSettingsNavFailure -> logger.warn(
                            null,
                            "SettingsTopLevelViewModel",
                            "Navigation to notifications settings not setup"
                        )
                        NotificationSettingsNavSuccess -> Unit
                    }
                    14 -> when (viewModel.caseToNavigateDevFeatures.run(Unit).await()) {
                        is DevFeaturesNavFailure ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Navigation to Dev Features not setup")
                        is DevFeaturesNavDenied -> logger.warn(
                            null,
                            "SettingsTopLevelViewModel",
                            "Non internal user should not be able to try to go to dev features."
                        )
                        DevFeaturesNavSuccess -> Unit
                    }
                    16 -> when (viewModel.caseToNavigateRemoteFlags.run(Unit).await()) {
                        is RemoteFlagsNavFailure -> logger.warn(
                            null,
                            "SettingsTopLevelViewModel",
                            "Navigation to Remote Feature Flags is not setup"
                        )
                        RemoteFlagsNavOutcome.NotAllowed ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Not allowed to navigate to remote flags")
                        RemoteFlagsNavOutcome.Success -> Unit
                    }
                    else -> logger.warn(null, "SettingsTopLevelViewModel", "Settings List Option is not implemented")
                }
                Unit
            }
        }
    }

    private suspend fun fetchReviewForDocument(docId: Int): ReviewLegacy? {
        val store = value as RoomDocumentStore
        Logger.info("ReviewDataBridge", "Searching for review for document $docId")
        return try {
            // Only the first matching row is used. No row, an unconvertible row, or a
            // DataAccessException all yield null.
            store.dao.queryReviewByDocument(docId).firstOrNull()?.toLegacyOrNull()
        } catch (e: DataAccessException) {
            store.logger.error(null, "ReviewDataBridge", "Failed to retrieve Review from database")
            null
        }
    }

    private suspend fun blockUser() {
        (value as SettingsViewModel).caseToBlockUser.run(BlockUserRequest(docId))
    }

    private suspend fun updateOfflineStatus() {
        (value as DocumentDownloadManager).apply {
            // first() takes the first emitted list. A null list or no matching download leaves
            // status false.
            val doc = downloadTracker().getDownloads(docId.toString()).first()
            // The document counts as offline only if one of its downloads is running and was
            // started for offline storage. The third argument is always the inverse of status.
            val status = doc?.any { docDownload ->
                docDownload.status == DownloadState.RUNNING && docDownload.extras.getBoolean("is_store_for_offline", false)
            } == true
            // the fourth parameter keeps its default value
            setOfflineState(docId, status, !status)
        }
    }

    private suspend fun pruneAndRefresh() {
        val source = value as ItemSource
        val state = source.listState
        val spec = source.scrollSpec
        // docId is an absolute item index, and scrollToItem takes a position relative to the
        // layout's first index. For example, docId 12 with firstIndex 5 scrolls to 7.
        state.scrollToItem(docId - state.layout.firstIndex(), spec)
    }

    private suspend fun navigateToInterests() {

        (value as SearchInterestsViewModel).apply {
            // docId is a position in the current items. An out-of-range position does nothing.
            val intId = currentState().items.getOrNull(docId)
            intId?.also {
                caseToNavigateInterests.run(
                    InterestsNavigation(
                        intId.id,
                        currentState().title,
                        currentState().shortTitle,
                        currentState().analyticsId,
                        0
                    )
                )
            }

        }
    }
}
