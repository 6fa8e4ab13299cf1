package unnamed

/**
 * The request of the sign-up options use case (SignUpOptionsNavigator, CaseToNavigateSignUpOptionsImpl):
 * the account flow's action and analytics data, each stored in the repository when not null.
 */
data class SignUpOptionsParams(
    val action: AccountFlowAction?,
    val analyticsData: AccountFlowAnalyticsData?,
)
