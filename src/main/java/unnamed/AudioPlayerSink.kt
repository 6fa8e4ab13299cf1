package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import java.util.concurrent.CancellationException

class AudioPlayerSink : BaseUseCase {
    val caseId: Int
    val repository: Any
    val navigator: Any
    val analytics: Any
    val defaultResult: Any
    val logTag: String

    constructor(
        repository: Repository,
        navigator: Navigator,
        analytics: AnalyticsTracker,
        logger: Logger,
        caseId: Int
    ) : super(logger) {
        this.caseId = caseId
        this.repository = repository
        this.navigator = navigator
        this.analytics = analytics
        // caseId picks the fallback result and log tag; any id not listed here gets the
        // search-navigation values.
        when (caseId) {
            6 -> {
                defaultResult = NavigatePaymentInfoResult.Failure
                logTag = "CaseToNavigatePaymentInfo"
            }

            9 -> {
                defaultResult = RedeemDocumentResult(17, RedeemDocumentError)
                logTag = "CaseToRedeemDocument"
            }

            10 -> {
                defaultResult = RemoveUserReviewOrVoteResult.Failure
                logTag = "CaseToRemoveUserReviewOrVoteOnADocumentImpl"
            }

            19 -> {
                defaultResult = SubmitDocumentFeedbackResult.Failure
                logTag = "CaseToSubmitDocumentFeedbackImpl"
            }

            23 -> {
                defaultResult = ShowManageSubscriptionDrawerResult.Failure
                logTag = "caseToShowManageSubscriptionDrawerImpl"
            }

            26 -> {
                defaultResult = ViewSubscriptionPlanListResult.Failure
                logTag = "CaseToViewSubscriptionPlanListImpl"
            }

            else -> {
                logTag = "CaseToNavigateSearchImpl"
                defaultResult = NavigateSearchResult.Failure
            }
        }
    }

    private suspend fun resumeUnfinishedSubscriberOnboarding(): ResumeUnfinishedSubscriberOnboardingResult {
        try {
            // Requires repository to be an AccountRepository; a failed cast is not caught by the
            // ApiException handler.
            val accountRepository = repository as AccountRepository
            val hasUnfinishedSubscriberOnboarding = try {
                SharedStateHolder.getBooleanPref(
                    "solvirel_preferences",
                    "has_unfinished_subscriber_onboarding",
                    false
                )
            } catch (e: Exception) {
                // Preference read failures are rethrown as ApiException so the outer catch turns
                // them into Failure.
                accountRepository.rethrowAs(e, ApiException::class)
            }

            // A pending unfinished flow wins over every subscription check; the method returns
            // here whether or not navigation succeeds.
            if (hasUnfinishedSubscriberOnboarding) {
                val navigationDestination = NavigationDestinations.SubscriberOnboarding
                return if ((navigator as Navigator).navigate(navigationDestination)) {
                    ResumeUnfinishedSubscriberOnboardingResult.Success
                } else {
                    val logMessage = "Failure to resume the unfinished subscriber onboarding flow"
                    logger.logFailure(logTag, logMessage)
                    ResumeUnfinishedSubscriberOnboardingResult.Failure
                }
            }

            val subscription = accountRepository.getAccountInfo()?.membership?.subscription
            // Only an active subscription held by a new subscriber can reach the onboarding
            // experiment.
            if (subscription == null || !subscription.isActive() || !accountRepository.isNewSubscriber) {
                return ResumeUnfinishedSubscriberOnboardingResult.NotNeeded
            }

            val hasSeenOnboarding = try {
                SharedStateHolder.getBooleanPref(
                    "solvirel_preferences",
                    "has_seen_new_subscriber_onboarding",
                    false
                )
            } catch (e: Exception) {
                accountRepository.rethrowAs(e, ApiException::class)
            }

            if (!hasSeenOnboarding) {
                val experimentGroup = ExperimentGroup.SUBSCRIBER_ONBOARDING
                val experimentToggleValue =
                    (analytics as ExperimentProvider).getExperiment(experimentGroup).variantName
                val controlCohort = Cohort.CONTROL

                // Only this variant navigates; any other variant name falls through to NotNeeded.
                if (experimentToggleValue == "Content Personalization Modal") {
                    val documentId = accountRepository.documentId
                    val onboardingToken = accountRepository.fetchOnboardingToken()
                    val onboardingContext = accountRepository.fetchOnboardingContext()
                    // Both marks are written before navigating, so they persist even when
                    // navigation returns false.
                    accountRepository.markNewSubscriberOnboardingSeen()
                    accountRepository.markSubscriberOnboardingUnfinished()
                    val navigationDestination = NavigationDestinations.WebViewOnboarding(
                        documentId,
                        onboardingToken,
                        onboardingContext
                    )
                    return if ((navigator as Navigator).navigate(navigationDestination)) {
                        ResumeUnfinishedSubscriberOnboardingResult.Success
                    } else {
                        val logMessage = "Failure to navigate to WebView onboarding flow"
                        logger.logFailure(logTag, logMessage)
                        ResumeUnfinishedSubscriberOnboardingResult.Failure
                    }
                }
            }
            return ResumeUnfinishedSubscriberOnboardingResult.NotNeeded
        } catch (exception: ApiException) {
            val content = exception.content
            // Errors already marked as handled still return Failure but are not logged again.
            if (content == null || !content.isHandled) {
                val logMessage = "Failure to resume the unfinished subscriber onboarding flow"
                logger.logError(exception, logTag, logMessage)
            }
            return ResumeUnfinishedSubscriberOnboardingResult.Failure
        }
    }

    /**
     * Each gate returns NotShown in order: already seen, flag off or absent, no current title,
     * title not available.
     */
    private suspend fun showFablePlusWelcomeModal(): Any? {
        val accountRepository = repository as AccountRepository
        val paywallViewStateBundle = ShowFablePlusWelcomeModalResult.NotShown
        val hasSeenFablePlusWelcomeModal = try {
            SharedStateHolder.getBooleanPref(
                "solvirel_preferences",
                "has_seen_fable_plus_welcome_modal",
                false
            )
        } catch (e: Exception) {
            accountRepository.rethrowAs(e, ApiException::class)
        }
        if (hasSeenFablePlusWelcomeModal) {
            return paywallViewStateBundle
        }

        // Only the first emitted flag value is checked; a null value counts as disabled.
        val fablePlusFlag = (analytics as FablePlusFlagCase).execute(Unit).firstValue()
        if (fablePlusFlag == null || !fablePlusFlag.isEnabled) {
            return paywallViewStateBundle
        }

        val documentInfoEntity =
            accountRepository.observeFablePlusTitle().currentValue() ?: return paywallViewStateBundle
        val titleId = documentInfoEntity.id
        val titleStatus = accountRepository.observeTitleStatus(titleId).firstValue()
        // A null status also fails this check, so the modal is not shown.
        if (titleStatus?.status !is TitleAvailable) {
            return paywallViewStateBundle
        }
        return navigateToFablePlusWelcomeModal()
    }

    private suspend fun showManageSubscriptionDrawer(): ShowManageSubscriptionDrawerResult {
        val accountRepository = repository as AccountRepository
        val result = ShowManageSubscriptionDrawerResult.Failure
        return try {
            val paymentPlanInfo =
                accountRepository.getPaymentPlan()
                    ?: throw Exception("User attempting to manage subscription without having one")
            val isClientLegacy = accountRepository.isClientLegacy()

            if (accountRepository.accountType == PlayerState.PREMIUM) {
                // For these plan statuses the drawer is skipped in favour of the plan flow
                val ordinal = paymentPlanInfo.status.ordinal
                // These checks use enum declaration order, so reordering the status enum changes
                // which statuses skip the drawer.
                if (ordinal == 0 || ordinal == 3 || ordinal == 6 || ordinal == 7) {
                    return if (navigateToSubscriptionPlans()) {
                        ShowManageSubscriptionDrawerResult.Success
                    } else {
                        result
                    }
                }
            }

            val (gplViewState, analyticsEventData) = mapOrderState(paymentPlanInfo, isClientLegacy)
            if ((navigator as Navigator).navigate(
                    NavigationDestinations.ShowManageSubscription(
                        gplViewState
                    )
                )
            ) {
                // The analytics event is recorded only after navigation reports success.
                logManageSubscriptionDrawer(analyticsEventData)
                ShowManageSubscriptionDrawerResult.Success
            } else {
                result
            }
        } catch (api: ApiException) {
            // API errors are logged at warning level and give the same Failure as other errors.
            logger.logWarning(logTag, "Error retrieving current payment plan order state")
            result
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.logError(e, logTag, "Unable to show manage subscription drawer")
            result
        }
    }
}
