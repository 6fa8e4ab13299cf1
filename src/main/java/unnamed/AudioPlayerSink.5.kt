package unnamed

import com.solvirel.domain.entities.NavigationDestinations.AlertDialog
import java.util.concurrent.CancellationException

// Loads the quickview and subscribe modal data, then builds streams and view state from them.
class AudioPlayerSink(
    @JvmField val repository: Any,
    @JvmField val navigator: Any,
    @JvmField val analytics: Any,
    @JvmField val logTag: String
) : BaseUseCase() {

    suspend fun loadQuickview(request: QuickviewRequest): Any {
        val repository = this.repository as AudioRepository
        return try {
            val item = (repository as AudioRepositoryImpl).cachedFlow(request.documentId)
            val itemStream = repository.openStream(request.documentId)
            val itemStateStream = MappedStream(itemStream, ItemStateMapper(item, null, 16))
            val stateStream = repository.observeState()

            // Only these content types load the follow state; the rest always report false.
            val ordinal = item.contentType().ordinal
            val followStream = if (ordinal != 5 && ordinal != 9 && ordinal != 10) {
                ValueStream(17, false)
            } else {
                MappedStream(fetchFollowedItem(request.documentId), FollowStateMapper(2, null, 2, false))
            }

            val featureFlow = repository.observeFeatureId(request.documentId)
            val documentFlow = repository.observeDocumentFlow(request.documentId)
            val pageFlow = repository.fetchDocumentPage(request.documentId)

            val combined = combineStreams(
                itemStateStream,
                MappedStream(pageFlow, DocumentMapper(item, this, null, 28)),
                stateStream,
                followStream,
                featureFlow,
                documentFlow,
                QuickviewCombiner(null)
            )
            val loadStateStream = QuickviewStateStream(combined, this, request, 6)
            WrappedStream(loadStateStream, QuickviewErrorHandler(this, null, 6), 1)
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of turning into an error
            // state.
            if (e is CancellationException) throw e
            (logger as AppLogger).logError(e, logTag, "failed to fetch quickview content")
            // On any other failure the caller gets a stream holding only QuickViewErrorState
            // rather than an exception.
            ValueStream(17, QuickViewErrorState)
        }
    }

    suspend fun loadSubscribeModalInfo(request: SubscribeModalRequest): Any {
        val repository = this.repository as AudioRepository
        return try {
            (repository as AudioRepositoryImpl).fetchUgcUser()
            // A repository that is not ready throws here, so the modal shows the general error
            // dialog.
            if (!repository.isReady()) {
                throw NotReadyError
            }
            val termsAndConditions = repository.getString("SUB_MODAL_TERMS_AND_CONDITIONS")
            val privacyStatement = repository.getString("SUB_MODAL_PRIVACY_STATEMENT")

            // The legal text takes the two strings above as arguments, so they must be fetched
            // first.
            val legalDetails = repository.getString("SUB_MODAL_LEGAL_DETAILS", termsAndConditions, privacyStatement)
            val freeTrialText = repository.getString("SUB_MODAL_FREE_TRIAL")
            val promoAccountEligibilityState = repository.getUserAccount() ?:
                throw Exception("Promo info was null")

            // Only the first eligible plan is used; an empty list fails the whole modal.
            val eligiblePlan =
                promoAccountEligibilityState.eligiblePlans.getOrNull(0) ?: throw Exception("No eligible plans")

            // When cost is visible, both prices come from the product, not from the plan's own
            // strings.
            val lineItemCost = if (!repository.isCostVisible()) {
                eligiblePlan.formattedPriceString
            } else {
                repository.getString(
                    "SUB_MODAL_COST_PER_MONTH",
                    repository.getProductByHandle(eligiblePlan.productHandle).priceWithCurrency
                )
            }
            val totalCost = if (!repository.isCostVisible()) {
                eligiblePlan.totalPriceString
            } else {
                repository.getProductByHandle(eligiblePlan.productHandle).priceWithCurrency
            }

            val accessFlow = createAccessFlow(request.entryPoint, promoAccountEligibilityState.eligiblePlans)
            // The event is sent before the view state is built, so it is recorded even if a later
            // step throws.
            trackEvent(analytics as AnalyticsTracker, AnalyticsEvent("PMP_FLOW_INITIATED", accessFlow))

            val days = promoAccountEligibilityState.freeTrial.days
            val promoState = promoAccountEligibilityState.promoState
            val buttonText = getButtonText(promoState, days)
            val headerText = buildHeaderText(buttonText, promoState, days, accessFlow.action)

            val taglineText = buildTaglineText(days, lineItemCost)

            // The days count is passed twice: once to pick the plural form and once as a format
            // argument. With no trial, the terms text is empty.
            val d = if (days > 0) {
                repository.getPluralString(
                    "SUB_MODAL_MEMBERSHIP_DETAILS",
                    days,
                    days,
                    totalCost
                )
            } else {
                ""
            }

            // A positive trial length turns on the trial fields and hides the promo message. Of
            // the two pricing fields, the current product decides which one shows.
            val viewState = SubscribeModalViewState(
                header = headerText,
                lineItem = taglineText,
                promoMessageVisible = days <= 0,
                dueTodayPricingVisible = days > 0 && repository.currentProduct != Product.PREMIUM,
                promoPriceVisible = days > 0 && repository.currentProduct == Product.PREMIUM,
                dueTodayPricingLabelVisible = days > 0,
                lineItemVisible = days > 0,
                startTrialButtonVisible = days > 0,
                cancelTrialVisible = days > 0,
                buttonText = buttonText,
                termsInformation = d,
                termsAndConditions = termsAndConditions,
                privacyStatement = privacyStatement,
                legalDetails = legalDetails,
                freeTrialText = freeTrialText,
                startTrialText = repository.getString("START_FREE_TRIAL"),
                productId = eligiblePlan.productHandle,
                showTryAudiobooksModeTuning = repository.currentProduct == Product.DOCUMENTS &&
                    repository.isVisible(ContentVisibility.UgcOnly)
            )

            SubscribeModalResult(viewState)
        } catch (e: Exception) {
            // Cancellation is rethrown before logging, so it never reaches the error dialog.
            if (e is CancellationException) throw e
            val message = if (e is GPBException) {
                "GPB error: Failed to show subscribe modal info - " +
                        "${e.message} - ${e.code} - ${e.responseMessage}"
            } else {
                "Failed to show subscribe modal info - " + e.message
            }

            val failure = (e as? CancellationError)?.failure
            // Every failure is logged unless it is a CancellationError whose failure sets
            // suppressLog to true.
            if ((e as? CancellationError) == null || failure?.suppressLog != true) {
                (logger as AppLogger).logFailure(e, logTag, message)
            }

            val title: String
            val body: String

            // Only NoInternetException gets its own title; NoGoogleAccountException shares the
            // general title with its own body.
            if (e is NoInternetException) {
                title = (repository as AudioRepositoryImpl).getString("NO_INTERNET_DIALOG_TITLE")
                body = repository.getString("NO_INTERNET_DIALOG_BODY")
            } else {
                title = (repository as AudioRepositoryImpl).getString("GENERAL_ERROR_HEADER")
                body = if (e is NoGoogleAccountException) {
                    repository.getString("NO_GOOGLE_ACCOUNT_DIALOG_BODY")
                } else {
                    repository.getString("GENERAL_ERROR_BODY")
                }
            }
            (navigator as AppNavigator).navigate(AlertDialog(title, body, SiteMapAction.BACK_UP_SITE_MAP, 4))
            // Errors end the flow with ModalDone after the dialog is shown, never with a view
            // state.
            ModalDone
        }
    }

}
