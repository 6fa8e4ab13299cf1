package unnamed

import kotlinx.coroutines.flow.flowOf
import com.solvirel.domain.entities.NavigationDestinations
import com.solvirel.domain.entities.NavigationDestinations.AccountFlow
import com.solvirel.domain.entities.NavigationDestinations.AnnotationDeletedMessage
import com.solvirel.domain.entities.NavigationDestinations.AuthenticatedWebpage
import com.solvirel.domain.entities.NavigationDestinations.BlockUserConfirmDialog
import com.solvirel.domain.entities.NavigationDestinations.DictionaryPage
import com.solvirel.domain.entities.NavigationDestinations.EphemeralMessage
import com.solvirel.domain.entities.NavigationDestinations.LatestFollowingPage
import com.solvirel.domain.entities.NavigationDestinations.NoteDeletionWarning
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.delay

// One class serving several use cases; caseIndex selects which one, and the meaning of
// context and navigator depends on it.
//
// ContinuationOwner23.kt held the other constructors of this class (AppComponent and the case
// holders now build it under this name): each stores its first collaborator as navigator (its primaryDependency), its
// second as context (its secondaryDependency), its fallback as dataSource (its state) and its case
// name as logTag; they stand below, after the constructor the (Repository, Navigator) cases use.
class ContinuationOwner2 private constructor(
    context: Any?,
    navigator: Any?,
    logger: Logger,
    val caseIndex: Int,
    state: Any?,
    caseName: String?,
) : BaseUseCase(
    logger = logger
) {

    constructor(
        context: Repository,
        navigator: Navigator,
        logger: Logger,
        caseIndex: Int,
    ) : this(context, navigator, logger, caseIndex, null, null)

    /**
     * Kept as Any because its type depends on caseIndex. Each branch casts it, so a caseIndex
     * paired with the wrong argument fails with ClassCastException.
     */
    val context: Any? = context

    val navigator: Any? = navigator

    /**
     * Chosen once per instance; any caseIndex not listed here gets BlockUserResult. Except for
     * cases 4 and 11, it is also what getFallbackResult returns. The constructors from
     * ContinuationOwner23 set it themselves.
     */
    val dataSource: Any? = if (caseName != null) state else when (caseIndex) {
        18 -> AuthSelectionResult
        19 -> AuthenticationUnavailable
        21 -> BoundaryResult.FAILED
        24 -> NoteCreationResult(false)
        28 -> SavePromptVariants.PRIMARY
        else -> BlockUserResult.FAILURE
    }

    val logTag: String = caseName ?: when (caseIndex) {
        18 -> "CaseToNavigateAuth0ServerImpl"
        19 -> "CaseToNavigateAuthenticatedUrlImpl"
        21 -> "CaseToGoOverReaderContentBoundariesImpl"
        24 -> "CaseToNavigateNoteCreate"
        28 -> "CaseToNavigateSaveDocumentPromptImpl"
        else -> "CaseToBlockUserImpl"
    }

    // From ContinuationOwner23: one class hosts many cases. The constructor overload and the
    // variant together pick the case, and each constructor fixes which dependency lands in which
    // field, so readers of these fields must cast according to variant.

    // Any variant other than 27 falls through to the full-dictionary case. An unexpected value
    // therefore yields that case silently instead of failing.
    constructor(navigator: Navigator, repositoryHolder: Repository, logger: Logger, variant: Int) : this(
        repositoryHolder, navigator, logger, variant,
        when (variant) {
            27 -> Sentinel2.FIRST
            else -> NavigationResult(false)
        },
        when (variant) {
            27 -> "CaseToNavigateReaderSearchImpl"
            else -> "CaseToNavigateFullDictionary"
        },
    )

    /**
     * This overload is told apart from the player one only by the first parameter's type. Variant
     * 29 selects terms of service, and every other value selects collection.
     */
    constructor(navigator: Navigator, tracker: AnalyticsTracker5?, logger: Logger, variant: Int) : this(
        tracker, navigator, logger, variant,
        when (variant) {
            29 -> EmptyFormat.INSTANCE
            else -> SharedSentinel.PRIMARY
        },
        when (variant) {
            29 -> "CaseToNavigateTermsOfService"
            else -> "CaseToNavigateCollectionImpl"
        },
    )

    /**
     * The logger is passed to the base class and also kept as primaryDependency.
     */
    constructor(repositoryHolder: Repository, logger: Logger) : this(
        // Case 8 answers EmptyFormat when the share URL can't be built.
        repositoryHolder, logger, logger, 8, EmptyFormat.INSTANCE, "CaseToGetUrlForSharingImpl",
    )

    constructor(repositoryHolder: Repository, tracker: AnalyticsTracker5?, logger: Logger, variant: Int) : this(
        tracker, repositoryHolder, logger, variant,
        when (variant) {
            // undoFeedback's failure result.
            5 -> FeedbackOutcome.FAILED
            26 -> ReaderDisplayOptionsResult(false)
            // Case 3's own failure result (perform returns it after a logged error).
            else -> Try.FAILURE
        },
        when (variant) {
            5 -> "CaseToDeleteDocumentFeedbackImpl"
            26 -> "CaseToNavigateReaderDisplayOptions"
            else -> "CaseToCheckUnacknowledgedPurchases"
        },
    )

    // repositoryHolder is required but not stored
    constructor(navigator: Navigator, repositoryHolder: Repository, tracker: AnalyticsTracker5?, logger: Logger, variant: Int) : this(
        tracker, navigator, logger, variant,
        when (variant) {
            // The privacy-policy case answers Handled whatever happens.
            25 -> PrivacyPolicyOutcome.Handled
            // The tap case's own failure result (onLatestFollowingRowTapped).
            else -> LatestFollowingTapResult.IGNORED
        },
        when (variant) {
            25 -> "CaseTpNavigatePrivacyPolicy"
            else -> "CaseToNavigateLatestFollowing"
        },
    )

    constructor(tracker: AnalyticsTracker5?, navigator: Navigator, logger: Logger) : this(
        // Case 0 sends the event's destination (sendAnalyticsEvent); a refused one is Unhandled.
        tracker, navigator, logger, 0, SendResult.Unhandled, "CaseToNavigateToModuleDestination",
    )

    // The reading-history constructor (ReaderViewModel4's page repository, cases 1 and 7), back from
    // ContinuationOwner2UnbuiltCases: ReaderViewModel4 builds it.
    /**
     * Field roles are reversed compared with the repository and tracker overload. The player is
     * primary and the repository holder is secondary.
     */
    constructor(repositoryHolder: Repository, player: AudioPlayerController, logger: Logger, variant: Int) : this(
        repositoryHolder, player, logger, variant,
        when (variant) {
            7 -> LegacyReadingHistory(emptyList())
            // Unlike the other cases, state is built (a new Result box) on each construction
            // rather than taken from a shared instance.
            else -> Result.success(ReadingHistorySentinel)
        },
        when (variant) {
            7 -> "CaseToGetReadingHistory"
            else -> "CaseToAppendToReadingHistoryImpl"
        },
    )

    // The share card screen's loggers' constructor (logShareOptionClick and logShareDownloadStatus
    // below), back from ContinuationOwner2UnbuiltCases.
    /**
     * Parameter order decides the overload. Passing the tracker first selects one of the
     * share-logging cases (15, 16, else), while passing the player first selects the sleep-timer
     * or omni-menu case (in ContinuationOwner2UnbuiltCases).
     */
    constructor(tracker: AnalyticsTracker5?, player: AudioPlayerController, logger: Logger, variant: Int) : this(
        tracker, player, logger, variant,
        when (variant) {
            15 -> ShareMenuCloseFallback
            16 -> ShareMenuClickFallback
            else -> FailureState.INSTANCE
        },
        when (variant) {
            15 -> "CaseToLogShareMenuClose"
            16 -> "CaseToLogShareOptionClick"
            else -> "CaseToLogShareDownloadStatus"
        },
    )

    /**
     * The repository holder is stored in state rather than a sentinel, so state is not always a
     * marker object.
     */
    constructor(repositoryHolder: Repository, navigator: Navigator, tracker: AnalyticsTracker5?, logger: Logger) : this(
        tracker, navigator, logger, 11, repositoryHolder, "caseToHideManageSubscriptionDrawerImpl",
    )

    /**
     * The cases that take no request (3, 9-12, 18, 21, 25, 28 and the terms-of-service default), as
     * ContinuationOwner22.kt held them: its state is caseIndex, its primaryDependency is context, its
     * secondaryDependency is navigator, its repository is dataSource and its tag is logTag.
     */
    suspend fun perform(): Any? {
        // Any caseIndex not listed here falls to the terms-and-conditions branch.
        when (caseIndex) {
            3 -> {
                val userRepo = navigator as AccountRepository

                try {
                    // When no check is needed, nothing is fetched or logged.
                    if (!userRepo.shouldCheckPurchases()) {
                        return Try.NOT_NEEDED
                    }
                    // 86_400_000 ms is 24 hours.
                    userRepo.fetchWithTimeout(86_400_000L)
                    if (!userRepo.isReady()) {
                        return PurchaseCheckSkipped
                    }
                    val purchases = userRepo.all()
                    if (purchases.isEmpty()) {
                        return NoUnacknowledgedPurchases
                    } else {
                        val analytics = context as AnalyticsTracker5
                        val eventData = mapOf("user_id" to userRepo.getUserId().toString())

                        analytics.logEvent("UNACKNOWLEDGED_GOOGLE_PLAY_PURCHASE_CORRECTED", eventData)
                        // Only the first purchase is carried in the result, though all were found.
                        val firstPurchase = purchases[0]
                        userRepo.fetchUserAccount()
                        userRepo.startEngine()
                        analytics.logPurchase()

                        return FoundAndSuccessfullyAcknowledgedPurchase(firstPurchase)
                    }
                } catch (e: ApiException) {
                    // Retryable errors are checked first so they yield RETRY instead of being
                    // logged as failures.
                    if (e is RetryableApiException) {
                        return Try.RETRY
                    } else {
                        val errorText = if (e is LabeledCode) {
                            "Error occurred while checking for unacknowledged Google Play purchases - ${e.message} - ${e.code} - ${e.label}"
                        } else {
                            "Error occurred while checking for unacknowledged Google Play purchases - ${e.message}"
                        }

                        logger.logError(e, logTag, errorText)
                    }
                } catch (e: CancellationException) {
                    // Rethrown so coroutine cancellation propagates; without this the generic
                    // Exception catch below would swallow it and return FAILURE.
                    throw e
                } catch (e: Exception) {
                    logger.logError(
                        e,
                        logTag,
                        "Error occurred while checking for unacknowledged Google Play purchases - ${e.message}"
                    )
                }
                // Reached only after a logged, non-retryable error.
                return Try.FAILURE
            }
            21 -> {
                val failed = BoundaryResult.FAILED
                try {
                    val currentlyConsumingDocument =
                        (context as AccountRepository).drmAccessFlow().first()
                    // Without an open document there is nothing to check, so FAILED is returned.
                    if (currentlyConsumingDocument == null) {
                        logger.logWarning(logTag, "Can't get data for going beyond doc boundaries when no document is opened")
                        return failed
                    }
                    // Only previews reach the end-of-preview screens.
                    if (!currentlyConsumingDocument.isPreview()) {
                        return BoundaryResult.NOT_PREVIEW
                    }
                    val navigationManager = navigator as Navigator
                    // Audio documents get the audio player end screen; every other reader type
                    // gets the EPUB one.
                    if (currentlyConsumingDocument.readerType == ReaderType.AUDIO) {
                        navigationManager.navigate(NavigationDestinations.EndOfPreviewAudioplayer)
                    } else {
                        navigationManager.navigate(NavigationDestinations.EndOfPreviewEpub)
                    }
                    return BoundaryHandled
                } catch (e: ApiException) {
                    logger.logFailure(e, logTag, "Failure to go beyond doc boundaries")
                    return failed
                }
            }
            11 -> {
                val showDialog = (navigator as Navigator)
                    .navigate(NavigationDestinations.HideManageSubscription)
                // If the drawer is not shown, the plan is never read and no event is logged.
                if (!showDialog) {
                    return false
                }

                try {
                    val paymentPlanState = (dataSource as AccountRepository).featureSetting()

                    // A null plan or null orderState falls to the else arm and logs nothing.
                    when (paymentPlanState?.orderState) {
                        DeepEq.RGU_WITH_FORCED_UPDATE,
                        DeepEq.RGU_WITH_UPDATE_PROMOTED,
                        DeepEq.EXPIRED_WITH_UPDATE_PROMOTED,
                        DeepEq.EXPIRED_WITH_FORCED_UPDATE,
                        DeepEq.CANCELLATION_PENDING_WITH_FORCED_UPDATE,
                        DeepEq.CANCELLATION_PENDING_WITH_UPDATE_PROMOTED ->
                            (context as AnalyticsTracker5).logEvent("MANAGE_SUBSCRIPTION_DRAWER_RGU_CLOSE")

                        DeepEq.RENEWED_TRIALER,
                        DeepEq.SIGN_UP_TRIALER ->
                            (context as AnalyticsTracker5).logEvent("MANAGE_SUBSCRIPTION_DRAWER_TRIALER_CLOSE")

                        else -> Unit
                    }
                } catch (e: ApiException) {
                    // The drawer was already shown, so a failed plan lookup is only logged and the
                    // branch still returns true.
                    logger.logMessage(logTag, "Error retrieving current payment plan order state")
                }
                return true
            }
            18 -> {
                // Returned both when navigation reports false and when it throws ApiException.
                val failed = AuthSelectionResult
                try {
                    if ((context as AccountRepository).canOverrideAuthServer()) {
                        val navigateResult = (navigator as Navigator)
                            .navigate(NavigationDestinations.Auth0Server)
                        return if (navigateResult) AuthServerSelectionShown else failed
                    }
                    // A disabled server selection is reported as skipped, not failed.
                    return SelectionSkipped
                } catch (e: ApiException) {
                    logger.logFailure(e, logTag, "Failed to navigate to Auth0 server selection")
                    return failed
                }
            }
            25 -> {
                val outcome = PrivacyPolicyOutcome.Handled

                try {
                    val result = (navigator as Navigator)
                        .navigate(NavigationDestinations.WebPage("https://www.reader-app.example/privacy"))
                    if (result) {
                        (context as AnalyticsTracker5).logEvent("PRIVACY_POLICY_VIEWED")
                    }
                } catch (e: Exception) {
                    // Errors are swallowed; the result is Handled whether or not the page opened
                    // or the event was logged.
                    return outcome
                }
                return outcome
            }
            28 -> {
                val silent = SavePromptVariants.PRIMARY
                val userRepo = context as AccountRepository

                try {
                    val currentlyConsumingDocument = userRepo.drmAccessFlow().first()
                    // A null document returns PRIMARY, the same value used for errors.
                    if (currentlyConsumingDocument == null) {
                        logger.logWarning(logTag, "Failure to show save document prompt: current document null")
                        return silent
                    }

                    val documentId = currentlyConsumingDocument.id

                    // An already downloaded document returns SECONDARY and is never prompted.
                    val downloadedDocument = userRepo.isDownloaded(documentId)
                    if (downloadedDocument) {
                        return SavePromptVariants.SECONDARY
                    }

                    // Wait before prompting; the wait is shorter when the reduced-delay feature is on
                    val promptDelay = if (userRepo.hasSyncQuery(FeatureFlag2.ReduceSaveDocumentPromptDelay)) {
                        // 5 * 1_000 = 5_000 ms, that is 5 seconds.
                        5 * 1_000L
                    } else {
                        // 2 * 60 * 1_000 = 120_000 ms, that is 2 minutes.
                        2 * 60 * 1_000L
                    }

                    val readerType = currentlyConsumingDocument.readerType
                    when (readerType) {
                        // Only the EPUB reader waits and then prompts; other reader types return
                        // PRIMARY without waiting or navigating.
                        ReaderType.EPUB -> delay(promptDelay)
                        else -> {
                            logger.logInfo(logTag, "Failure to show save document prompt: no implementation for reader type $readerType")
                            return silent
                        }
                    }

                    (navigator as Navigator).navigate(
                        NavigationDestinations.SaveDocumentPrompt(documentId, currentlyConsumingDocument.documentType, SaveDocumentPromptSource.EPUB_READER)
                    )
                    return SavePromptVariants.TERTIARY
                } catch (e: ApiException) {
                    logger.logError(e, logTag, "Failure to show save document prompt")
                    return silent
                }
            }
            else -> {
                return try {
                    val success = (navigator as Navigator)
                        .navigate(NavigationDestinations.TermsAndConditions)
                    // The event is logged only when navigation succeeds.
                    if (success) {
                        (context as AnalyticsTracker5).logEvent("NAVIGATE_TERMS_OF_SERVICE")
                        return ViewTransitionState.REVERSE
                    }
                    return ViewTransitionState.FORWARD
                } catch (e: Exception) {
                    // A thrown exception gives the same FORWARD result as a page that was not
                    // shown.
                    ViewTransitionState.FORWARD
                }
            }
        }
    }

    // ContinuationOwner23's names for the same values.
    val variant: Int get() = caseIndex
    val primaryDependency: Any? get() = navigator
    val secondaryDependency: Any? get() = context
    val state: Any? get() = dataSource
    val caseName: String get() = logTag

    /**
     * Cases 4 and 11 have their own fallbacks (CommandResult and false); every other case falls
     * back to dataSource.
     */
    override val fallbackResult: Any? get() {
        return when (caseIndex) {
            11 -> false
            else -> dataSource
        }
    }

    override val useCaseName: String get() {
        return logTag
    }

    override suspend fun handleRequest(request: Any?): Any? {
        // Each branch casts request to the type its case expects; any other request type throws
        // ClassCastException instead of being ignored.
        return when (caseIndex) {
            0 -> {
                val dataItem = request as ModuleDestinationEvent
                sendAnalyticsEvent(dataItem)
            }
2 -> {
                val dataItem = request as BlockUserRequest
                blockUser(dataItem)
            }
3 -> {
                perform()
            }
5 -> {
                val dataItem = request as Input
                undoFeedback(dataItem)
            }
8 -> {
                val dataItem = request as ShareableDocument
                try {
                    // Joins the parts with "/": base "B", segment "s" and documentId 7 give
                    // "B/s/7".
                    ShareLinkCreated(
                        (context as Repository).shareBaseUrl() + "/" + toPathSegment(dataItem.shareType.key) + "/" + dataItem.documentId,
                    )
                } catch (error: ApiException) {
                    val errorDetails = error.error
                    // Only errors with no apiError, or whose apiError is not expected, are logged.
                    // Either way the case returns EmptyFormat instead of rethrowing.
                    if (errorDetails == null || !errorDetails.isHandled) {
                        (navigator as Logger).logError(
                            error,
                            logTag,
                            "Unexpected error getting share url"
                        )
                    }
                    EmptyFormat.INSTANCE
                }
            }
22 -> {
                val dataItem = request as DictionaryPageRequest
                openDictionaryPage(dataItem)
            }
// Cases 1 (CaseToAppendToReadingHistoryImpl) and 7 (CaseToGetReadingHistory): their bodies are in
// no file (the arms 1 and 7 in ContinuationOwner2UnbuiltCases run other constructors' cases); a
// request is logged and answered with the case's fallback rather than reaching perform().
1, 7 -> {
                logger.error(logTag, "No body for request $request")
                fallbackResult
            }
18 -> {
                perform()
            }
21 -> {
                perform()
            }
25 -> {
                perform()
            }
24 -> {
                val dataItem = request as NoteEditSource
                navigateToCreateNotes(dataItem)
            }
26 -> {
                val dataItem = request as ReaderDisplayOptionsRequest
                handleOmniMenuTapped(dataItem)
            }
27 -> {
                val dataItem = request as SearchNavigationRequest
                navigateToSearch(dataItem)
            }
28 -> {
                perform()
            }
// Cases 6, 10 and 23, whose builders no file calls, stand in ContinuationOwner2UnbuiltCases.kt (21 and 24 came back);
// case 19 moved there too (its one builder, AppComponent.documentActionCaseWithCoordinator, builds CaseToShareDocumentImpl again).
else -> {
                perform()
            }
        }
    }

    // Case 24 (CaseToNavigateNoteCreate), back from ContinuationOwner2UnbuiltCases.kt: the
    // EPUB reader's note icon (ReaderInteractionHandler) runs it through EpubReaderFragmentViewModel.
    suspend fun navigateToCreateNotes(provideNoteEditorRequest: NoteEditSource): NoteCreationResult {
        val navigator = secondDependency as Navigator
        val repository = firstDependency as AccountRepository
        try {
            // A null current document yields NoteCreationResult(false) without opening anything.
            // Only ApiException is caught below, so any other exception reaches the caller.
            return repository.drmAccessFlow().first()?.let { currentlyConsumingDocument ->
                val hasConsumeRights = repository.isReady()

                // Without consume rights the user goes to the signup account flow tagged ADD_NOTE,
                // and the result reports that the editor did not open.
                if (hasConsumeRights.not()) {
                    navigator.navigate(
                        NavigationDestinations.AccountFlow(
                            AppScreen.READER,
                            AccountFlowAction.ADD_NOTE,
                            AccountFlowPage.SIGNUP,
                            currentlyConsumingDocument.id,
                            false,
                            null,
                        ),
                    )

                    return@let NoteCreationResult(false)
                }

                val shouldFetchExistingNote = when (provideNoteEditorRequest) {
                    is NavigateNoteEditorRequest -> provideNoteEditorRequest.noteId
                    is EditFromOutsideEvent -> provideNoteEditorRequest.noteId
                    else -> null
                }

                val highlightPreview =
                    when (provideNoteEditorRequest) {
                        is NavigateNoteEditorRequest -> {
                            // A snapshot is only fetched for a new note (noteId null) that asks
                            // for a preview. If it is not ready within 300 ms, withTimeoutOrNull
                            // returns null and the editor opens without a snapshot rather than
                            // failing.
                            if (provideNoteEditorRequest.shouldShowHighlightPreview && provideNoteEditorRequest.noteId == null) {
                                // Wait at most 300 ms for the highlight snapshot
                                withTimeoutOrNull(300L) {
                                    provideNoteEditorRequest.activityHelper?.provideHighLightPreview()
                                }
                            } else {
                                null
                            }
                        }
                        is EditFromOutsideEvent -> null
                        else -> null
                    }

                // This flag follows the request even when the snapshot timed out and is null.
                val shouldShowPreviewForNewNote =
                    when (provideNoteEditorRequest) {
                        is NavigateNoteEditorRequest -> provideNoteEditorRequest.shouldShowHighlightPreview
                        is EditFromOutsideEvent -> false
                        else -> false
                    }

                // Only NavigateNoteEditorRequest loads existing text, always as EPUB. An
                // EditFromOutsideEvent opens with a null message.
                val annotationText = (provideNoteEditorRequest as? NavigateNoteEditorRequest)?.let {
                    getAnnotationText(
                        readerType = ReaderType.EPUB,
                        noteId = shouldFetchExistingNote,
                    )
                }

                val currentTask = NoteEditorParameters(
                    noteId = shouldFetchExistingNote,
                    previewText = annotationText,
                    isCreatingNewNote = shouldShowPreviewForNewNote,
                    highlightPreview = highlightPreview,
                )
                // This must be stored before dispatching, because the NoteCreation destination
                // takes no arguments of its own.
                repository.currentTask = currentTask

                val navigationResult = navigator.navigate(NavigationDestinations.NoteCreation)
                NoteCreationResult(navigationResult)
            } ?: NoteCreationResult(false)
        } catch (e: ApiException) {
            logger.d(logTag, "Navigation to Create Notes failed.")
            return NoteCreationResult(false)
        }
    }

    suspend fun getAnnotationText(readerType: ReaderType, noteId: Long?): String? {
        val repository = context as Repository
        return when (readerType) {
            ReaderType.EPUB -> {
                // The label of the first annotation since annotationId wins; if there is none, the
                // reader's current selection is used.
                if (noteId != null) {
                    repository.fetchAnnotationsSince(noteId).firstOrNull()?.preview_text
                        ?: (repository as AccountRepository).epubReaderStatusFlow().firstOrNull()?.selectedText
                } else {
                    (repository as AccountRepository).epubReaderStatusFlow().firstOrNull()?.selectedText
                }
            }

            // SOLVIREL_READER (the app's own document reader, ReaderType.PDF) yields an empty string,
            // not null, so callers can tell it apart from unsupported readers.
            ReaderType.PDF -> {
                ""
            }

            else -> {
                logger.logWarning(
                    logTag,
                    "Annotation fragments is missing for this reader type. Please implement the other readers."
                )
                null
            }
        }
    }

    suspend fun markAsFinished(d: Int) {
        // Unlike most cases, this one uses navigator as the Repository (the account repository, which
        // keeps the library actions the player's finished mark applied).
        val repository = navigator as AccountRepository
        val actions = repository.getPageList(d)
        // A null action list skips both actions, but the cached list for d is still cleared below.
        if (actions?.contains(LibraryAction.MARK_AS_FINISHED) == true) {
            repository.markFinished(listOf(d))
        }

        if (actions?.contains(LibraryAction.SAVE_TO_LIBRARY) == true) {
            // The library save applies only when SAVE_TO_LIBRARY is offered, independently of the
            // finished mark.
            // Saved with the local change time, as markFinished stamps its change.
            repository.uploadBatch(listOf(d), System.currentTimeMillis())
        }

        // Always cleared, even when no action applied, so the next getPageList(d) is not served
        // from this cache.
        repository.setCachedList(d, null)
    }

    suspend fun markAsUnfinished(d: Int) {
        val repository = navigator as AccountRepository
        val actions = repository.getPageList(d)
        if (actions?.contains(LibraryAction.MARK_AS_UNFINISHED) == true) {
            repository.markUnfinished(listOf(d))
        }

        repository.setCachedList(d, null)
    }

    /**
     * The success message is shown only after blockUser returns; if it throws, no navigation
     * happens.
     */
    suspend fun blockUserById(userId: Int) {
        (context as Repository).blockUser(userId)
        (navigator as Navigator).navigate(EphemeralMessage(PaymentEvent.USER_BLOCKED_SUCCESS))
    }

    // The other parts of this class name the same four constructor values differently: kind is
    // caseIndex, owner and firstDependency are context, service and secondDependency are navigator,
    // and fallback is dataSource.
    val kind: Int get() = caseIndex
    val owner: Any? get() = context
    val service: Any? get() = navigator
    val fallback: Any? get() = dataSource
    val firstDependency: Any? get() = context
    val secondDependency: Any? get() = navigator

    suspend fun sendAnalyticsEvent(event: ModuleDestinationEvent): SendResult {
        with(context as AnalyticsTracker5) {
            logEvent(
                "mc",
                mapOf(
                    "vi" to event.vi,
                    "mi" to event.mi
                )
            )

            return event.destination?.let {
                // A destination the sink refuses gives Unhandled; an event with no destination
                // counts as Handled.
                if ((navigator as Navigator).send(it)) SendResult.Handled else SendResult.Unhandled
            } ?: SendResult.Handled
        }
    }

    suspend fun blockUser(request: BlockUserRequest): BlockUserResult {
        with(context as AccountRepository) {
            try {
                // A user who isn't ready is sent to signup with the target user id, and nothing is
                // blocked.
                if (!isReady()) {
                    (navigator as Navigator).send(
                        AccountFlow(
                            AppScreen.REVIEWS, AccountFlowAction.BLOCK_USER, AccountFlowPage.SIGNUP, null,
                            false, request.userId
                        )
                    )

                    return BlockUserResult.FAILURE
                }

                when (request) {
                    is BlockUserConfirmed -> (navigator as Navigator).send(BlockUserConfirmDialog(request.userId))
                    is BlockUserFromDialog -> this@ContinuationOwner2.blockUserById(request.userId)
                    else -> {
                        throw AppRuntimeException(0)
                    }
                }

                return BlockUserResult.SUCCESS
            } catch (ex: ApiException) {
                (navigator as Navigator).send(EphemeralMessage(PaymentEvent.USER_BLOCKED_FAILURE))
                // The failure message is sent before this check, so silent errors still show it;
                // they only skip the error log.
                if (ex.error?.isHandled == true) return BlockUserResult.FAILURE

                logger.error(ex, logTag, "Error while attempting to block user ${request.userId} - ${ex.message}")

                return BlockUserResult.FAILURE
            }
        }
    }

    /**
     * Undoes a document feedback entry and reports the undo, or its failure, to analytics.
     */
    suspend fun undoFeedback(info: Input): FeedbackOutcome {
        val documentId: Int = info.documentId
        val tracker: AnalyticsTracker5 = owner as AnalyticsTracker5
        try {
            // Only ordinals 2 and 3 change the document's finished state. Any other feedback type
            // goes straight to the analytics event.
            when (info.feedbackToDelete.ordinal) {
                2 -> markAsFinished(documentId)
                3 -> markAsUnfinished(documentId)
            }
            tracker.logEvent(
                "PREFERENCE_FEEDBACK_UNDO",
                mapOf<String, Any?>(
                    "feedback" to Closeables.actionToString(info.feedbackToDelete), "vi" to info.pageViewId, "ri" to info.analyticsId
                )
            )
            // Undoing MARK_UNFINISHED returns here, after the analytics event, so
            // deleteDocumentFeedback is never called for it.
            if (info.feedbackToDelete === FeedbackType.MARK_UNFINISHED) {
                val resp: FeedbackOutcome = FeedbackOutcome.UNDONE
                return resp
            }
            (service as AccountRepository).deleteDocumentFeedback(documentId)
            return FeedbackOutcome.UNDONE
        } catch (t: ApiException) {
            val failure = t.error
            // Retryable failures skip the error log, but they still send the analytics error event
            // and return FAILED.
            if (failure == null || !failure.isNetworkError) {
                logger.logError(t, logTag, "Unable to delete document feedback")
            }
            tracker.logEvent(
                "PREFERENCE_FEEDBACK_ERRORS",
                mapOf<String, Any?>(
                    "action" to "undo", "feedback" to Closeables.actionToString(info.feedbackToDelete), "vi" to info.pageViewId, "ri" to info.analyticsId
                )
            )
            return FeedbackOutcome.FAILED
        }
    }





    /**
     * Stores the selected word and opens the dictionary page
     */
    suspend fun openDictionaryPage(lookup: DictionaryPageRequest): NavigationResult {
        return try {
            (context as AccountRepository).lastLookupWord = lookup.word
            val success = (navigator as Navigator).navigate(DictionaryPage)
            NavigationResult(success)
        } catch (ex: ApiException) {
            NavigationResult(false)
        }
    }

    // This file holds part 6 of 8 of the AnnotationBlockCoordinator class. This part covers the
    // handlers that create notes, open search, open a collection and handle the omni menu.
    // Used here, declared in other parts:
    //   suspend fun getAnnotationText(readerType: ReaderType, noteId: Long?): String?
    suspend fun handleOmniMenuTapped(request: ReaderDisplayOptionsRequest): ReaderDisplayOptionsResult {
        // A failed reader-key lookup must not block the analytics event, so it is logged as null.
        val logFlag: String? = try {
            (secondDependency as AccountRepository).readerVersion()
        } catch (e: ApiException) {
            null
        }

        (firstDependency as AnalyticsTracker5).logEvent(
            name = "OMNI_MENU_TAPPED",
            params =
                mapOf(
                    "selected" to "display_tools",
                    "reader_version" to logFlag,
                ),
        )
        // The result carries the inverse of isHidden, so each tap toggles visibility.
        return ReaderDisplayOptionsResult(request.isHidden.not())
    }

    suspend fun navigateToSearch(request: SearchNavigationRequest): Sentinel2 {
        val repository = firstDependency as AccountRepository
        return try {
            // Results: no current document gives SECOND, a successful EPUB dispatch gives THIRD,
            // and other readers, a refused dispatch or an ApiException give FIRST.
            repository.drmAccessFlow().first()?.run {
                when (readerType) {
                    ReaderType.EPUB -> {
                        // Both arguments defaulted (mask 3): no query; the destination itself is
                        // gated to the premium brand.
                        val searchOptions = NavigationDestinations.EpubSearch(null)

                        val isCompatible = (secondDependency as Navigator).navigate(searchOptions)
                        if (isCompatible) Sentinel2.THIRD else Sentinel2.FIRST
                    }
                    else -> {
                        logger.d(logTag, "Navigate to search not implemented for reader of type $readerType, please implement it")
                        Sentinel2.FIRST
                    }
                }
            } ?: Sentinel2.SECOND
        } catch (e: ApiException) {
            Sentinel2.FIRST
        }
    }

    // The share card screen's loggers (ShareCardViewModel).
    /**
     * Logs the page load status of a shared download, with the reader session and version when a session is active.
     */
    suspend fun logShareDownloadStatus(status: PageLoadResult): Any {
        val player: AudioPlayerController = service as AudioPlayerController
        return try {
            var doc: AudioSession? =
                player.audioState().firstOrNull()?.audioSession
            val eventData = linkedMapOf<String, Any>()
            eventData.put("page", status.page)
            eventData.put("doc_id", status.docId)
            eventData.put("status", status.status)
            eventData.put("load_time", status.loadTimeMs)
            // Without an active session, doc_session and reader_version are left out of the event
            // instead of being sent empty.
            if (doc != null) {
                eventData.put("doc_session", doc.uuid)
                eventData.put("reader_version", "v3")
            }
            (owner as AnalyticsTracker5).logEvent("SHARE_DOWNLOAD_STATUS", eventData)
            SuccessResult5.INSTANCE
        } catch (exception: Exception) {
            logger.warn(exception, logTag, "Failed to log share download status")
            fallback as FailureState
        }
    }

    /**
     * Captures the share_option_click event as SHARE_OPTION_CLICK
     */
    suspend fun logShareOptionClick(documentCta: DocumentCta): Any {
        val player = navigator as AudioPlayerController
        return try {
            // Get current session data
            val sessionData = player.audioState().firstOrNull()?.audioSession

            val properties = linkedMapOf<String, Any>(
                "page" to documentCta.page,
                "doc_id" to documentCta.docId,
                "cta" to documentCta.cta
            )

            // Add share gradient variant
            properties["share_gradient"] = "default"

            sessionData?.let {
                properties["doc_session"] = it.uuid
                properties["reader_version"] = "v3"
            }

            (context as AnalyticsTracker5).logEvent("SHARE_OPTION_CLICK", properties)
            Success6.INSTANCE
        } catch (ex: Exception) {
            logger.logError(ex, logTag, "Failed to log share option click")
            dataSource as ShareMenuClickFallback
        }
    }
}
