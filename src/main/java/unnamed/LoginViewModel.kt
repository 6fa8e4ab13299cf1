package unnamed

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvirel.app.reader0.R
import kotlinx.coroutines.launch

/**
 * The email login form's view model. The form's fields are checked here; signing in itself is the
 * Auth0 login page (AccountFlowSteps), the app's one sign-in, which ends the account flow signed in.
 */
class LoginViewModel : ViewModel() {
    val emailError = MutableLiveData<String?>()
    val passwordError = MutableLiveData<String?>()

    private val processing = MutableLiveData(false)
    val isProcessing: LiveData<Boolean> get() = processing

    private val closes = MutableLiveData<Unit>()
    val closeEvent: LiveData<Unit> get() = closes

    fun close() {
        closes.value = Unit
    }

    fun login(email: String, password: String) {
        val context = AppContainer.component.context
        if (!Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) emailError.value = context.getString(R.string.InvalidEmailAddress)
        if (password.isEmpty()) passwordError.value = context.getString(R.string.login_form_password_empty)
        if (emailError.value != null || passwordError.value != null) return
        run(AuthMode.LOGIN)
    }

    /** The Auth0 page's password reset. */
    fun forgotPassword() = run(AuthMode.REQUEST_RESET_PASSWORD)

    private fun run(mode: AuthMode) {
        processing.value = true
        viewModelScope.launch {
            val result = AccountFlowSteps.signIn(mode)
            processing.value = false
            when (result) {
                ThirdPartyAuthResult.SUCCESS -> AccountFlowSteps.finishSignedIn(viewModelScope)
                ThirdPartyAuthResult.FAILED -> emailError.value = AppContainer.component.context.getString(R.string.LoginFailed)
                ThirdPartyAuthResult.CANCELED -> {}
            }
        }
    }
}
