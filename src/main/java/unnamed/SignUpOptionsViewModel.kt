package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvirel.app.reader0.R
import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.launch

/**
 * The sign-up options screen's view model: the social buttons sign up on the Auth0 page
 * (AccountFlowSteps), the email and login buttons open the flow's pages, the opt-in box keeps
 * [SignUpEmailOptIn].
 */
class SignUpOptionsViewModel : ViewModel() {
    val headline: LiveData<String> = MutableLiveData(AppContainer.component.context.getString(R.string.signup_options_headline))

    /** The sign-up options are given no behaviour tag, so it stays unset. */
    val behaviorTag: LiveData<String?> = MutableLiveData()

    private val optIn = MutableLiveData<Boolean?>()
    val emailOptIn: LiveData<Boolean?> get() = optIn

    val termsOfServiceUrl = "https://support.example/hc/articles/210129326"
    val privacyPolicyUrl = "https://support.example/hc/articles/210129366"

    /** Reads the stored opt-in choice again. */
    fun refresh() {
        optIn.value = SignUpEmailOptIn.value
    }

    fun onEmailOptInChanged(isChecked: Boolean) {
        SignUpEmailOptIn.value = isChecked
        if (optIn.value != isChecked) optIn.value = isChecked
    }

    fun loginWithFacebook(emailOptIn: Boolean): LiveData<SocialLoginResult> {
        SignUpEmailOptIn.value = emailOptIn
        return AccountFlowSteps.socialLogin(viewModelScope, LoginMethod.FACEBOOK_LOGIN, AuthMode.SIGNUP)
    }

    fun loginWithGoogle(emailOptIn: Boolean): LiveData<SocialLoginResult> {
        SignUpEmailOptIn.value = emailOptIn
        return AccountFlowSteps.socialLogin(viewModelScope, LoginMethod.GOOGLE_LOGIN, AuthMode.SIGNUP)
    }

    /** Signed in, but the account has no email address yet: the app asks for one. */
    fun onLoginPending(method: LoginMethod) {
        viewModelScope.launch { AppContainer.component.navigator().navigate(NavigationDestinations.AddEmail) }
    }

    fun onLoginFailure(failure: SocialLoginResult.Failure) = AccountFlowSteps.showLoginFailed(viewModelScope, failure.method)

    fun onCloseClicked() = AccountFlowSteps.close()

    fun onEmailSignUpClicked() = AccountFlowSteps.openPage(viewModelScope, AccountFlowPage.SIGNUP)

    fun onSignInOptionsClicked() = AccountFlowSteps.openPage(viewModelScope, AccountFlowPage.LOGIN)
}
