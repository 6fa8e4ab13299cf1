package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvirel.app.reader0.R

/**
 * The login options screen's view model: the social buttons sign in on the Auth0 page
 * (AccountFlowSteps), the email and sign-up buttons open the flow's pages.
 */
class LoginOptionsViewModel : ViewModel() {
    private val headline = MutableLiveData(AppContainer.component.context.getString(R.string.login_options_headline))

    /** The login options are given no behaviour tag, so it stays unset. */
    private val behaviorTag = MutableLiveData<String?>()

    fun headlineText(): LiveData<String> = headline

    fun behaviorTagText(): LiveData<String?> = behaviorTag

    /** No subscription approval follows the Auth0 sign-in, so the flag changes nothing. */
    fun loginWithFacebook(isApproveSubscriptionDialogEnabled: Boolean): LiveData<SocialLoginResult> =
        AccountFlowSteps.socialLogin(viewModelScope, LoginMethod.FACEBOOK_LOGIN, AuthMode.LOGIN)

    fun loginWithGoogle(isApproveSubscriptionDialogEnabled: Boolean): LiveData<SocialLoginResult> =
        AccountFlowSteps.socialLogin(viewModelScope, LoginMethod.GOOGLE_LOGIN, AuthMode.LOGIN)

    fun onSocialLoginSuccess(method: LoginMethod) = AccountFlowSteps.finishSignedIn(viewModelScope)

    fun onSocialLoginFailure(failure: SocialLoginResult.Failure) = AccountFlowSteps.showLoginFailed(viewModelScope, failure.method)

    fun onCloseClicked() = AccountFlowSteps.close()

    fun onEmailLoginClicked() = AccountFlowSteps.openPage(viewModelScope, AccountFlowPage.LOGIN)

    /** The login options' sign-up button. */
    fun onSignInOptionsClicked() = AccountFlowSteps.openPage(viewModelScope, AccountFlowPage.SIGNUP)
}
