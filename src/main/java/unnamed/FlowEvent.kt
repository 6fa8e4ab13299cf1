package unnamed

/**
 * Outcome of the Auth0 login or sign-up that AccountFlowNavigation posts to
 * AccountFlowViewModel.loginState (logged in, left the flow, failed); the activity's observer of it
 * (ActionLambda kind 3, AccountFlowActivity.handleFlowEvent) takes it as this type.
 */
enum class FlowEvent {
    AUTH0_LOGIN_SUCCESS,
    EXIT,
    ERROR,
}
