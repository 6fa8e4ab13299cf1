/*
 * Builds the promo drawer result. When a feature flag is on, it returns a fake module from
 * userRepository. Otherwise the fetched promo documents are marked shown, filtered and wrapped in
 * a CompositeFlow. A null fetch gives a success carrying ErrorOutcome(OTHER_ERROR). Thrown errors
 * become a failed Result, logged unless the API marks them handled.
 */
package unnamed

import java.util.concurrent.CancellationException

class ViewPromoDrawerUseCase(
    private val promoRepository: Repository,
    private val userRepository: MultiCallbackHolder,
    private val promoTracker: AnalyticsTracker5,
    private val promoDrawerRequest: ModuleTypeFilter,
    logger: Logger,
) : BaseUseCase(logger) {
    override val useCaseName: String = "CaseToViewPromoDrawerImpl"

    /** Never used: the case catches its own errors and returns them as a failed Result. */
    override val fallbackResult: Any? = null

    override suspend fun handleRequest(request: Any?): Result<NameProvider> {
        return try {
            if (promoRepository.isFeatureEnabled(FeatureFlag2.FakePromoDrawer)) {
                return Result.success(
                    CompositeFlow(
                        userDrawer = userRepository.buildFakePromoModule(),
                    )
                )
            }

            val promoDocuments = promoRepository.fetchPromoDrawer()
            if (promoDocuments == null) {
                Result.success(ErrorOutcome(ErrorCode.OTHER_ERROR))
            } else {
                // The campaign is marked shown before filtering, so tracking has already happened
                // even if filterEntity throws.
                promoTracker.markPromoShown(promoDocuments.campaign)
                Result.success(CompositeFlow(promoDrawerRequest.filterEntity(promoDocuments)))
            }
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation is not turned into a failed
            // Result.
            throw exception
        } catch (exception: Exception) {
            // Errors flagged as silent are not logged
            val isSilent = (exception as? ApiException)?.error?.isHandled == true
            if (!isSilent) {
                logger.logError(exception, useCaseName, "Error processing promo - ${exception.message}")
            }
            Result.failure(exception)
        }
    }
}
