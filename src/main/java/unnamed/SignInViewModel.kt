package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

/** The sign-in options screen's view model: the email button opens the flow's login page. */
class SignInViewModel : ViewModel() {
    fun onEmailSignInClick() = AccountFlowSteps.openPage(viewModelScope, AccountFlowPage.LOGIN)
}
