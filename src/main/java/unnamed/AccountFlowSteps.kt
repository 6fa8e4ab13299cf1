package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solvirel.app.reader0.R
import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The steps the account flow's sign-in and sign-up screens share. Signing in is the Auth0 page
 * (CaseHandler's CaseToLoginThirdPartyImpl), the app's one sign-in, on which a social account is
 * chosen too; the flow's pages open through the navigator (AccountFlowNavHandler).
 */
internal object AccountFlowSteps {

    /** Runs the Auth0 page of [mode] and answers its result. */
    suspend fun signIn(mode: AuthMode): ThirdPartyAuthResult =
        AppContainer.component.loginThirdPartyCase().run(ThirdPartyAuthRequest(mode)) as ThirdPartyAuthResult

    /** Signs in with [method] (the Auth0 page of [mode]) in [scope]; the result is posted once. */
    fun socialLogin(scope: CoroutineScope, method: LoginMethod, mode: AuthMode): LiveData<SocialLoginResult> {
        val result = MutableLiveData<SocialLoginResult>()
        scope.launch {
            result.value = when (signIn(mode)) {
                ThirdPartyAuthResult.SUCCESS -> SocialLoginResult.Success(method)
                ThirdPartyAuthResult.CANCELED -> SocialLoginResult.Cancelled
                ThirdPartyAuthResult.FAILED -> SocialLoginResult.Failure(method)
            }
        }
        return result
    }

    /** Opens [page] of the account flow; the LOGIN and SIGNUP pages start their Auth0 page. */
    fun openPage(scope: CoroutineScope, page: AccountFlowPage) {
        scope.launch { AppContainer.component.navigator().navigate(NavigationDestinations.AccountFlow(AppScreen.UNKNOWN, null, page)) }
    }

    /** Ends the account flow signed in (Home: the flow finishes with RESULT_OK). */
    fun finishSignedIn(scope: CoroutineScope) {
        scope.launch { AppContainer.component.navigator().navigate(NavigationDestinations.Home()) }
    }

    /** Closes the current page as the back button does (the account flow backs out). */
    fun close() {
        (ActivityProvider.getInstance().currentActivity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
    }

    /** Tells the user the sign-in with [method] failed. */
    fun showLoginFailed(scope: CoroutineScope, method: LoginMethod) {
        val context = AppContainer.component.context
        val message = if (method == LoginMethod.FACEBOOK_LOGIN) R.string.UnableLoginFacebook else R.string.UnableLoginGoogle
        scope.launch {
            AppContainer.component.navigator().navigate(
                NavigationDestinations.AlertDialog(context.getString(R.string.LoginFailed), context.getString(message), context.getString(R.string.Close))
            )
        }
    }
}
