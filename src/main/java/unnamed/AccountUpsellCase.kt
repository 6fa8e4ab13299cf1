package unnamed

import com.solvirel.domain.entities.NavigationDestinations.AccountFlow
import kotlinx.coroutines.flow.firstOrNull

/**
 * Use case to navigate to the account upsell screen for a document. The document id comes from
 * the input or from the first entry of the repository's access flow. When [AccountRepository.isReady]
 * is true, the promo click is logged, the promo source and the selected document are stored and
 * the subscribe modal is opened; otherwise the signup page is opened.
 *
 * Output: [FallbackResult.SUCCESS] when the navigation succeeded, [FallbackResult.FAILURE]
 * otherwise.
 */
class AccountUpsellCase(
  val subscriptionRepository: Repository,
  val navigator: Navigator,
  val analytics: AnalyticsTracker5,
  logger: Logger
) : BaseUseCase(logger) {

  override val fallbackResult: FallbackResult = FallbackResult.FAILURE
  override val useCaseName: String = "CaseToNavigateToAccountUpsellImpl"
  override suspend fun handleRequest(request: Any?): Any? = execute(request as UpsellInput)

  suspend fun execute(input: UpsellInput): FallbackResult = try {
    // The cast throws ClassCastException for other repositories, and that is not caught below.
    val repository = subscriptionRepository as AccountRepository
    // A null id from either source logs and returns the failure result.
    val documentId = when (input) {
      is UpsellRequest -> repository.drmAccessFlow().firstOrNull()?.id
      is AccountUpsellInput -> input.documentId
    } ?: return fallbackResult.also {
      logger.log(useCaseName, "Failure to show account upsell : document ID is null")
    }

    val isReady = repository.isReady()
    if (isReady) {
      // The DOCUMENT type takes the UGC placement ahead of any resubscribe state.
      val isUgcBook = repository.getDocumentType(documentId) == DocumentType.DOCUMENT
      val account = repository.getUserAccount()
      // A missing account counts as no promo state.
      val promoState = account?.promoState ?: SubscriptionPromoState.NONE
      val promoBannerPlacement =
        if (isUgcBook) PromoBannerPlacement.READER_BANNER_UGC else {
          if (promoState == SubscriptionPromoState.RESUBSCRIBE) PromoBannerPlacement.READER_BANNER_RESUBSCRIBE
          else PromoBannerPlacement.READER_BANNER
        }
      // Called only on the ready path, so is_logged_in is always "true".
      logClickEvent(input, isReady, account, promoState, promoBannerPlacement)
      val errorType = ApiException::class
      // Exceptions from storing the promo source go to handleException with ApiException as the
      // error type.
      try {
        repository.userManager.setLastPromoSource(promoBannerPlacement.key)
      } catch (e: Exception) {
        AccountRepository.rethrowAs(repository, e, errorType)
      }
    }

    // The selected document is stored only when ready; otherwise signup opens without it.
    val startPage = if (isReady) {
      repository.cacheRef = DocumentSelection(null, documentId, 0, 0)
      AccountFlowPage.SUBSCRIBE_MODAL
    } else {
      AccountFlowPage.SIGNUP
    }

    val navigated = navigator.navigate(
      AccountFlow(
        input.promoLocation,
        input.promoDisplayMethod,
        startPage,
        documentId,
        true,
        null
      )
    )

    if (navigated) FallbackResult.SUCCESS else fallbackResult
  } catch (apiException: ApiException) {
    // Silent API errors are not logged; every ApiException path returns the failure result.
    apiException.error?.takeIf { it.isHandled }?.let {
      // silent errors are not logged
    } ?: logger.logError(apiException, useCaseName, "Failure to show account upsell")

    fallbackResult
  }

  private fun logClickEvent(
    input: UpsellInput,
    isReady: Boolean,
    account: AccountSubscriptionPromoInfo?,
    promoState: SubscriptionPromoState,
    promoBannerPlacement: PromoBannerPlacement
  ) {
    analytics.logEvent(
      "PROMO_CLICKED", mapOf(
        "promo_state" to promoState.value,
        "promo_source" to promoBannerPlacement.key,
        "promo_location" to input.promoLocation.route,
        "display_method" to "button",
        "is_logged_in" to isReady.toString(),
        "resubscribe_reason" to (account?.resubscribeReason ?: "none")
      )
    )
  }
}
