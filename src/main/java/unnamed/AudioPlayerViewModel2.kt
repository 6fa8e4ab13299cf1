/*
 * Carries out the audio player's navigation, analytics and library actions. Its repository,
 * navigator and analytics dependencies are held as Any, and each method casts them to the
 * interface it needs at the point of use: ContentRepository, Navigator or IPlayerService, and
 * BrandNavigator or IAppEventsTracker. The navigation methods return a result enum and turn an
 * ApiException into Failed. markAsFinished and markAsUnfinished first write the document's library
 * status and then cache the list of actions they took for that document.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations.EpubReader
import com.solvirel.domain.entities.NavigationDestinations.Home
import com.solvirel.domain.entities.NavigationDestinations.PublisherPage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first

/**
 * tag is passed as the log tag to every logger call in this class.
 */
class AudioPlayerViewModel2(
    val repository: Any,
    val navigator: Any,
    val analytics: Any,
    val tag: String
) : BaseViewModel() {

    /**
     * Stores a pending job saying where the reader should open, then navigates to the EpubReader
     * route for the document. Succeeded comes only from a navigator call that returned true.
     */
    suspend fun navigateToEpub(navigationTarget: NavigationTarget): NavigationResult {
        // This cast sits outside both try blocks, so a repository of another type throws instead
        // of returning Failed.
        val repo = repository as ContentRepository
        try {
            when (navigationTarget) {
                is NavigationTarget.ProgressJump -> {
                    logger.info(tag, "navigating to epub, to existing progress if any.")
                    repo.pendingJob = RestoreProgressOrStartAnew(
                        navigationTarget.docId,
                        navigationTarget.progress
                    )
                }
                is NavigationTarget.AnnotationJump -> {
                    logger.info(tag, "navigating to epub, page jump to annotation ${navigationTarget.annotationId}")
                    repo.pendingJob = OpenAtAnnotation(
                        navigationTarget.docId,
                        navigationTarget.annotationId
                    )
                }
            }
        } catch (ce: ApiException) {
            // Only non-fatal failures are logged; a null failure counts as non-fatal and is
            // logged.
            if (ce.error?.isHandled != true) logger.error(
                ce,
                tag,
                "Failed to save content open parameters for doc ${navigationTarget.docId}"
            )
        }
        // Navigation runs even when storing the pending job failed; only the log above records
        // that failure.
        return try {
            val route = EpubReader(navigationTarget.docId)
            // The account info fetched for the document decides which navigator is used; an
            // ApiException thrown here gives Failed.
            val accountInfo = repo.fetchAccountInfo(navigationTarget.docId)
            val brand = accountInfo.brand
            val result =
                when (brand) {
                    // With no brand, the plain navigator is used with the repository's platform
                    // id. Otherwise the brand navigator is used, and an unrecognized source falls
                    // back to UNKNOWN.
                    null -> (navigator as Navigator).navigate(
                        route,
                        repo.platformId
                    )

                    else -> {
                        (analytics as BrandNavigator).navigateTo(
                            route,
                            brand,
                            ViewKeySource.fromValue(navigationTarget.source) ?: ViewKeySource.UNKNOWN
                        )
                    }
                }
            kotlin.run { if (result) NavigationResult.Succeeded else NavigationResult.Failed }
        } catch (e: ApiException) {
            // This log call, unlike the one above, does not pass the caught exception.
            logger.error(tag, "Failed to navigate to Epub Reader")
            NavigationResult.Failed
        }
    }

    /**
     * Waits for the first value of the duration flow; when that value is null, no event is
     * tracked. For example, MinutesSeconds with 2 minutes and 30 seconds is sent as "150
     * second(s)", and Minutes(5) is sent as "5 minute(s)".
     */
    suspend fun logSleepTimerChange(option: SleepTimerOption) {
        (navigator as IPlayerService).getDurationFlow().first()?.let { d ->
            (analytics as IAppEventsTracker).track(
                "SLEEP_TIMER_CHANGE",
                mapOf(
                    "doc_id" to d.docId,
                    "page" to "audio_player",
                    "destination_value" to when (option) {
                        is MinutesSeconds -> "%d second(s)".format(option.minutes * 60 + option.seconds)
                        is Minutes -> "%d minute(s)".format(option.minutes)
                        // is_custom below is true only for MinutesSeconds, so Minutes and UntilEnd
                        // are both reported as not custom.
                        UntilEnd -> "Until end"
                    },
                    "doc_session" to d.audioSession.sessionId,
                    "reader_version" to "v3",
                    "is_custom" to (option is MinutesSeconds),
                )
            )
        }
    }

    /**
     * There are two routes. A scope whose brand differs from the repository's platform id opens
     * the brand's home page with the EVERYTHING scope. Otherwise, including when the brand is
     * null, the plain navigator opens Home with the request's own scope.
     */
    suspend fun navigateToHome(request: HomeNavigationRequest): HomeNavigationResult {
        val repo = repository as ContentRepository
        return try {
            val searchScope = request.scope
            val navigationEntry = HomeTabEvent(searchScope)
            // A null brand always takes the plain-navigator branch, whatever the platform id is.
            val brand = searchScope.portedToIdentity()
            // A scope of another brand goes through the brand navigator to the home page.
            if (brand != null && repo.platformId != brand)
                (analytics as BrandNavigator).navigateTo(
                    Home(HomeTabEvent(SearchScope.EVERYTHING)),
                    when (brand) {
                        // The two branches map each brand to itself, so the brand is passed on
                        // unchanged.
                        BrandIdentity.DOCUMENTS -> BrandIdentity.DOCUMENTS
                        BrandIdentity.PREMIUM -> BrandIdentity.PREMIUM
                    },
                    request.viewKeySource
                ).run { if (this) HomeNavigationResult.Succeeded else HomeNavigationResult.Failed }
            else if ((navigator as Navigator).navigate(Home(navigationEntry))) {
                // The entry is removed only after a successful navigation; on failure it stays in
                // the repository.
                repo.removeEntry(navigationEntry)
                HomeNavigationResult.Succeeded
            } else
                HomeNavigationResult.Failed
        } catch (e: ApiException) {
            // This returns Failed just as the expression form would; the exception is not logged.
            return HomeNavigationResult.Failed
        }
    }

    /**
     * Sorts the drawer plans into a trialer event and an RGU event and records the plan's enum
     * name as drawer_type. For example, MANAGE_SUBSCRIPTION_DRAWER_TRIALER_STANDARD sends
     * MANAGE_SUBSCRIPTION_DRAWER_TRIALER_VIEW. RGUA_OFFER_FALLBACK_VIEW falls in the RGU group.
     */
    fun logManageSubscriptionDrawer(drawerType: CancellationPlan) {
        when(drawerType){
            CancellationPlan.MANAGE_SUBSCRIPTION_DRAWER_TRIALER_THREE_MONTHS_FREE,
            CancellationPlan.MANAGE_SUBSCRIPTION_DRAWER_TRIALER_TWO_MONTHS_FREE,
            CancellationPlan.MANAGE_SUBSCRIPTION_DRAWER_TRIALER_THREE_MONTHS_FOR_3,
            CancellationPlan.MANAGE_SUBSCRIPTION_DRAWER_TRIALER_FOURTEEN_DAYS_FREE,
            CancellationPlan.MANAGE_SUBSCRIPTION_DRAWER_TRIALER_STANDARD ->
                (analytics as IAppEventsTracker).track("MANAGE_SUBSCRIPTION_DRAWER_TRIALER_VIEW", mapOf("drawer_type" to drawerType.name))
            CancellationPlan.MANAGE_SUBSCRIPTION_DRAWER_RGU_DISCOUNT_FIFTY_PERCENT_3_MONTHS,
            CancellationPlan.MANAGE_SUBSCRIPTION_DRAWER_RGU_FIFTY_PERCENT_3_MONTHS,
            CancellationPlan.MANAGE_SUBSCRIPTION_DRAWER_RGU_INSTANT_CANCELLATION,
            CancellationPlan.MANAGE_SUBSCRIPTION_DRAWER_RGUA_OFFER_FALLBACK_VIEW  ->
                (analytics as IAppEventsTracker).track("MANAGE_SUBSCRIPTION_DRAWER_RGU_VIEW", mapOf("drawer_type" to drawerType.name))
            // UNCLEAR records no event.
            CancellationPlan.MANAGE_SUBSCRIPTION_DRAWER_UNCLEAR -> {}
        }
    }

    /**
     * Passes the event to onEvent, then looks up a user by the event's docId and navigates to that
     * publisher page. A null user gives an empty username. A false navigation result is logged as
     * a warning and returns Failed.
     */
    suspend fun navigateToPublisherProfile(entity: QuickViewEvent): PublisherNavigationResult {
        return try {
            onEvent(entity)
            val user = (repository as ContentRepository).getUserById(entity.docId)
            if ((navigator as Navigator).navigate(
                    PublisherPage(
                        entity.docId,
                        user?.username ?: ""
                    )
                )
            ) PublisherNavigationResult.Succeeded
            else kotlin.run {
                logger.logWarning(
                    tag,
                    "Failure to navigate to publisher profile ${entity.docId}"
                )
                PublisherNavigationResult.Failed
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A fatal ApiException returns Failed without logging; every other exception is
            // logged first.
            if (e is ApiException && e.error?.isHandled == true) return PublisherNavigationResult.Failed
            logger.error(e, tag, "Failure to navigate to publisher profile ${entity.docId}")
            PublisherNavigationResult.Failed
        }
    }

    /**
     * Adds the document to the library when it is not already there, then marks it as finished,
     * then caches the actions taken.
     */
    suspend fun markAsFinished(docId: Int) {
        val repo = repository as ContentRepository
        // Membership is read before the upload, so SAVE_TO_LIBRARY is cached only when this call
        // added the document.
        val alreadyInMyLibrary = repo.getLibraryIds().contains(docId)

        if (!alreadyInMyLibrary)
            // The upload happens before the status update, so a document missing from the library
            // is added first.
            repo.uploadBatch(listOf(docId), repo.latestAudioPlayTime())
        // The status update runs on every call, whether or not the upload above happened.
        repo.updateLibraryStatus(listOf(docId))

        // For a document not yet in the library, the cached list is [MARK_AS_FINISHED,
        // SAVE_TO_LIBRARY]. For one already there, the list is [MARK_AS_FINISHED].
        repo.setCachedList(
            docId,
            mutableListOf<LibraryAction>().apply {
                add(LibraryAction.MARK_AS_FINISHED)
                if (!alreadyInMyLibrary) add(LibraryAction.SAVE_TO_LIBRARY)
            })
    }

    /**
     * Clears the finished status before caching, which mirrors the order used in markAsFinished.
     */
    suspend fun markAsUnfinished(docId: Int) {
        val repo = repository as ContentRepository
        repo.clearFinishedStatus(listOf(docId))

        repo.setCachedList(
            docId,
            mutableListOf<LibraryAction>().apply {
                // Only MARK_AS_UNFINISHED is cached; library membership is left unchanged.
                add(LibraryAction.MARK_AS_UNFINISHED)
            })
    }

}
