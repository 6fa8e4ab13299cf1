package unnamed

/**
 * What CaseToNavigateSubscribe subscribes to: the plan chosen on [screen], with the analytics data
 * of the account flow that led there ([analyticsSource]), the screen the flow started from
 * ([accountSource]) and the document it started from ([referringDocId], -1 for none). With
 * [confirmationEnabled], a plan switch or legacy-plan transition is confirmed first.
 * Built by SubscribeNavigationCoroutine from the plan screen's arguments.
 */
class SubscribeRequest(
    val analyticsSource: AccountFlowAnalyticsData?,
    val accountSource: AppScreen,
    val referringDocId: Int,
    val planId: String?,
    val confirmationEnabled: Boolean,
    val screen: PlanEntryPoint,
)
