/*
 * Bundles navigation and analytics actions for subscription, app-update, audio, onboarding,
 * reader, recents and collection screens, and acts as a flow collector whose emit dispatches on
 * variant. The three Any? fields are cast at each use: cacheWriter to MeteringFlowRepository,
 * transitionMapper to Navigator or AudioPlayerController, and initReporter to Navigator or
 * AnalyticsTracker2. Each method therefore works only on an instance built with objects that match
 * its casts, and otherwise throws ClassCastException. tag labels the log line written when a
 * document is saved to recents.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations.AddDocumentsToUserCollection
import com.solvirel.domain.entities.NavigationDestinations.AlertDialog
import com.solvirel.domain.entities.NavigationDestinations.EphemeralMessage
import com.solvirel.domain.entities.NavigationDestinations.SolvirelCancelSubscription
import com.solvirel.domain.entities.NavigationDestinations.WebPage
import org.json.JSONException

/**
 * Serves several flows at once; [variant] selects the one that [emit] handles.
 */

public class DeeplinkNavigationCoroutine2(
  @JvmField val variant: Int,
  @JvmField val cacheWriter: Any?,
  @JvmField val transitionMapper: Any?,
  @JvmField val initReporter: Any?,
  @JvmField val tag: String,
): BaseUseCase() {
    /**
     * Gathers the title, session query and cancel URL, runs the two setup calls in order, and only
     * then navigates to the cancel-subscription destination.
     */
    public suspend fun cancelSubscription() {
        val repository = cacheWriter as MeteringFlowRepository
        val promoNotification = repository.fetchReaderTitle()
        val action = repository.buildSessionQuery()
        // String.replace swaps every occurrence of the substring. For example, a URL containing
        // "primarybrand" comes out with "premiumbrand"; a URL without that substring is left
        // unchanged.
        val articleId = if (repository.brand != Brand.PREMIUM) {
            repository.buildCancelUrl()
        } else {
            // The premium brand gets its own name in the cancel URL.
            repository.buildCancelUrl().replace("primarybrand", "premiumbrand")
        }
        repository.prepareCancelSubscription()
        repository.finishCancelSubscriptionSetup()
        Navigator.navigate(transitionMapper as Navigator, SolvirelCancelSubscription(promoNotification, action, articleId))
    }

    public suspend fun openSubscriptionWebPage(): Any? {
        val navigator = transitionMapper as Navigator
        //Launch a web page.
        val url = (cacheWriter as MeteringFlowRepository).getSubscriptionManagementUrl()
        // Returns whatever the navigator returns for the web-page destination.
        return Navigator.navigate(navigator, WebPage(url))
    }

    public suspend fun showCancelDialog(): Any? {
        val navigator = transitionMapper as Navigator
        val message = (cacheWriter as MeteringFlowRepository).getLocalizedString("CANCEL_DIALOG_BODY")

        // The dialog gets an empty title; only the body text comes from the localized string.
        return Navigator.navigate(navigator, AlertDialog("", message))
    }

    public suspend fun showNoUpdatesMessage(): Any {
        // After navigating, returns a fixed marker object so the caller can tell which message was
        // shown. showServerUnreachable follows the same pattern.
        Navigator.navigate(initReporter as Navigator, EphemeralMessage(PaymentEvent.APP_UPDATE_NO_UPDATES_AVAILABLE))
        return NoUpdatesMessageShown
    }

    public suspend fun showServerUnreachable(): Any {
        Navigator.navigate(initReporter as Navigator, EphemeralMessage(PaymentEvent.APP_UPDATE_UNABLE_TO_REACH_SERVER))
        return ServerUnreachableMessageShown
    }

    public suspend fun fetchRemoteId() {
        val audioController = transitionMapper as AudioPlayerController
        // Takes the first value of the playback-state flow. When it is null, no event is logged.
        val info = FlowSupport.firstValue(audioController.observePlaybackState()) as AudioPlaybackState?
        if (info != null) {
            val tracker = initReporter as AnalyticsTracker2
            // Only doc_id and doc_session vary. The destination "Off" and is_custom false are
            // fixed, so this always reports the timer being turned off.
            val params = mapOf(
                "doc_id" to info.docId,
                "page" to "audio_player",
                "destination_value" to "Off",
                "doc_session" to info.audioSession.sessionId,
                "reader_version" to "v3",
                "is_custom" to false
            )

            // Log the sleep timer change.
            tracker.logEvent(
                "SLEEP_TIMER_CHANGE",
                params
            )
        }
    }

  /**
   * Responsible for sending the analytics events associated with relationship to the onboarding events.
   *@param pageNumber The zero-based number of the current page.
   *@param isSkipAction The boolean which tells us what action was taken. {True = Skipped, False = Next Button pressed}
   */

    public fun trackOnboardingButtonClick(pageNumber: Int, isSkipAction: Boolean) {
        // NEW_SUBSCRIBER_TO_V2_PLAN is chosen when subscriptionUpgrade is null or has no
        // legacyPlan.
        val pageVariation = if ((cacheWriter as MeteringFlowRepository).subscriptionUpgrade?.legacyPlan == null) {
            SubscriptionPageVariant.NEW_SUBSCRIBER_TO_V2_PLAN
        } else {
            SubscriptionPageVariant.SUBSCRIBER_UPGRADED_FROM_LEGACY_TO_V2_PLAN
        }

        val ctaValue = if (isSkipAction) "skip" else "next"

        (initReporter as AnalyticsTracker2).logEvent(
            "BUTTON_CLICK",
            mapOf(
                "type" to "onboarding",
                "cta" to ctaValue,
                "page" to "onboarding",
                "page_variation" to pageVariation.analyticsValue,
                "page_number" to pageNumber + 1
            )
        )
    }

    /**
     * Logs analytic for when a user requests the plans page.
     */

    public fun trackPlanOptionClick(requestType: PlansRequest) {
        // Ordinals 0 and 1 log the same event. Any other ordinal throws
        // NoWhenBranchMatchedException.
        when (requestType.type.ordinal) {
            0, 1 -> {
                (initReporter as AnalyticsTracker2).logEvent(
                    "BUTTON_CLICK",
                    mapOf(
                        "type" to "plan_option",
                        "cta" to "view_all_plans",
                        "page" to "accounts"
                    )
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }


    public fun trackCancelSubscriptionClick() {
        val sharedParameters = mutableMapOf<String, Any?>(
            "cta" to "cancel_subscription",
            "page" to "accounts"
        )

        (cacheWriter as MeteringFlowRepository).getAccountInfo()?.subscription?.plan?.let {
            // current_plan_type is added only when account info, subscription and plan are all
            // non-null. Otherwise the event carries just cta and page.
            sharedParameters["current_plan_type"] = it.planType
        }

        (initReporter as AnalyticsTracker2).logEvent(
            "BUTTON_CLICK",
            sharedParameters
        )
    }

  /**
   * Adds the document to the recent titles list once the reader flow reports a value of at least 10000.
   *@param documentObject The document to save.
   */

    public suspend fun saveDocumentToRecents(documentObject: ShareableDocument) {
           val repository = cacheWriter as MeteringFlowRepository
           // Example: a flow value of 9999, or null, returns without saving; 10000 or more saves
           // the document.
           val current = FlowSupport.firstValue(repository.observeReaderFlow()) as Long?

           // Skip documents below the 10000 threshold.
           if (current == null || current < 10000L) {
               return
           }

           (logger as Logger).log(tag, "Saving document ${documentObject.docId} to recent titles list")

           //Add the document to the recent titles.
           repository.saveToRecentTitles(documentObject.docId)
       }

    /**
     * Combines the reader flows, drops repeated values and attaches a handler to the result.
     */

    public suspend fun observeReaderSessions(): Any? {
        val repository = cacheWriter as MeteringFlowRepository
        // Builds a chain from the reader state: it is mapped, combined with preferences, then with
        // progress. Repeats judged equal by ReaderStateComparator are dropped, and the handler
        // block is attached to the result.
        val readerState = MappedFlow(repository.observeReaderState(), 21)
        val withPreferences = CombinedFlow(readerState, repository.observeReaderPreferences(), ReaderStateCombiner(3, 0, null), 9)
        val withProgress = CombinedFlow(withPreferences, repository.observeReaderProgress(), ReaderStateCombiner(3, 1, null), 9)
        val comparator = ReaderStateComparator(this)
        val keySelector = DistinctFlows.defaultKeySelector
        return FlowSupport.attachHandler(
            DistinctFlows.distinctBy(withProgress, keySelector, comparator),
            SuspendBlock(this, null, 13)
        )
    }

    /**
     * This function will build the actual collection of flows.
     *
     * @param annotations The ids whose flows are combined.
     * @return The combined flow, wrapped in a result.
     */

    public suspend fun buildCollectionFlows(annotations: List<Int>): MergedFlowResult {
        val repository = cacheWriter as MeteringFlowRepository
        // Each id is looked up to a key, and the key's value selects the flow of annotations since
        // that point.
        val flows = annotations.map { id ->
            val key = repository.lookupAnnotationKey(id)
            repository.fetchAnnotationsSince(key.value)
        }

        // Start from a flow of an empty list and fold every flow into it.
        val seed = ValueFlow(17, emptyList<Any?>())
        var merged: FlowSource = seed
        for (flow in flows) {
            // The first flow is combined after the seed, and each later flow is combined in front
            // of the running result. Example with flows A, B, C: Combined(C, Combined(B,
            // Combined(seed, A))). With no ids, the result wraps just the seed, a flow of an empty
            // list.
            merged = if (merged == seed) {
                CombinedFlow(merged, flow, AnnotationListCombiner(3, 0, null), 9)
            } else {
                CombinedFlow(flow, merged, AnnotationListCombiner(3, 1, null), 8)
            }
        }
        return MergedFlowResult(FlowAdapter(merged, 16))
    }

    public suspend fun addDocumentsToCollection(destination: AddDocumentsToUserCollection): CollectionAdditionResult {
        // The navigator's result must be a Boolean, or the cast throws ClassCastException.
        val added = Navigator.navigate(transitionMapper as Navigator, destination) as Boolean
        return if (added) CollectionAdditionResult.ADDED else CollectionAdditionResult.NOT_ADDED
    }

    // Routes the value to the handler that belongs to this instance's variant.
    @Throws(JSONException::class)
    override suspend fun emit(value: Any?): Any? {
        // Variants 3, 4, 8, 15, 17, 23 and 28 ignore value and call handleTrigger. Any variant
        // outside 0 to 28 goes to handleSettingsEvent. A value whose type does not match its
        // variant's cast throws ClassCastException.
        return when (variant) {
            0 -> handleCollectionEvent(value as CollectionEvent)
            1 -> handleCollectionUpdate(value as CollectionUpdate)
            2 -> handleAnnotationEvent(value as AnnotationEvent)
            3 -> handleTrigger()
            4 -> handleTrigger()
            5 -> handleDeeplinkEvent(value as DeeplinkEvent)
            6 -> handleDeeplinkResult(value as DeeplinkResult)
            // Variant 7 wraps the reading-session event in a block and runs it through ScopeRunner
            // instead of handling it inline.
            7 -> ScopeRunner.runScoped(ReadingSessionBlock(this, value as ReadingSessionEvent, null))
            8 -> handleTrigger()
            9 -> handleDocumentEvent(value as DocumentEvent)
            10 -> handleJsonMessage(value as JsonMessage)
            11 -> handleMessageResult(value as MessageResult)
            12 -> handleNavigationEvent(value as NavigationEvent)
            13 -> handlePlansRequest(value as PlansRequest)
            14 -> handlePlansResult(value as PlansResult)
            15 -> handleTrigger()
            16 -> handleReaderEvent(value as ReaderEvent)
            17 -> handleTrigger()
            18 -> handleUpdateEvent(value as UpdateEvent)
            19 -> handleUpdateCheckResult(value as UpdateCheckResult)
            20 -> handleSubscriptionEvent(value as SubscriptionEvent)
            21 -> handleSubscriptionResult(value as SubscriptionResult)
            22 -> handleTitleEvent(value as TitleEvent)
            23 -> handleTrigger()
            24 -> handleRecentsEvent(value as RecentsEvent)
            25 -> handleRecentsResult(value as RecentsResult)
            26 -> handleRecentTitle(value as RecentTitle)
            27 -> handleLibraryEvent(value as LibraryEvent)
            28 -> handleTrigger()
            else -> handleSettingsEvent(value as SettingsEvent)
        }
    }

}
