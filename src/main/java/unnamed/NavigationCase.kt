/*
 * Runs one of several navigation flows, chosen by caseId when the object is built. handleRequest
 * sends caseIds 0–2 to runCase and ignores the request for them. caseId 3 goes to
 * navigateGlobalTab, with the request cast to TabInState, and any other caseId returns null. Each
 * flow logs analytics, reads account, billing or brand state from host (cast to AccountRepository
 * in runCase), then hands a destination to navigator. ApiExceptions inside the try blocks are
 * logged through the inherited logger unless their error is marked handled, and other exceptions
 * propagate.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import kotlin.coroutines.cancellation.CancellationException

/**
 * Four constructors (caseId 4's in NavigationCaseUnbuiltCases) share parameter types and differ only in their order.
 * That order alone picks caseId and useCaseName, so reordering a constructor's parameters switches its flow.
 */
class NavigationCase : BaseUseCase {

    // Selects which navigation flow this instance runs
    val caseId: Int
    /**
     * runCase casts this to AccountRepository in all three of its flows, so a host of another type
     * makes that cast throw ClassCastException.
     */
    val host: Repository
    val navigator: Navigator
    val analytics: AnalyticsTracker5

    /**
     * Passed as the tag to every logger call in this class, so it names the flow that is running.
     */
    override val useCaseName: String

    override val fallbackResult: Unit = Unit

    /**
     * Only this constructor takes caseId directly, so caseIds 0 and 2 are built here; any value
     * other than 2 gets the subscription-cancelled name, e.g. caseId 0 or 5 both do.
     */
    constructor(host: Repository, navigator: Navigator, analytics: AnalyticsTracker5, logger: Logger, caseId: Int) : super(logger) {
        this.caseId = caseId
        this.host = host
        this.navigator = navigator
        this.analytics = analytics
        useCaseName = if (caseId == 2) "CaseToNavigateManualTransitionErrorBanner" else "CaseOnSubscriptionCancelledSolvirel"
    }

    constructor(navigator: Navigator, analytics: AnalyticsTracker5, host: Repository, logger: Logger) : super(logger) {
        caseId = 3
        this.navigator = navigator
        this.analytics = analytics
        this.host = host
        useCaseName = "CaseToNavigateGlobalTab"
    }

    constructor(host: Repository, navigator: Navigator, logger: Logger, analytics: AnalyticsTracker5) : super(logger) {
        caseId = 1
        this.host = host
        this.navigator = navigator
        this.analytics = analytics
        useCaseName = "CaseToHandleSettingsDeleteAccount"
    }

    // The constructor of caseId 4 (CaseToNavigateSubscribeModal), which no file calls, stands in NavigationCaseUnbuiltCases.

    override suspend fun handleRequest(request: Any?): Any? {
        // For caseIds 0–2 the request is ignored and runCase's Unit is returned; for caseId 3 a
        // request that is not a TabInState throws ClassCastException before any logging.
        return when (caseId) {
            0, 1, 2 -> runCase()
            3 -> navigateGlobalTab(request as TabInState)
            // caseId 4 (openSubscribeModal) stands in NavigationCaseUnbuiltCases; no file builds it.
            else -> null
        }
    }

    suspend fun runCase() {
        when (caseId) {
            0 -> {
                // Mutable so the plan type can be added; is_success is "true" on every call,
                // logged before the refresh below runs, so it does not reflect that refresh.
                val parameters = mutableMapOf("is_success" to "true")
                // Read outside the try, so an ApiException thrown here leaves runCase without
                // being logged and without navigating back.
                val account = (host as AccountRepository).currentMembership()
                if (account != null) {
                    val plan = account.currentPlan
                    if (plan != null) {
                        // Added only when both the membership and its current plan are non-null;
                        // otherwise the event carries is_success alone.
                        parameters["current_plan_type"] = plan.planType.value
                    }
                }
                analytics.logEvent("CANCEL_SUCCESS_STATUS", parameters)
                try {
                    // The refresh is awaited before navigating back, and the catch below also
                    // navigates back, so the user leaves the screen whether the refresh succeeds
                    // or fails with an ApiException.
                    host.refreshAccountInfo()
                    navigator.navigate(NavigationDestinations.ReturnBackInHistory)
                } catch (e: ApiException) {
                    // Errors already handled elsewhere are not logged again
                    if (e.error?.isHandled != true) {
                        logger.logError(e, useCaseName, "Failed to refresh account info after cancel - ${e.message}")
                    }
                    navigator.navigate(NavigationDestinations.ReturnBackInHistory)
                }
            }
            1 -> {
                try {
                    analytics.logEvent("DELETE_ACCOUNT_TAPPED")
                    val membership = (host as AccountRepository).currentMembership()
                    // With no membership the flow ends after the tap event, showing nothing.
                    if (membership == null) return

                    // Accounts with a running or paused subscription get an alert instead of the delete flow.
                    // The first commit numbered the statuses (0, 1, 9, 12 running; 2 paused; 3, 4, 7 ending; 5, 6, 8,
                    // 10, 11 deletable) of a status list in no file; they are read here by MembershipStatus's names,
                    // the deletable ones those the delete case (CaseHandler case 0) accepts, paused as the account says.
                    when {
                        // The first matching branch wins, so an account with one of these statuses
                        // gets the active-subscription alert even if isAccountPaused would also
                        // return true.
                        membership.status in setOf(MembershipStatus.MEMBER, MembershipStatus.TRIAL, MembershipStatus.GIFT, MembershipStatus.DUNNING) -> {
                            analytics.logEvent("CANCEL_SUBSCRIPTION_ALERT_VIEWED")
                            val dialog = NavigationDestinations.AlertDialog(
                                host.localizedString("ACTIVE_SUBSCRIPTION_ERROR_TITLE"),
                                host.localizedString("ACTIVE_SUBSCRIPTION_ERROR_MESSAGE"),
                                host.localizedString("DIALOG_CLOSE"),
                                HistoryBackMode.NONE
                            )
                            navigator.navigate(dialog)
                        }
                        (host as AccountRepository).isAccountPaused() -> {
                            analytics.logEvent("CANCEL_SUBSCRIPTION_ALERT_VIEWED")
                            val pausedDialog = NavigationDestinations.AlertDialog(
                                host.localizedString("PAUSED_SUBSCRIPTION_ERROR_TITLE"),
                                host.localizedString("PAUSED_SUBSCRIPTION_ERROR_MESSAGE"),
                                host.localizedString("DIALOG_CLOSE"),
                                HistoryBackMode.NONE
                            )
                            navigator.navigate(pausedDialog)
                        }
                        // These statuses read membership.endDateSec with !!, so a null end date
                        // throws NullPointerException here. The ApiException catch below does not
                        // catch that.
                        membership.status == MembershipStatus.CANCELING -> {
                            analytics.logEvent("SUBSCRIPTION_ACTIVE_ALERT_VIEWED")
                            val endingDialog = NavigationDestinations.AlertDialog(
                                host.localizedString("ACTIVE_ENDING_SUBSCRIPTION_ERROR_TITLE"),
                                host.localizedString("ACTIVE_ENDING_SUBSCRIPTION_ERROR_MESSAGE", DateUtils.formatDate(membership.endDateSec!!)),
                                host.localizedString("DIALOG_CLOSE"),
                                HistoryBackMode.NONE
                            )
                            navigator.navigate(endingDialog)
                        }
                        membership.status in setOf(MembershipStatus.NONE, MembershipStatus.PASS_ENDED, MembershipStatus.GIFT_ENDED, MembershipStatus.CANCELED, MembershipStatus.ABORTED) -> {
                            // Unlike the alert branches, navigation happens before the event is
                            // logged.
                            navigator.navigate(NavigationDestinations.DeleteAccount)
                            analytics.logEvent("DELETE_ACCOUNT_MODAL_VIEWED")
                        }
                        else -> throw AppRuntimeException(0)
                    }
                } catch (e: ApiException) {
                    if (e.error?.isHandled != true) {
                        logger.logError(e, useCaseName, "Unexpected error delete account click")
                    }
                }
            }
            else -> {
                // Values here are FlashAction and FlashType constants rather than strings, unlike
                // the map in caseId 0.
                val parameters = mapOf(
                    "action" to FlashAction.CLICK,
                    "FLASH_TYPE" to FlashType.MANUAL_TRANSITION
                )
                analytics.logEvent("FLASH_ACTION", parameters)
                // The banner error is derived from the current account, billing state and
                // transition state together; it decides which help destination is opened.
                val transition = SubscriptionUtils.manualTransitionError(
                    (host as AccountRepository).currentAccount(),
                    host.billingState(),
                    host.transitionState()
                )
                // Transition errors other than the three listed cause no navigation. The three are the
                // banners with a tappable part (SubscriptionHelpers.buildErrorBanner).
                when (transition) {
                    ManualTransitionError.MANUAL_TRANSITION_GIFT_CARD_ERROR, ManualTransitionError.MANUAL_TRANSITION_SOLVIREL_SUBSCRIPTION_ERROR -> {
                        navigator.navigate(NavigationDestinations.WebPage("https://support.example/hc/requests/new"))
                    }
                    ManualTransitionError.MANUAL_TRANSITION_DUNNING_ERROR -> {
                        navigator.navigate(NavigationDestinations.FAQArticle(360024139752))
                    }
                    else -> {}
                }
            }
        }
    }

    suspend fun navigateGlobalTab(tab: TabInState) {
        try {
            // tabName is the key the when below matches on and the value stored as the selected
            // tab.
            val tabName = tab.tab
            logger.logInfo(useCaseName, "Navigating global tab $tabName")
            // Ordinal 0 allows every tab; ordinal 1 allows only tabs flagged
            // allowedInSecondaryBrand; any other ordinal throws AppRuntimeException. E.g. ordinal
            // 1 with a disallowed tab logs a warning and returns before analytics or navigation.
            val brandCase = host.appBrand.ordinal
            if (brandCase != 0) {
                if (brandCase != 1) {
                    throw AppRuntimeException(0)
                }
                if (!tabName.allowedInSecondaryBrand) {
                    logger.logWarning(useCaseName, "Invalid navigation to lumora branded global nav tab")
                    return
                }
            }
            // Checked only after the brand rule, so a rejected tab never logs its selected event.
            if (tab.triggerAnalytic) {
                analytics.logEvent(tabName.selectedEvent)
            }
            val destination = when {
                // The HomeTabEvent type test runs first; the remaining tabs are matched by
                // equality, and each destination receives the optional bundle, or null when
                // bundleArguments is null.
                tabName is HomeTabEvent -> NavigationDestinations.Home(tabName, tab.bundleArguments?.bundle)
                tabName == TabKey.TOP_CHARTS -> NavigationDestinations.TopCharts(tab.bundleArguments?.bundle)
                // The Browse tab's destination depends on the ConversationalRecs feature flag at
                // the time of the call, not on the tab itself.
                tabName == BrowseTab.BROWSE_TAB -> if (host.isFeatureEnabled(FeatureFlag2.ConversationalRecs)) {
                    NavigationDestinations.Discover(tab.bundleArguments?.bundle)
                } else {
                    NavigationDestinations.SearchOld(tab.bundleArguments?.bundle)
                }
                tabName == TabKey.LIBRARY -> NavigationDestinations.Saved(tab.bundleArguments?.bundle)
                tabName == AccountTab.ACCOUNT -> NavigationDestinations.TopLevelSettings(tab.bundleArguments?.bundle)
                else -> throw AppRuntimeException(0)
            }
            // The selected tab is stored only when navigator reports success, so a failed
            // navigation leaves the previous selection in place.
            if (navigator.navigate(destination)) {
                host.setSelectedTab(tabName)
            } else {
                logger.logWarning(useCaseName, "Global navigation failed ")
            }

        } catch (e: ApiException) {
            // Same rule as the other flows: only errors not already marked handled are logged, and
            // the method returns normally either way.
            if (e.error?.isHandled != true) {
                logger.logError(e, useCaseName, "Data layer issue attempting to global navigate.")
            }
        }
    }
}
