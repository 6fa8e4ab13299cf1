/*
 * Runs one of many small use cases through a single handler class chosen by an integer case id.
 * Each constructor stores that id, one dependency typed as Any (a repository, navigator, analytics
 * tracker, player controller or carousel data source), a fallback result and a log name.
 * handleRequest switches on caseId and casts both the request and the dependency to the types the
 * chosen case expects. It then either answers inline or delegates to a helper, and handleIdRequest
 * and handleUnitRequest switch on caseId again. The top-level helpers at the end build chapter
 * rows for the browsable-document case and supply the skip check for simple navigation.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import com.solvirel.domain.entities.NavigationDestinations.AlertDialog
import com.solvirel.domain.entities.NavigationDestinations.AllEpisodesPage
import com.solvirel.domain.entities.NavigationDestinations.BookPage
import com.solvirel.domain.entities.NavigationDestinations.CloseGenericDrawer
import com.solvirel.domain.entities.NavigationDestinations.ContactUs
import com.solvirel.domain.entities.NavigationDestinations.DeviceStorageSettings
import com.solvirel.domain.entities.NavigationDestinations.DocumentList
import com.solvirel.domain.entities.NavigationDestinations.EditorialList
import com.solvirel.domain.entities.NavigationDestinations.Home
import com.solvirel.domain.entities.NavigationDestinations.InterestPage
import com.solvirel.domain.entities.NavigationDestinations.LibraryFollowing
import com.solvirel.domain.entities.NavigationDestinations.UserDocumentList
import com.solvirel.domain.entities.NavigationDestinations.WebPage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class UseCaseHandler : BaseUseCase {

    /**
     * Selects the arm in handleRequest, handleIdRequest and handleUnitRequest. Each arm casts
     * dependency to a fixed type, so an id paired with the wrong constructor throws
     * ClassCastException instead of returning the fallback.
     */
    val caseId: Int
    /**
     * Held as Any and cast per case. Arms built from the Repository constructors cast it to
     * AccountRepository, so the object passed in must also be one.
     */
    val dependency: Any
    /**
     * Exposed through fallbackResult, and also returned directly by handleIdRequest's else arm and
     * by case 28 when selecting a server throws.
     */
    val fallback: Any
    /**
     * Passed as the tag to every logger call below, so log lines name the case that produced them.
     */
    val caseName: String

    // Fallback result and name depend on the use case id.
    constructor(repository: Repository, logger: Logger, caseId: Int) : super(logger) {
        this.caseId = caseId
        dependency = repository
        // Any id not listed here, 1 included, lands in the else arm; for example caseId 1 gets
        // SubscribeNowFailed and the become-subscriber name.
        fallback = when (caseId) {
            2 -> ClearSearchResult.NotCleared
            3 -> AudioBackgroundColor(null)
            4 -> EntitlementsUnavailable
            5 -> ContentTypeNameUnavailable
            6 -> BrowsableDocumentUnavailable
            7 -> PayNowPlanUnavailable
            8 -> SearchSuggestionsUnavailable
            9 -> ThumbnailUnavailable
            21 -> PeekResult.Failed
            22 -> WebSearchNotPerformed
            24 -> RefuseToFollowResult.Failed
            25 -> ResetProgressFailed
            26 -> RestoreAnnotationResult.Failed
            27 -> ShareCardNotSaved
            28 -> Auth0ServerSelectionFailed
            else -> SubscribeNowFailed
        }
        caseName = when (caseId) {
            2 -> "CaseToClearEpubSearchImpl"
            3 -> "CaseToGetCurrentAudioBackgroundColor"
            4 -> "CaseToGetDocumentEntitlementsImpl"
            5 -> "CaseToGetContentTypeNameImpl"
            6 -> "CaseToGetBrowsableDocumentImpl"
            7 -> "CaseToGetPayNowPlanDetailsImpl"
            8 -> "CaseToGetSearchSuggestionsImpl"
            9 -> "CaseToGetThumbnailData"
            21 -> "CaseToPeekAtEpubPosition"
            22 -> "CaseToPerformWebSearchImpl"
            24 -> "CaseToRefuseToFollowItemImpl"
            25 -> "CaseToResetReadingProgressImpl"
            26 -> "CaseToRestoreDeletedNoteHighlightImpl"
            27 -> "CaseToSaveShareCardImage"
            28 -> "CaseToSelectNewAuth0Server"
            else -> "CaseToBecomeSubscriberNow"
        }
    }

    /**
     * Fixes caseId to 11, which handleUnitRequest answers by asking the navigator to close the
     * drawer; only the navigator becomes the dependency.
     */
    constructor(navigator: Navigator, repository: Repository, logger: Logger) : super(logger) {
        caseId = 11
        dependency = navigator
        fallback = FeedbackMenuResult.NotHidden
        caseName = "CaseTohideDocFeedbackMenu"
    }

    /**
     * Same types as the first constructor with the parameters in another order; case 23 gets the
     * first-session values and every other id gets the onboarding ones.
     */
    constructor(logger: Logger, repository: Repository, caseId: Int) : super(logger) {
        this.caseId = caseId
        dependency = repository
        fallback = when (caseId) {
            23 -> FirstSessionNotRecorded
            else -> OnboardingNotCompleted
        }
        caseName = when (caseId) {
            23 -> "CaseToRecordFirstEverAppSessionImpl"
            else -> "CaseToMarkWebViewOnboardingCompleteImpl"
        }
    }

    /**
     * Ids other than 12 fall to the else arm, which is also where id 0, the module recommendation
     * click tracked in handleRequest, takes its Idle fallback.
     */
    constructor(analytics: AnalyticsTracker5, logger: Logger, caseId: Int) : super(logger) {
        this.caseId = caseId
        dependency = analytics
        fallback = when (caseId) {
            12 -> LatencyNotLogged
            else -> ModuleRecommendationResult.Idle
        }
        caseName = when (caseId) {
            12 -> "CaseToLogAudioPlayerLoadingToReadyLatency"
            else -> "CaseToNavigateToModuleRecommendation"
        }
    }

    // The AudioPlayerController constructor came back (ModelFactory's audio player case builds
    // its case 29, the seek preview); the alternate-sample case it names stays built by no file.
    constructor(player: AudioPlayerController, logger: Logger, caseId: Int) : super(logger) {
        this.caseId = caseId
        dependency = player
        fallback = when (caseId) {
            // setSeekPreviewPosition returns Unit, so Unit also serves as this case's fallback.
            29 -> Unit
            else -> AlternateSampleState(17, false)
        }
        caseName = when (caseId) {
            29 -> "CaseToSetSeekPreviewPositionImpl"
            else -> "CaseToObserveAlternateSamplePlayingImpl"
        }
    }

    constructor(navigator: Navigator, logger: Logger, caseId: Int) : super(logger) {
        this.caseId = caseId
        dependency = navigator
        // All of ids 15 to 19 return the navigator's outcome from helpers below; any other id gets
        // the report-issue values.
        fallback = when (caseId) {
            15 -> ViewAllResult.NotNavigated
            16 -> Unit
            17 -> SimpleNavigationFailed
            18 -> AllEpisodesNotOpened
            19 -> UrlNavigationResult(false)
            else -> ReportIssueNotHandled
        }
        caseName = when (caseId) {
            15 -> "CaseToNavigateCarouselViewAll"
            16 -> "CaseNavigateDeviceStorage"
            17 -> "CaseToNavigateSimpleDestination"
            18 -> "CaseToNavigateToPodcastAllEpisodesImpl"
            19 -> "CaseToNavigateUrlBrowser"
            else -> "CaseToHandleReportIssueResult"
        }
    }

    /**
     * Fixes caseId to 13: the carousel data source records a view on the IO dispatcher in
     * handleRequest.
     */
    constructor(preferences: CarouselDataSource, logger: Logger) : super(logger) {
        caseId = 13
        dependency = preferences
        fallback = CarouselViewResult.Failed
        caseName = "CaseToViewDocumentCarouselImpl"
    }

    /**
     * Both overrides return values fixed at construction and never change afterwards.
     */
    override val useCaseName: String get() {
        return caseName
    }

    override val fallbackResult: Any get() {
        return fallback
    }

    /**
     * The request is untyped and each arm casts it, so a request of the wrong type throws
     * ClassCastException rather than yielding the fallback. Ids not matched by a numbered arm go
     * to the final else arm.
     */
    override suspend fun handleRequest(request: Any?): Any {
        return when (caseId) {
            // Cases 2 to 4, 8, 10, 12, 14, 16, 20, 22 and 27 are built by no file: their arms here and in
            // handleUnitRequest, with the methods only they call, moved word for word to the kept-out
            // UseCaseHandlerUnbuiltCases.kt.
            0 -> {
                // Analytics are sent only when the item has a reference id, but Tracked is
                // returned either way.
                val click = request as ModuleRecommendationClick
                val item = click.item
                if (item.referenceId != null) {
                    val analytics = dependency as AnalyticsTracker5
                    // A search module item logs its own event, with its position converted to a
                    // string; any other item logs the short event with the click's view id.
                    if (item is SearchModuleItem) {
                        analytics.logEvent(
                            "SEARCH_MODULE_ITEM_TAPPED",
                            mapOf(
                                "search_session_id" to item.searchSessionId,
                                "mi" to item.moduleId,
                                "position" to item.position.toString(),
                                "item_id" to item.itemId
                            )
                        )
                    } else {
                        analytics.logEvent("rc", mapOf("vi" to click.viewId, "ri" to item.referenceId))
                    }
                }
                ModuleRecommendationResult.Tracked
            }
            // Numeric requests are narrowed with toInt, so a Long of 42 becomes the document id
            // 42.
            5 -> handleIdRequest((request as Number).toInt())
            6 -> handleIdRequest((request as Number).toInt())
            9 -> handleIdRequest((request as Number).toInt())
            // Cases 1, 11, 25 and 26 take no input, and the request is ignored.
            1 -> handleUnitRequest()
            7 -> {
                // Stays PayNowPlanUnavailable when there is no account or the subscription has no
                // current plan.
                var details: Any = PayNowPlanUnavailable
                val account = (dependency as AccountRepository).currentAccount()
                if (account != null) {
                    val subscription = account.membershipInfo
                    val plan = subscription.currentPlan
                    if (plan != null) {
                        val billingDate = subscription.billingDateSec
                        // billingDateSec is in seconds and Date needs milliseconds, hence the
                        // factor of 1000. A null, zero or negative value gives no date; otherwise
                        // the date is formatted in the default locale and time zone as month and
                        // day.
                        val formattedDate = if (billingDate != null && billingDate > 0L) {
                            SimpleDateFormat("MMM d", Locale.getDefault()).format(Date(billingDate * 1000L))
                        } else {
                            null
                        }
                        // The modal reads the details as PlanSuccess (the price before its "/period",
                        // the recurrence, the unlocks of the next renewal and the plan type).
                        details = PlanSuccess(
                            plan.title,
                            plan.formattedPriceString.substringBefore("/"),
                            plan.recurrence,
                            plan.unlocksAmountAtNextRenewal,
                            formattedDate,
                            plan.planType.value
                        )
                    }
                }
                details
            }
            11 -> handleUnitRequest()
            13 -> {
                // The cast sits outside the try, and only ApiException is caught, so any other
                // failure while recording propagates to the caller.
                val viewRequest = request as CarouselViewRequest
                try {
                    // The view is recorded on the IO dispatcher before Started is returned. An
                    // ApiException thrown while recording reaches this catch and returns Failed.
                    withContext(Dispatchers.IO) {
                        (dependency as CarouselDataSource).recordCarouselView(viewRequest)
                    }
                    CarouselViewResult.Started
                } catch (e: ApiException) {
                    CarouselViewResult.Failed
                }
            }
            15 -> navigateCarouselViewAll(request as CarouselViewAllRequest)
            17 -> navigateSimpleDestination(request as NavigationDestinations)
            18 -> navigateToAllEpisodes(request as PodcastSeriesKey)
            19 -> navigateUrlBrowser(request as UrlRequest)
            21 -> peekAtEpubPosition(request as PeekEpubPositionRequest)
            23 -> {
                // A false request leaves the stored flag untouched, yet FirstSessionRecorded is
                // still returned.
                if (request as Boolean) {
                    (dependency as AccountRepository).hasRecordedFirstSession = true
                }
                FirstSessionRecorded
            }
            24 -> refuseToFollowItem(request as RefuseToFollowRequest)
            25 -> handleUnitRequest()
            26 -> handleUnitRequest()
            28 -> {
                // The preference is written before the auth client override is set. If the store
                // write fails and rethrowAs throws, the override is skipped, and the outer catch
                // logs and returns Auth0ServerSelectionFailed.
                val selection = request as Auth0ServerSelection
                val repository = dependency as AccountRepository
                try {
                    if (repository.canOverrideAuthServer()) {
                        val server = selection.server
                        val errorType = ApiException::class
                        try {
                            PreferenceStore.put("config", "auth0_server_override", server)
                        } catch (e: Exception) {
                            AccountRepository.rethrowAs(repository, e, errorType)
                        }
                        repository.authClient.setServerOverride(null, server)
                        Auth0ServerSelected
                    } else {
                        // When the repository refuses overrides, nothing is written and no error
                        // is logged.
                        Auth0ServerSelectionUnavailable
                    }
                } catch (e: Exception) {
                    logger.reportError(e, caseName, "Failed to select Auth0 server")
                    fallback
                }
            }
            // Case 29 (the AudioPlayerController constructor): the seek bar's preview position.
            else -> setSeekPreviewPosition(request as SeekPreviewRequest)
        }
    }

    /**
     * Called from handleRequest for cases 5, 6 and 9 only; any other id returns the constructor's
     * fallback.
     */
    suspend fun handleIdRequest(id: Int): Any {
        return when (caseId) {
            5 -> {
                try {
                    // Only ApiException is turned into ContentTypeNameUnavailable; other
                    // exceptions propagate.
                    ContentTypeName((dependency as AccountRepository).contentTypeName(id))
                } catch (e: ApiException) {
                    logger.reportError(e, caseName, "Error getting content type name for document $id")
                    ContentTypeNameUnavailable
                }
            }
            6 -> {
                val document = try {
                    val metadata = (dependency as AccountRepository).audioPlayerMetadata(id)
                    // Null metadata, or a ApiException while loading it, results in
                    // BrowsableDocumentUnavailable.
                    if (metadata == null) {
                        null
                    } else {
                        val chapters = metadata.chapters
                        // Only when this host check holds can toChapterItem label a row by the
                        // chapter's own title.
                        val isSolvirel = metadata.hostProvider == "solvirel"
                        val audio = (metadata.content as? AudiobookContent)?.audio
                        // A row is marked current only for a chaptered audio source and only at
                        // currentChapterIndex. With four chapters and index 2, just the third row
                        // is current, and every row carries last index 3.
                        val isChaptered = audio?.source is ChapteredAudioSource
                        val currentIndex = metadata.currentChapterIndex
                        val items = chapters.mapIndexed { index, chapter ->
                            toChapterItem(
                                chapter,
                                isSolvirel,
                                lastChapterIndex(chapters),
                                isChaptered && index == currentIndex
                            )
                        }
                        BrowsableDocument(metadata, items)
                    }
                } catch (e: ApiException) {
                    logger.reportError(e, caseName, "Error getting audio player metadata for document $id")
                    null
                }
                // Both the null-metadata path and the caught failure produce null here, which
                // becomes BrowsableDocumentUnavailable.
                document ?: BrowsableDocumentUnavailable
            }
            9 -> {
                val repository = dependency as AccountRepository
                // These three reads happen before the try, so an exception from them propagates
                // instead of yielding ThumbnailUnavailable.
                val darkTheme = repository.isDarkTheme()
                val largeScreen = repository.isLargeScreen()
                val density = repository.screenDensity()
                try {
                    ThumbnailSuccess(repository.thumbnailContent(id), darkTheme, largeScreen, density)
                } catch (e: ApiException) {
                    // A missing-element cause is only logged as a warning, and anything else is
                    // reported as an error; both return ThumbnailUnavailable.
                    if (e.cause is NoSuchElementException) {
                        logger.logWarningWithCause(
                            e,
                            caseName,
                            "Failure to get thumbnail content from data gateway for document $id"
                        )
                    } else {
                        logger.reportError(
                            e,
                            caseName,
                            "Failure to get thumbnail content from data gateway for document $id"
                        )
                    }
                    ThumbnailUnavailable
                }
            }
            // The else arm (the alternate-sample flow of the AudioPlayerController constructor) moved to
            // UseCaseHandlerUnbuiltCases.kt.
            else -> fallback
        }
    }

    /**
     * Picks the destination from the carousel type, in order: user list (a null title becomes an
     * empty string), editorial list with subtitle, the following library, then a plain document
     * list. Navigator exceptions are not caught here.
     */
    suspend fun navigateCarouselViewAll(request: CarouselViewAllRequest): Any {
        val carousel = request.carousel
        val documents = carousel.documents
        val title = carousel.title
        val referrer = request.referrer
        val type = carousel.type
        val destination = if (type is UserListCarousel) {
            UserDocumentList(title ?: "", type.ownerId, type.listId)
        } else if (type is EditorialCarousel) {
            EditorialList(title, carousel.subtitle, toDocumentIds(documents), referrer)
        } else if (type is FollowingCarousel) {
            LibraryFollowing
        } else {
            DocumentList(title, toDocumentIds(documents), referrer)
        }
        return if ((dependency as Navigator).navigate(destination)) {
            ViewAllResult.Navigated
        } else {
            ViewAllResult.NotNavigated
        }
    }

    suspend fun navigateUrlBrowser(request: UrlRequest): Any {
        return try {
            val url = if (!request.url.startsWith("https://") && !request.url.startsWith("http://")) "https://" + request.url else request.url
            val navigated = (dependency as Navigator).navigate(WebPage(url))
            UrlNavigationResult(navigated)
        } catch (e: Exception) {
            // Any exception, including one from the navigator, is reported as a failed navigation
            // rather than thrown.
            UrlNavigationResult(false)
        }
    }

    suspend fun navigateToAllEpisodes(request: PodcastSeriesKey): Any {
        return try {
            if ((dependency as Navigator).navigate(AllEpisodesPage(request.podcastSeriesId))) {
                AllEpisodesOpened
            } else {
                AllEpisodesNotOpened
            }
        } catch (e: ApiException) {
            AllEpisodesNotOpened
        }
    }

    suspend fun peekAtEpubPosition(request: PeekEpubPositionRequest): Any {
        val repository = dependency as AccountRepository
        return try {
            // Each flow is read for its first value only; both are read before either is checked,
            // so a failure in the second read also yields Failed.
            val epubLayout = repository.epubChapters().first()
            val settings = repository.epubPeekSettings().first()
            if (epubLayout == null) {
                PeekResult.NoChapters
            } else if (!settings.isEnabled) {
                PeekResult.Disabled
            } else {
                val position = request.position
                // Index of the chapter containing the requested position, or -1.
                val chapterIndex = epubLayout.chapters.indexOfFirst {
                    // The bounds are inclusive at both ends. For chapters spanning 0 to 100 and
                    // 100 to 200, position 100 gives index 0 because the first match wins; a
                    // position in no chapter gives -1, which is stored in the settings copy.
                    it.startPosition <= request.position && it.endPosition >= request.position
                }
                EpubPeekResult(epubLayout, settings.copy(peekChapterIndex = chapterIndex, peekPosition = position))
            }
        } catch (e: ApiException) {
            PeekResult.Failed
        }
    }

    suspend fun refuseToFollowItem(request: RefuseToFollowRequest): Any {
        val repository = dependency as AccountRepository
        return try {
            val docId: Int? = request.docId
            // A missing doc id is logged and reported as Failed without touching the repository.
            if (docId == null) {
                logger.logError(caseName, "Doc ID is missing. Cannot refuse to follow item for a null document")
                RefuseToFollowResult.Failed
            } else {
                // The current user id is fetched at call time and passed along with the document
                // id.
                repository.refuseToFollow(docId, repository.currentUserId())
                RefuseToFollowResult.Refused
            }
        } catch (e: ApiException) {
            RefuseToFollowResult.Failed
        }
    }

    suspend fun navigateSimpleDestination(destination: NavigationDestinations): Any {
        return try {
            // skipsNavigation below returns false, so every destination reaches the navigator.
            if (destination.skipsNavigation) {
                SimpleNavigationSkipped
            } else if ((dependency as Navigator).navigate(destination)) {
                SimpleNavigationDone
            } else {
                SimpleNavigationFailed
            }
        } catch (e: Exception) {
            SimpleNavigationFailed
        }
    }

    /**
     * Used only by case 25 for EPUB documents. It saves a fresh progress record at position 0.0 in
     * character units, stamped with the device model and the repository's current time. The
     * chapter index is reset to 0 before the save, and the save's result is wrapped in
     * ProgressReset.
     */
    suspend fun resetEpubProgress(docId: Int): ProgressReset {
        val repository = dependency as AccountRepository
        val progress = TrackedReadingProgress(
            docId,
            true,
            android.os.Build.MODEL,
            repository.currentTimestamp(),
            0.0,
            PositionUnit.CHARACTER,
            0.0
        )
        repository.updateChapterIndex(0)
        return ProgressReset(repository.saveProgress(progress, true))
    }

    /**
     * The else arm serves case 26, restoring deleted annotations; case 1 uses early returns for
     * its failure paths.
     */
    suspend fun handleUnitRequest(): Any {
        return when (caseId) {
            11 -> {
                try {
                    // Any exception from the navigator counts as NotHidden.
                    if ((dependency as Navigator).navigate(CloseGenericDrawer)) {
                        FeedbackMenuResult.Hidden
                    } else {
                        FeedbackMenuResult.NotHidden
                    }
                } catch (e: Exception) {
                    FeedbackMenuResult.NotHidden
                }
            }
            1 -> {
                val repository = dependency as AccountRepository
                // CancellationException is rethrown before the general catch because it is itself
                // an Exception; otherwise coroutine cancellation would be swallowed and reported
                // as SubscribeNowFailed.
                val purchase = try {
                    repository.purchaseSubscription()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: ApiException) {
                    logger.error(caseName, "Payment data error while becoming subscriber - ${e.message}", e)
                    return SubscribeNowFailed
                } catch (e: Exception) {
                    logger.error(caseName, "Unexpected error while becoming subscriber - ${e.message}", e)
                    return SubscribeNowFailed
                }
                // A completed but unsuccessful purchase returns its message inside
                // SubscribeNowDeclined.
                if (!purchase.isSuccessful) {
                    return SubscribeNowDeclined(purchase.message)
                }
                // The payment has already succeeded at this point, so refresh failures are only
                // logged and SubscribeNowSucceeded is still returned.
                try {
                    repository.refreshAccount()
                    repository.refreshSubscription(true)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    logger.error(caseName, "Failed to refresh account after successful payment - ${e.message}", e)
                }
                SubscribeNowSucceeded
            }
            25 -> {
                val repository = dependency as AccountRepository
                try {
                    // Only the first emission is read; a null current document ends with
                    // ResetProgressFailed.
                    val document = repository.currentDocumentFlow().first()
                    if (document == null) {
                        logger.logWarning(caseName, "Can't reset reading progress for current document null")
                        return ResetProgressFailed
                    }
                    val readerType = document.readerType
                    // Only EPUB documents are reset; any other reader type logs a warning and
                    // falls through to ResetProgressFailed.
                    when (readerType) {
                        ReaderType.EPUB -> return resetEpubProgress(document.id)
                        else -> logger.logWarning(
                            caseName,
                            "Reset progress not implemented for reader type $readerType, please implement it"
                        )
                    }
                } catch (e: ApiException) {
                    val failure = e.error
                    // Errors already marked handled are not logged again; an ApiException without
                    // an error object is always logged.
                    if (failure == null || !failure.isHandled) {
                        logger.logWarningWithCause(e, caseName, "Can't reset reading progress for current document")
                    }
                }
                ResetProgressFailed
            }
            else -> {
                val repository = dependency as AccountRepository
                try {
                    val document = repository.currentDocumentFlow().first()
                    // The callback captures the document read above, which may be null, and passes
                    // it with each restored annotation.
                    val onRestored: suspend (UserAnnotation) -> Unit = { restored ->
                        repository.notifyAnnotationRestored(document, restored)
                    }
                    // Only the most recently deleted group is restored. The main annotation is
                    // restored first, then each attached one in order. If a ApiException stops
                    // the loop part way, the annotations already restored stay restored and Failed
                    // is returned.
                    val deleted = repository.lastDeletedAnnotations
                    if (deleted == null) {
                        logger.logWarning(caseName, "No annotation found to restore")
                        return RestoreAnnotationResult.Failed
                    }
                    val annotation = deleted.deletedAnnotation
                    // Highlights, notes and bookmarks are one stored annotation type (its type field);
                    // each is put back as a copy under a new row id.
                    val annotationCopy = annotation.copyForRestore()
                    // restoreAnnotation returns a flow, and only its first value is forwarded to
                    // the callback; the main annotation goes first so the attached ones follow it.
                    onRestored(repository.restoreAnnotation(annotationCopy).first())
                    for (attached in deleted.deletedAssociatedAnnotations) {
                        val attachedCopy = attached.copyForRestore()
                        onRestored(repository.restoreAnnotation(attachedCopy).first())
                    }
                    return RestoreAnnotationResult.Restored
                } catch (e: ApiException) {
                    val failure = e.error
                    if (failure == null || !failure.isHandled) {
                        logger.logWarningWithCause(e, caseName, "Failure to restore deleted notes/highlight")
                    }
                }
                RestoreAnnotationResult.Failed
            }
        }
    }

    suspend fun setSeekPreviewPosition(request: SeekPreviewRequest): Any {
        val player = dependency as AudioPlayerController
        // The position is clamped to the unit range before it is stored: -0.2 becomes 0.0, 1.3
        // becomes 1.0, and 0.5 is kept.
        player.seekPreviewPosition.value = request.position.coerceIn(0.0f, 1.0f)
        return Unit
    }
}

// CaseToNavigateSimpleDestination (case 17): a destination the case answers as skipped without
// handing it to the navigator; no destination of this build is one.

val NavigationDestinations.skipsNavigation: Boolean
    get() = false

/** The list index of the last of [chapters] (-1 when there are none). */
private fun lastChapterIndex(chapters: List<Any>): Int = chapters.lastIndex

/**
 * A chapter row of the EPUB reader's jump-back tab (UseCaseHandler case 6): its [chapter], its
 * [label], the list index of the document's last chapter and whether it is the chapter the reader
 * is on.
 */
data class JumpBackChapterItem(val chapter: Any, val label: String, val lastChapterIndex: Int, val isCurrent: Boolean)

/**
 * The row of [chapter] (an audiobook chapter): a Solvirel audiobook's chapter under its title when
 * it has one, part 0 chapter 0 as the introduction, any other as "Chapter N" by its number.
 */
private fun toChapterItem(chapter: Any, isSolvirel: Boolean, lastChapterIndex: Int, isCurrent: Boolean): JumpBackChapterItem {
    /**
     * Strings come from the application instance's resources, so the app must be initialised
     * before case 6 runs.
     */
    val resources = com.solvirel.app.SolvirelApp.instance.resources
    /**
     * Every chapter passed in must be this legacy audiobook type, or the cast throws
     * ClassCastException.
     */
    val audiobookChapter = chapter as com.solvirel.api.models.legacy.AudiobookChapterLegacy
    val title = audiobookChapter.title
    val label = when {
        // The chapter's own title is used only when the host flag is set and the title is neither
        // null nor empty; otherwise the numbering rules below apply.
        isSolvirel && !title.isNullOrEmpty() -> title
        // Part 0, chapter 0 gets the introduction string. Any other chapter gets the formatted
        // chapter string, so chapter 3 is passed in as the number 3.
        audiobookChapter.partNumber == 0 && audiobookChapter.chapterNumber == 0 ->
            resources.getString(com.solvirel.app.reader0.R.string.introduction)
        else -> resources.getString(com.solvirel.app.reader0.R.string.toc_chapter_x, audiobookChapter.chapterNumber)
    }
    /**
     * The same last-chapter index is stored in every row built for one document.
     */
    return JumpBackChapterItem(chapter, label, lastChapterIndex, isCurrent)
}
