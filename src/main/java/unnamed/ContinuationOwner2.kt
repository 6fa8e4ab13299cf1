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
     * This constructor takes no variant and always sets 10.
     */
    constructor(navigator: Navigator, locale: Locale, logger: Logger) : this(
        locale, navigator, logger, 10, Sentinel.PRIMARY_INSTANCE, "CaseToHandleUpsellTextClickImpl",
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
     * Here the owner goes into primaryDependency, so that field is not always a navigator or
     * player.
     */
    constructor(tracker: AnalyticsTracker5?, owner: ContinuationOwner2?, logger: Logger) : this(
        tracker, owner, logger, 9, SettingsUnlockSentinel.INITIAL, "CaseToHandleSettingsUnlocksTap",
    )

    constructor(player: AudioPlayerController, tracker: AnalyticsTracker5?, logger: Logger, variant: Int) : this(
        tracker, player, logger, variant,
        when (variant) {
            17 -> SleepTimerFallback
            else -> Unit
        },
        when (variant) {
            17 -> "CaseToLogSleepTimerSheetAnalytics"
            else -> "CaseToLogAudioOmniMenuCloseImpl"
        },
    )

    /**
     * The logger is passed to the base class and also kept as primaryDependency.
     */
    constructor(repositoryHolder: Repository, logger: Logger) : this(
        // Case 8 answers EmptyFormat when the share URL can't be built.
        repositoryHolder, logger, logger, 8, EmptyFormat.INSTANCE, "CaseToGetUrlForSharingImpl",
    )

    /**
     * The repository holder is stored in state rather than a sentinel, so state is not always a
     * marker object.
     */
    constructor(repositoryHolder: Repository, navigator: Navigator, tracker: AnalyticsTracker5?, logger: Logger) : this(
        tracker, navigator, logger, 11, repositoryHolder, "caseToHideManageSubscriptionDrawerImpl",
    )

    constructor(repositoryHolder: Repository, tracker: AnalyticsTracker5?, logger: Logger, variant: Int) : this(
        tracker, repositoryHolder, logger, variant,
        when (variant) {
            // undoFeedback's failure result.
            5 -> FeedbackOutcome.FAILED
            13 -> SearchSuggestionSentinel.INSTANCE
            26 -> ReaderDisplayOptionsResult(false)
            else -> StaticInstances.INSTANCE
        },
        when (variant) {
            5 -> "CaseToDeleteDocumentFeedbackImpl"
            13 -> "CaseToLogSearchSuggestionAnalytics"
            26 -> "CaseToNavigateReaderDisplayOptions"
            else -> "CaseToCheckUnacknowledgedPurchases"
        },
    )

    /**
     * Field roles are reversed compared with the repository and tracker overload. The player is
     * primary and the repository holder is secondary.
     */
    constructor(repositoryHolder: Repository, player: AudioPlayerController, logger: Logger, variant: Int) : this(
        repositoryHolder, player, logger, variant,
        when (variant) {
            7 -> LegacyReadingHistory(CollectionUtils3.DEFAULT)
            // Unlike the other cases, state is built through CoroutineLauncher.create on each
            // construction rather than taken from a shared instance.
            else -> CoroutineLauncher.create(ReadingHistorySentinel.INSTANCE)
        },
        when (variant) {
            7 -> "CaseToGetReadingHistory"
            else -> "CaseToAppendToReadingHistoryImpl"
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

    /**
     * Parameter order decides the overload. Passing the tracker first selects one of the
     * share-logging cases (15, 16, else), while passing the player first selects the sleep-timer
     * or omni-menu case.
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
     * The tracker is accepted here but not kept in any field.
     */
    constructor(repositoryHolder: Repository, tracker: AnalyticsTracker5?, navigator: Navigator, logger: Logger) : this(
        repositoryHolder, navigator, logger, 6, SentinelValues.FIRST, "CaseToDeleteNoteHighlight",
    )

    constructor(tracker: AnalyticsTracker5?, navigator: Navigator, logger: Logger) : this(
        // Case 0 sends the event's destination (sendAnalyticsEvent); a refused one is Unhandled.
        tracker, navigator, logger, 0, SendResult.Unhandled, "CaseToNavigateToModuleDestination",
    )

    /**
     * The playback repository is stored as state and may be null, so state can be null for variant
     * 4.
     */
    constructor(player: AudioPlayerController, tracker: AnalyticsTracker5?, playbackRepository: PlaybackRepository?, logger: Logger) : this(
        tracker, player, logger, 4, playbackRepository, "CaseToControlAudioPlayer",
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
                    if (!userRepo.isReady) {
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
                            "Error occurred while checking for unacknowledged Google Play purchases - ${e.message} - ${e.errorCode} - ${e.label}"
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
            9 -> {
                (context as AnalyticsTracker5).logEvent(
                    "BUTTON_CLICK",
                    mapOf(
                        "type" to "premium_credits",
                        "cta" to "unlock_history",
                        "page" to "accounts"
                    )
                )

                val authResult = UseCaseRunner.execute(navigator as ContinuationOwner2, AuthCheckQuery)

                return when (authResult) {
                    AuthCheckRequest -> AuthNavigationResult.REQUESTED
                    AuthSuccess -> AuthNavigationResult.SUCCEEDED
                }
            }
            10 -> {
                val shown = (navigator as Navigator).navigate(
                    NavigationDestinations.WebPage(AppUtils3.getSupportArticleUrl(context as Locale))
                )

                return when (shown) {
                    // true maps to SECONDARY_INSTANCE and false to PRIMARY_INSTANCE.
                    true -> Sentinel.SECONDARY_INSTANCE
                    false -> Sentinel.PRIMARY_INSTANCE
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
            12 -> {
                val audioPlayer = navigator as AudioPlayerController
                val displayedSession = audioPlayer.audioState().firstOrNull()
                // An empty queue logs no event.
                if (displayedSession != null) {
                    (context as AnalyticsTracker5).logEvent(
                        "MENU_ACTION",
                        mapOf(
                            "action" to "close",
                            "page" to "audio_player",
                            "doc_id" to displayedSession.docId,
                            "doc_session" to displayedSession.audioSession.uuid,
                            "reader_version" to "v3"
                        )
                    )
                }
                return Unit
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
                    val downloadedDocument = userRepo.containsFeatureId(documentId)
                    if (downloadedDocument) {
                        return SavePromptVariants.SECONDARY
                    }

                    // Wait before prompting; the wait is shorter when the reduced-delay feature is on
                    val promptDelay = if (userRepo.hasSyncQuery(SyncQuery.ReduceSaveDocumentPromptDelay)) {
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
                        NavigationDestinations.SaveDocumentPrompt(documentId, currentlyConsumingDocument.documentType)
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
            4 -> CommandResult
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
                val dataItem = request as AnalyticsEvent
                sendAnalyticsEvent(dataItem)
            }
1 -> {
                val dataItem = request as ResultRequest
                fetchAndMapResult(dataItem)
            }
2 -> {
                val dataItem = request as BlockUserRequest
                blockUser(dataItem)
            }
3 -> {
                perform()
            }
4 -> {
                val dataItem = request as CommandRequest
                handleCommand(dataItem)
            }
5 -> {
                val dataItem = request as Input
                undoFeedback(dataItem)
            }
6 -> {
                val dataItem = request as DeleteAnnotationRequest
                deleteAnnotation(dataItem)
            }
7 -> {
                val dataItem = request as AudioItemsRequest
                fetchAudioItems(dataItem)
            }
8 -> {
                val dataItem = request as ShareableDocument
                try {
                    // Joins the parts with "/": base "B", segment "s" and documentId 7 give
                    // "B/s/7".
                    ShareUrl(
                        shareBaseUrl((context as Repository).cacheWriter) + "/" + toPathSegment(dataItem.shareType.key) + "/" + dataItem.documentId,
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
9 -> {
                perform()
            }
10 -> {
                perform()
            }
11 -> {
                perform()
            }
12 -> {
                perform()
            }
13 -> {
                val dataItem = request as SuggestionEvent
                // Read once before branching so both event kinds report the same session id.
                val sessionId = (navigator as Repository).getSessionId()
                when (dataItem) {
                    is SuggestionsCancelledEvent -> {
                        (context as AnalyticsTracker5).logEvent(
                            "SUGGESTED_QUERY_CANCELLED",
                            mapOf(
                                "search_session_id" to sessionId,
                                "source" to when (dataItem.source) {
                                    // As an expression this when must cover every
                                    // SearchSuggestionType value, so adding a value stops
                                    // compilation until it is mapped here.
                                    SearchSuggestionType.RECENT_SEARCH -> "recent_search"
                                    SearchSuggestionType.QUERY_SUGGESTER -> "query_suggester"
                                },
                                "query_typed" to dataItem.queryTyped,
                                "suggestions" to dataItem.allSuggestionTexts,
                            ),
                        )
                    }

                    is SuggestionTapped -> {
                        (context as AnalyticsTracker5).logEvent(
                            "SUGGESTED_QUERY_TAPPED",
                            mapOf(
                                "search_session_id" to sessionId,
                                "source" to when (dataItem.source) {
                                    SearchSuggestionType.RECENT_SEARCH -> "recent_search"
                                    SearchSuggestionType.QUERY_SUGGESTER -> "query_suggester"
                                },
                                "query" to dataItem.suggestionText,
                                "tracking_id" to dataItem.trackingId,
                                "query_typed" to dataItem.queryTyped,
                                "suggestions" to dataItem.allSuggestionTexts,
                            ),
                        )
                    }
                }
                // Returned for both event kinds once the event has been logged.
                SuggestionEventLogged
            }
14 -> {
                val dataItem = request as SearchActionRequest
                handleSearchAction(dataItem)
            }
15 -> {
                val dataItem = request as SearchEventRequest
                logSearchEvent(dataItem)
            }
16 -> {
                val dataItem = request as SearchFilterEventRequest
                logSearchFilterEvent(dataItem)
            }
17 -> {
                val dataItem = request as SleepTimerSheetEvent
                logSleepTimerSheetEvent(dataItem)
            }
18 -> {
                perform()
            }
19 -> {
                val dataItem = request as AuthenticatedUrlRequest
                openAuthenticatedWebpage(dataItem)
            }
20 -> {
                val dataItem = request as CollectionRequest
                navigateToCollection(dataItem)
            }
21 -> {
                perform()
            }
22 -> {
                val dataItem = request as DictionaryPageRequest
                openDictionaryPage(dataItem)
            }
23 -> {
                onLatestFollowingRowTapped()
            }
24 -> {
                val dataItem = request as NoteCreateRequest
                navigateToCreateNotes(dataItem)
            }
25 -> {
                perform()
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
else -> {
                perform()
            }
        }
    }

    suspend fun onLatestFollowingRowTapped(): LatestFollowingTapResult {
        return try {
            // The tap is logged only when navigate returns true. An exception from navigate or
            // logEvent yields IGNORED, so nothing reaches the caller.
            if ((navigator as Navigator).navigate(LatestFollowingPage)) {
                (context as AnalyticsTracker5).logEvent(
                    "LIBRARY_LATEST_FOLLOWING_ROW_TAPPED",
                    mapOf("source" to "saved_following"),
                )
                LatestFollowingTapResult.HANDLED
            } else {
                LatestFollowingTapResult.IGNORED
            }
        } catch (e: Exception) {
            LatestFollowingTapResult.IGNORED
        }
    }

    suspend fun getAnnotationText(readerType: ReaderType, annotationId: Long?): String? {
        val repository = context as Repository
        return when (readerType) {
            ReaderType.EPUB_READER -> {
                // The label of the first annotation since annotationId wins; if there is none, the
                // reader's current selection is used.
                if (annotationId != null) {
                    firstValueOrNull(repository.fetchAnnotationsSince(annotationId))?.label
                        ?: firstValueOrNull(repository.observeReaderStatus())?.selectedText
                } else {
                    firstValueOrNull(repository.observeReaderStatus())?.selectedText
                }
            }

            // SOLVIREL_READER yields an empty string, not null, so callers can tell it apart from
            // unsupported readers.
            ReaderType.SOLVIREL_READER -> {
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

    suspend fun showNoteDeletionWarning(annotation: AnnotationEntry, relatedAnnotations: List<AnnotationEntry>) {
        (context as Repository).pendingNoteDeletion = AnnotationDeletion(annotation.id, null, false, null)
        (navigator as Navigator).navigate(NoteDeletionWarning)
        // Only the main annotation id goes into the pending deletion; the related ids are just
        // logged.
        val relatedIds = relatedAnnotations.map { it.id }
        logger.logInfo(
            logTag,
            "Show warning before trying to delete the annotation ${annotation.id} and its associated annotations $relatedIds"
        )
    }

    suspend fun markAsFinished(d: Int) {
        // Unlike most cases, this one uses navigator as the Repository.
        val repository = navigator as Repository
        val f = repository.getPageList(d)
        // A null action list skips both actions, but the cached list for d is still cleared below.
        if (f?.contains(LibraryAction.MARK_AS_FINISHED) == true) {
            repository.markFinished(listOf(d))
        }

        if (f?.contains(LibraryAction.SAVE_TO_LIBRARY) == true) {
            // The library save applies only when SAVE_TO_LIBRARY is offered, independently of the
            // finished mark.
            repository.saveToLibrary(listOf(d), repository.audioTimeDisplay())
        }

        // Always cleared, even when no action applied, so the next getPageList(d) is not served
        // from this cache.
        repository.setCachedList(d, null)
    }

    suspend fun markAsUnfinished(d: Int) {
        val repository = navigator as Repository
        val f = repository.getPageList(d)
        if (f?.contains(LibraryAction.MARK_AS_UNFINISHED) == true) {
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
        (navigator as Navigator).navigate(EphemeralMessage(EphemeralMessageType.USER_BLOCKED_SUCCESS))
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

    suspend fun removeAnnotationsAndNotify(annotation: ParentResult, associatedAnnotations: List<ParentResult>) {
        with(context as AccountRepository) {
            // The document is read once, so every removal below is processed against the same
            // document.
            val currentDocument = drmAccessFlow().first() as CurrentlyConsumingDocument
            val processResult = MultiStageSuspendLambda2(currentDocument, this@ContinuationOwner2, null, 24)

            removeAnnotation(annotation)
            processResult(annotation)
            associatedAnnotations.forEach {
                removeAnnotation(it)
                processResult(it)
            }

            logger.info(
                logTag, "Annotation ${annotation.getTimestamp()} removed along with its associated annotations " +
                        "${associatedAnnotations.map { it.getTimestamp() }}"
            )
            // The session is set before the deletion message is sent.
            activeSession = DeletedAnnotations(annotation, associatedAnnotations)
            (navigator as Navigator).send(AnnotationDeletedMessage(annotation.id))
        }
    }

    suspend fun sendAnalyticsEvent(event: AnalyticsEvent): SendResult {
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

    suspend fun fetchAndMapResult(position: ResultRequest): Any {
        // This case's fallback result (dataSource), returned as it is.
        val fallback = dataSource as Any
        with(context as AccountRepository) {
            try {
                when (position) {
                    is EmptyRequest -> {
                        // With no saved position or no matching document, the fallback is returned
                        // unchanged.
                        val saved = (navigator as PositionSource).currentPositionFlow().firstOrNull()
                            ?: return fallback
                        val document = findDocument(saved.documentId) ?: return fallback
                        // Documents that can't sync or are restricted report SyncDone without
                        // syncing.
                        if (!document.canSync || document.isRestricted) return ResultFactory.wrap(SyncDone)

                        // A position with no page info is synced as page 0.
                        val pageNumber = saved.pageInfo?.pageNumber ?: 0
                        val records = readingPositionsFlow(saved.documentId).first()
                        val progression = saved.location.progression
                        fetchAndApplySyncResult(
                            saved.documentId,
                            progression,
                            pageNumber,
                            (progression - PositionMath.pageStart(saved.layout.origin, saved.pageInfo)).toInt()
                        )
                        // Pruning runs only with three or more records: with 5 records the first 3
                        // are removed and the last 2 kept. The list was read before the sync call.
                        if (records.size >= 3) {
                            // Removes all but the last two records
                            records.take(records.size - 2).forEach {
                                removeReadingPosition(saved.documentId, it.recordId)
                            }
                        }
                        return ResultFactory.wrap(SyncDone)
                    }
                    is LegacyReadingPosition -> {
                        if (!position.document.canSync || position.document.isRestricted) return ResultFactory.wrap(SyncDone)

                        val record = fetchAndApplySyncResult(
                            position.document.id,
                            position.offset,
                            position.chapter,
                            position.reference
                        )
                        // A null record from the sync means it failed.
                        return if (record != null) ResultFactory.wrap(SyncDone) else ResultFactory.wrap(SyncFailed)
                    }
                    else -> throw AppRuntimeException(0)
                }
            } catch (ex: ApiException) {
                // An ApiException from either branch becomes SyncFailed rather than propagating.
                return ResultFactory.wrap(SyncFailed)
            }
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
                mapOf<String, Any>(
                    "feedback" to FeedbackLabels.toLabel(info.feedbackToDelete), "vi" to info.pageViewId, "ri" to info.analyticsId
                )
            )
            // Undoing MARK_UNFINISHED returns here, after the analytics event, so
            // deleteDocumentFeedback is never called for it.
            if (info.feedbackToDelete === FeedbackType.MARK_UNFINISHED) {
                val resp: FeedbackOutcome = FeedbackOutcome.UNDONE
                return resp
            }
            (service as AudioPlayerController).deleteDocumentFeedback(documentId)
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
                mapOf<String, Any>(
                    "action" to "undo", "feedback" to FeedbackLabels.toLabel(info.feedbackToDelete), "vi" to info.pageViewId, "ri" to info.analyticsId
                )
            )
            return FeedbackOutcome.FAILED
        }
    }

    /**
     * Resolves the annotation to delete and either shows a delete warning for its linked notes or removes it directly.
     */
    suspend fun deleteAnnotation(kind: StatusChecks): SentinelValues {
        val current: AudioPlayerController = owner as AudioPlayerController
        return try {
            val idToDelete: Long
            if (kind is DeleteNoteRequest) {
                idToDelete = kind.annotationId
            } else if (kind is DeleteAnnotationRequest) {
                // A missing current task or annotation id returns FIRST, the same result as a
                // missing annotation or a caught data error.
                val task = current.currentTask ?: return SentinelValues.FIRST
                idToDelete = task.annotationId ?: return SentinelValues.FIRST
            } else {
                throw AppRuntimeException(0)
            }
            logger.logDebug(logTag, "Request to delete annotation $idToDelete")
            val list: Annotation2? = current.fetchAnnotationsSince(idToDelete).first()
            if (list == null) {
                logger.logWarning(
                    logTag,
                    "Requesting removal of annotation that does not exist, localID= $idToDelete"
                )
            } else {
                // Notes that share the highlight's location are deleted together with it
                val doc: List<Annotation2> = if (kind.isSupported() && list is Highlight) {
                    val annotations = current.fetchPage2(list.docId).first()
                    val note: MutableList<Annotation2> = ArrayList()
                    for (each in annotations) {
                        // A note is paired only when its location equals the highlight's exactly,
                        // among annotations on the highlight's own document.
                        if (each is Note && each.location == list.location) {
                            logger.logDebug(
                                logTag,
                                "Found highlight/note pairs: ${list.localId} & ${each.localId}"
                            )
                            note.add(each)
                        }
                    }
                    note
                } else {
                    emptyList()
                }
                // The document is removed at once when the warning is disabled or no paired notes
                // were found. The warning is shown only when both hold.
                if (!kind.isEnabled() || !doc.isNotEmpty()) {
                    removeAnnotationsAndNotify(list, doc)
                    return SentinelValues.THIRD
                }
                showDeleteAnnotationWarning(list, doc)
                return SentinelValues.SECOND
            }
            SentinelValues.FIRST
        } catch (t: ApiException) {
            val failure = t.error
            if (failure == null || !failure.isNetworkError) {
                logger.logError(t, logTag, "Data error from deleting annotation - $t")
            }
            SentinelValues.FIRST
        }
    }

    /**
     * Resolves the requested document and loads its audio items, either as a flow or as a list.
     */
    suspend fun fetchAudioItems(request: AudioItemsRequest): Any {
        val preview: JumpBackDocument
        val player: AudioPlayerController = service as AudioPlayerController
        val current: AudioPlayerController = owner as AudioPlayerController
        if (request is JumpBackRequest) {
            preview = request.jumpBack
        } else {
            // With no playback state, the document comes from the last saved progress. Either
            // lookup failing returns the fallback history.
            if (player.audioState().first() === null) {
                val prevProgress = current.lastProgress ?: return fallback as LegacyReadingHistory
                preview = current.getPreviewChapter(prevProgress.documentId())
                    ?: return fallback as LegacyReadingHistory
            } else {
                val info: AudioPlaybackState = player.audioState().first()
                    ?: return fallback as LegacyReadingHistory
                preview = current.getPreviewChapter(info.docId)
                    ?: return fallback as LegacyReadingHistory
            }
        }
        val docType: DocumentType = preview.status
        // Items load only for NCX documents with no missing page. Otherwise an empty single-value
        // flow stands in, so both branches below still get a flow.
        val loadInfo = if (preview.ncxHTML && !preview.isMissingPage) {
            current.loadInfo(preview.id)
        } else {
            flowOf(emptyList<Any>())
        }
        // A shared live flow is returned only for audiobooks when request equals SourceType.NONE.
        // Every other case takes a one-time snapshot.
        return if (docType === DocumentType.AUDIOBOOK && request == SourceType.NONE) {
            AudioPlayerIndicator(FlowViewUtils.asSharedFlow(TransformFlow(loadInfo, this, preview, 0)))
        } else {
            LegacyReadingHistory(loadInfo.first())
        }
    }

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

    // Holds the handlers that log share and sleep timer analytics and that open the authenticated webpage
    // and the dictionary page. The collaborators are held loosely typed and each handler casts them to the
    // type it works with.
    /**
     * Captures the share_menu_close event as SHARE_MENU_CLOSE
     */
    suspend fun logShareMenuClose(pageId: DocumentPageId): Any {
        // The cast runs before the try, so a navigator that is not an AudioPlayer throws to the
        // caller instead of returning the fallback.
        val player = navigator as AudioPlayerController
        return try {
            // Get current session data
            val sessionData = player.audioState().firstOrNull()?.audioSession

            // linkedMapOf keeps insertion order, so properties reach the tracker as page, doc_id,
            // then the session fields.
            val properties = linkedMapOf<String, Any>(
                "page" to pageId.page,
                "doc_id" to pageId.docId
            )

            // With no session value, doc_session and reader_version are left out, and only page
            // and doc_id are logged.
            sessionData?.let {
                properties["doc_session"] = it.uuid
                properties["reader_version"] = "v3"
            }

            (context as AnalyticsTracker5).logEvent("SHARE_MENU_CLOSE", properties)
            ShareMenuCloseSuccess
        } catch (ex: Exception) {
            logger.logError(ex, logTag, "Failed to log share menu close")
            // This cast runs inside the catch block, so if dataSource is not a
            // ShareMenuCloseFallback, the ClassCastException escapes to the caller.
            dataSource as ShareMenuCloseFallback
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

    /**
     * Captures sleep timer sheet events
     */
    suspend fun logSleepTimerSheetEvent(event: SleepTimerSheetEvent): Any {
        // Both casts run before the try, so a wrong collaborator type throws instead of returning
        // the fallback.
        val fallback = dataSource as SleepTimerFallback
        val player = navigator as AudioPlayerController
        return try {
            // Get current playback state
            val durationData = player.audioState().firstOrNull()

            // With no playback state, no event is logged and the fallback is returned.
            if (durationData == null) {
                logger.logWarn(logTag, "No playback state available for analytics logging")
                return fallback
            }

            val baseProperties = mapOf(
                "doc_id" to durationData.docId,
                "doc_session" to durationData.audioSession.uuid,
                "reader_version" to "v3"
            )

            val tracker = context as AnalyticsTracker5
            when (event) {
                is SleepTimerSheetOpened -> {
                    tracker.logEvent("ACTIVE_TIMER_SHEET_OPEN", baseProperties)
                }

                is AddOneMinuteEffect -> {
                    // The plus operator builds a new map, so baseProperties stays unchanged for
                    // the other branches.
                    val properties = baseProperties + mapOf("destination_value" to event.destinationValueMillis)
                    tracker.logEvent("ACTIVE_TIMER_SHEET_ADD_ONE", properties)
                }

                is AddFiveMinutesEffect -> {
                    val properties = baseProperties + mapOf("destination_value" to event.destinationValueMillis)
                    tracker.logEvent("ACTIVE_TIMER_SHEET_ADD_FIVE", properties)
                }

                is EndSectionEffect -> {
                    tracker.logEvent("ACTIVE_TIMER_SHEET_END_SECTION", baseProperties)
                }

                is CancelEffect -> {
                    tracker.logEvent("ACTIVE_TIMER_SHEET_CANCEL", baseProperties)
                }

                is CloseEffect -> {
                    tracker.logEvent("ACTIVE_TIMER_CLOSE", baseProperties)
                }
            }

            ActionDone

        } catch (ex: ApiException) {
            logger.logError(ex, logTag, "Failed to log sleep timer sheet analytics")
            fallback
        }
    }

    /**
     * Opens the authenticated webpage after loading the values it needs from the account repository.
     * Returns AuthenticationUnavailable when the user is not logged in, navigation fails or loading fails.
     */
    suspend fun openAuthenticatedWebpage(request: AuthenticatedUrlRequest): Any {
        val authRepository = context as AuthRepository
        return try {
            val isLoggedIn = authRepository.isLoggedIn()
            // Login is checked first, so the token and URL are never requested for a logged-out
            // user.
            if (!isLoggedIn) {
                logger.log(logTag, "User is not logged in")
                return AuthenticationUnavailable
            }

            val url = when (request) {
                TokenWebpageRequest -> authRepository.getWebToken()
                PlainWebpageRequest -> authRepository.getProfileWebviewUrl()
            }
            val appNavigator = navigator as Navigator
            val fullName = authRepository.getFullName()
            val userId = authRepository.getUserId()
            // These hooks run before navigation, so they still fire when navigate returns false.
            authRepository.onCredentialsLoaded()
            authRepository.onWebpageRequested()
            val destination = AuthenticatedWebpage(fullName, userId, url)

            val success = appNavigator.navigate(destination)
            if (!success) {
                logger.log(logTag, "Failed to navigate to webview")
                return AuthenticationUnavailable
            }
            AuthenticatedWebpageOpened
        } catch (ex: ApiException) {
            logger.logException(ex, logTag, "Error retrieving authentication information")
            AuthenticationUnavailable
        }
    }

    /**
     * Stores the selected word and opens the dictionary page
     */
    suspend fun openDictionaryPage(lookup: DictionaryLookup): NavigationResult {
        return try {
            (context as AuthRepository).setLanguageWord(lookup.word)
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
    suspend fun navigateToCreateNotes(provideNoteEditorRequest: NoteEditorRequest): NoteCreationResult {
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
                    navigator.dispatch(
                        action = NavigationDestinations.AccountFlow(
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
                                    provideNoteEditorRequest.activityHelper.provideHighLightPreview()
                                }
                            } else {
                                null
                            }
                        }
                        is EditFromOutsideEvent -> null
                    }

                // This flag follows the request even when the snapshot timed out and is null.
                val shouldShowPreviewForNewNote =
                    when (provideNoteEditorRequest) {
                        is NavigateNoteEditorRequest -> provideNoteEditorRequest.shouldShowHighlightPreview
                        is EditFromOutsideEvent -> false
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
                    noteMessage = annotationText,
                    shouldShowPreviewForNewNote = shouldShowPreviewForNewNote,
                    snapshot = highlightPreview,
                )
                // This must be stored before dispatching, because the NoteCreation destination
                // takes no arguments of its own.
                repository.currentTask = currentTask

                val navigationResult = navigator.dispatch(NavigationDestinations.NoteCreation)
                NoteCreationResult(navigationResult)
            } ?: NoteCreationResult(false)
        } catch (e: ApiException) {
            logger.d(logTag, "Navigation to Create Notes failed.")
            return NoteCreationResult(false)
        }
    }

    suspend fun handleOmniMenuTapped(request: ReaderDisplayOptionsRequest): ReaderDisplayOptionsResult {
        // A failed reader-key lookup must not block the analytics event, so it is logged as null.
        val logFlag: String? = try {
            (secondDependency as Repository).readerKey()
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

    suspend fun navigateToSearch(request: SearchRequest): Sentinel2 {
        val repository = firstDependency as AccountRepository
        return try {
            // Results: no current document gives SECOND, a successful EPUB dispatch gives THIRD,
            // and other readers, a refused dispatch or an ApiException give FIRST.
            repository.drmAccessFlow().first()?.run {
                when (readerType) {
                    ReaderType.EPUB -> {
                        val searchOptions = NavigationDestinations.EpubSearch(
                            false,
                            BrandSelection(listOf(BrandIdentity.PREMIUM)),
                            3,
                        )

                        val isCompatible = (secondDependency as Navigator).dispatch(searchOptions, repository.cacheWriter)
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

    suspend fun navigateToCollection(request: CollectionSource): SharedSentinel {
        try {
            val analyticsInfo = request.analyticsInfo
            // Tracking runs before navigation and regardless of its result. If it throws,
            // navigation is skipped and PRIMARY is returned.
            trackCollectionNavigation(
                firstDependency as AnalyticsTracker,
                analyticsInfo.relatedDocumentType,
                analyticsInfo.sourcePage,
                analyticsInfo.readerType,
                analyticsInfo.sourcePageContentId,
            )
            val result = (secondDependency as Navigator).dispatch(
                action = NavigationDestinations.Collection(
                    referrer = request.referrer,
                    collectionId = request.collectionId,
                    isCuratedCollectionFromMediaType = request.isCurated,
                ),
            )

            if (result) {
                return SharedSentinel.SECONDARY
            }
            logger.w(logTag, "Failure to navigate to collection ${request.collectionId}")
            return SharedSentinel.PRIMARY
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Trial errors are expected and not logged
            if (e is ApiException) {
                // Trial errors return PRIMARY silently, while all other failures are logged.
                val error = e.error
                if (error != null && error.isTrialError) {
                    return SharedSentinel.PRIMARY
                }
            }
            logger.e(e, logTag, "Failure to navigate to collection ${request.collectionId}")
            return SharedSentinel.PRIMARY
        }
    }
}
