/*
 * Runs the sign-in or sign-up flow and turns its result into one event on the view model's
 * loginState. Both methods set the view model's navigating flag to true before the flow and reset
 * it to false on each path the code handles: after a result, on cancellation and on any other
 * exception.
 */
package unnamed

import java.util.concurrent.CancellationException

internal class AccountFlowNavigation(
    private val viewModel: AccountFlowViewModel,
    private val input: AccountFlowAction,
    private val request: AccountFlowAnalyticsData
) {
    suspend fun navigateToLogin() {
        val events = viewModel.loginState
        // Set before the suspending call so the flag covers the whole flow; each branch below
        // resets it.
        viewModel.navigating = true
        try {
            // This suspends, and cancellation can surface here as a CancellationException.
            val result = viewModel.signInFlow.runSignInFlow(input, request)
            viewModel.navigating = false
            // Each known result maps to at most one event, and FOURTH posts nothing; any other
            // value throws.
            when(result){
                ConstantsHolder2.FOURTH -> {}
                ConstantsHolder2.THIRD -> events.setValue(FlowEvent.ERROR)
                ConstantsHolder2.FIRST -> events.setValue(FlowEvent.AUTH0_LOGIN_SUCCESS)
                ConstantsHolder2.SECOND -> events.setValue(FlowEvent.EXIT)
                else -> throw AppRuntimeException(0)
            }
        } catch (e: CancellationException) {
            // This catch comes before the Exception catch, because CancellationException is itself
            // an Exception and would otherwise be swallowed. Rethrowing it keeps the coroutine
            // cancelled.
            viewModel.navigating = false
            throw e
        } catch (e: Exception) {
            // Other failures are logged and not rethrown, so the caller sees a normal return and
            // no event is posted.
            viewModel.navigating = false
            Logger.logErrorReport(
                e,
                "AccountFlowActivityViewModel",
                "Error navigating to login"
            )
        }
    }

    suspend fun navigateToSignUp() {
        val events = viewModel.loginState
        // Same pattern as navigateToLogin, using the sign-up navigator and its marker results.
        viewModel.navigating = true
        try {
            val result = viewModel.signUpNavigator.run(SignUpOptionsParams(input, request))
            viewModel.navigating = false
            when(result){
                MarkerInstances.FOURTH_INSTANCE -> {}
                MarkerInstances.THIRD_INSTANCE -> events.setValue(FlowEvent.ERROR)
                MarkerInstances.FIRST_INSTANCE -> events.setValue(FlowEvent.AUTH0_LOGIN_SUCCESS)
                MarkerInstances.SECOND_INSTANCE -> events.setValue(FlowEvent.EXIT)
                else -> throw AppRuntimeException(0)
            }
        } catch (e: CancellationException) {
            viewModel.navigating = false
            throw e
        } catch (e: Exception) {
            viewModel.navigating = false
            Logger.logErrorReport(
                e,
                "AccountFlowActivityViewModel",
                "Error navigating to sign up"
            )
        }
    }
}
