package unnamed

/**
 * Checks for Google Play purchases the store still holds unacknowledged: CoroutineActionLambda
 * kind 0 runs [caseToCheckUnacknowledgedPurchases] (ContinuationOwner2 case 3,
 * CaseToCheckUnacknowledgedPurchases), which syncs the account and acknowledges the purchases it
 * finds. Its dependencies come from AppContainer.component.
 */
class UnacknowledgedPurchasesPresenter {
    val caseToCheckUnacknowledgedPurchases: ContinuationOwner2

    init {
        val component = AppContainer.component
        caseToCheckUnacknowledgedPurchases = ContinuationOwner2(
            component.repositoryProvider.get() as Repository,
            component.analyticsTracker(),
            component.loggerProvider.get() as Logger,
            3,
        )
    }
}
