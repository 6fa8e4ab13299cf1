package unnamed

import java.util.concurrent.CancellationException

class ViewPromoDrawerUseCase(
    private val promoRepository: Repository,
    private val userRepository: MultiCallbackHolder,
    private val promoTracker: AnalyticsTracker5,
    private val promoDrawerRequest: ModuleTypeFilter,
    logger: Logger,
) : BaseUseCase<Unit, NameProvider>(logger) {
    override val tag: String = "CaseToViewPromoDrawerImpl"

    override suspend fun execute(parameters: Unit): Result<NameProvider> {
        return try {
            // When the fake-drawer flag is on, the repository fetch and promo tracking are both
            // skipped.
            if (promoRepository.isFeatureEnabled(FeatureFlag.FakePromoDrawer)) {
                return Result.success(
                    CompositeFlow(
                        userDrawer = userRepository.getFakeDrawer(),
                    )
                )
            }

            val promoDocuments = promoRepository.fetchPromoDrawer()
            if (promoDocuments == null) {
                // A missing drawer becomes a successful result carrying an error outcome, not a
                // failure.
                Result.success(ErrorOutcome(ErrorCode.OTHER_ERROR))
            } else {
                // The campaign is marked shown before filtering, so a throw from the filter still
                // leaves it recorded.
                promoTracker.markPromoShown(promoDocuments.campaign)
                Result.success(CompositeFlow(promoDrawerRequest.filterEntity(promoDocuments)))
            }
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so it is never logged or wrapped as a failure result.
            throw exception
        } catch (exception: Exception) {
            // Errors flagged as silent are not logged
            val isSilent = (exception as? ApiException)?.error?.isHandled == true
            if (!isSilent) {
                logger.logError(exception, tag, "Error processing promo - ${exception.message}")
            }
            Result.failure(exception)
        }
    }
}
