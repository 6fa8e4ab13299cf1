package unnamed

/**
 * A flow event for the log-flow case (AnalyticsCase "CaseToLogFlowEvent"): [eventName] is logged
 * with the properties built from [flowData], the account flow's analytics data (none when null).
 * CaseToNavigateSubscribe sends "NAVIGATE_SUBSCRIBE_ADYEN" / "NAVIGATE_SUBSCRIBE_GOOGLE" with it.
 */
class NavigationEventRequest(
    val eventName: String,
    val flowData: AccountFlowAnalyticsData?,
)
