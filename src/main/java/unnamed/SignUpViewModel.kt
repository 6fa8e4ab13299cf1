/*
 * Checks the email sign-up form's three fields, then runs the sign-up through
 * AccountFlowSteps.signIn in the view model's scope and reports each step through LiveData the
 * form observes. The optIn stream stays null until loadOptIn copies the stored choice into it, and
 * setOptIn writes each change to SignUpEmailOptIn before updating the stream.
 */
package unnamed

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvirel.app.reader0.R
import kotlinx.coroutines.launch

/**
 * The email sign-up form's view model. The form's fields are checked here; the account itself is
 * made on the Auth0 sign-up page (AccountFlowSteps), the app's one sign-up; the opt-in box keeps
 * [SignUpEmailOptIn].
 */
class SignUpViewModel : ViewModel() {
    private val nameError = MutableLiveData<String?>()
    private val emailError = MutableLiveData<String?>()
    private val passwordError = MutableLiveData<String?>()
    private val optIn = MutableLiveData<Boolean?>()
    private val processing = MutableLiveData(false)
    private val signUpComplete = MutableLiveData<Unit>()

    /**
     * The error streams are handed out as MutableLiveData, so the form can write them too; signUp
     * itself only ever sets them.
     */
    fun nameError(): MutableLiveData<String?> = nameError
    fun emailError(): MutableLiveData<String?> = emailError
    fun passwordError(): MutableLiveData<String?> = passwordError
    fun optIn(): LiveData<Boolean?> = optIn
    fun isProcessing(): LiveData<Boolean> = processing
    fun signUpCompleteEvent(): LiveData<Unit> = signUpComplete

    fun onBackClicked() = AccountFlowSteps.close()

    fun loadOptIn() {
        optIn.value = SignUpEmailOptIn.value
    }

    fun setOptIn(checked: Boolean) {
        SignUpEmailOptIn.value = checked
        // The stream is set only when the value differs, so re-checking the box to its current
        // state notifies no observer.
        if (optIn.value != checked) optIn.value = checked
    }

    fun signUp(email: String, password: String, name: String) {
        val context = AppContainer.component.context
        if (name.isBlank()) nameError.value = context.getString(R.string.signup_form_name_empty)
        if (!Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) emailError.value = context.getString(R.string.InvalidEmailAddress)
        // The password rule the form's caption states.
        if (password.length < 8) passwordError.value = context.getString(R.string.signup_form_password_caption)
        // All three checks run before this test, so every bad field shows its error at once. An
        // error still set from an earlier attempt also stops the sign-up here.
        if (nameError.value != null || emailError.value != null || passwordError.value != null) return
        processing.value = true
        viewModelScope.launch {
            val result = AccountFlowSteps.signIn(AuthMode.SIGNUP)
            // Processing is cleared before the result is handled, whatever the outcome. A failure
            // shows under the email field, and a cancel leaves the form as it was.
            processing.value = false
            when (result) {
                ThirdPartyAuthResult.SUCCESS -> signUpComplete.value = Unit
                ThirdPartyAuthResult.FAILED -> emailError.value = context.getString(R.string.signup_form_failed)
                ThirdPartyAuthResult.CANCELED -> {}
            }
        }
    }
}
