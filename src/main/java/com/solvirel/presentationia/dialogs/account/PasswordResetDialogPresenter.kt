/*
 * Drives a form dialog that asks for an email address and requests a password reset. Display
 * strings are read from the activity when the presenter is built, and the init block then injects
 * the dependencies. When the positive button is pressed, the entered text is submitted off the
 * main thread. Each result is then turned into a success or failure alert through the navigation
 * use case.
 */
package com.solvirel.presentationia.dialogs.account

import account.SubmitPasswordReset
import android.app.Application
import com.solvirel.app.reader0.R
import com.solvirel.domain.entities.NavigationDestinations
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.AppContainer
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Logger
import navigation.CaseToNavigateSimpleDestination

class PasswordResetDialogPresenter(contextProvider: ContextProvider) : SolvirelDialogPresenter.Form(contextProvider) {
    @Inject
    lateinit var application: Application
    @Inject
    lateinit var accountRepository: Logger
    @Inject
    lateinit var submitPasswordReset: SubmitPasswordReset
    @Inject
    lateinit var caseToNavigateSimpleDestination: CaseToNavigateSimpleDestination

    /**
     * Each text is resolved once, at construction; without an activity it stays null, except the
     * email hint, which falls back to the literal Email.
     */
    private val title = contextProvider.activity?.getString(R.string.ResetPassword)
    override fun getTitle(): String? = title
    private val affirmativeButtonText = contextProvider.activity?.getString(R.string.ResetPassword)
    override fun getPositiveButtonText(): String? = affirmativeButtonText
    private val cancelButtonText = contextProvider.activity?.getString(R.string.Cancel)
    override fun getNegativeButtonText(): String? = cancelButtonText
    override val emailHint = contextProvider.activity?.getString(R.string.YourEmail) ?: "Email"
    private val message = contextProvider.activity?.getString(R.string.enter_email_to_reset_password)
    override fun getMessage(): String? = message

    /**
     * Runs after the property initializers above, so they must not touch the lateinit fields; the
     * injected fields are read only from the click handler onward.
     */
    init {
        AppContainer.component.inject(this)
    }

    override fun onAffirmativeButtonClick(writtenContents: String) {
        scope.launch {
            // The submit runs on the IO dispatcher, and the when resumes in the presenter's scope
            // with its result; each failure maps to its own text, e.g. NotFound shows
            // PasswordResetFailedNotFound under the Failed title.
            when (withContext(Dispatchers.IO) {
                submitPasswordReset.submit(writtenContents)
            }) {
                is SubmitPasswordReset.Result.Success ->
                    showSuccessConfirmation()
                is SubmitPasswordReset.Result.InvalidEmail ->
                    showFailureDialog(application.getString(R.string.InvalidEmailAddress))
                is SubmitPasswordReset.Result.NotFound ->
                    showFailureDialog(application.getString(R.string.PasswordResetFailedNotFound))
                is SubmitPasswordReset.Result.Deleted ->
                    showFailureDialog(application.getString(R.string.PasswordResetFailedDeleted))
                is SubmitPasswordReset.Result.Unavailable ->
                    showFailureDialog(application.getString(R.string.PasswordResetFailedUnavailable))
                is SubmitPasswordReset.Result.ConnectionFailure ->
                    showFailureDialog(application.getString(R.string.try_again_connection_failure))
                is SubmitPasswordReset.Result.Unknown ->
                    showFailureDialog(application.getString(R.string.try_again_unknown_cause))
            }
        }
    }

    /**
     * Starts a separate coroutine in scope that suspends on await until the navigation request
     * completes; the alert gets a title, a message and an OK label.
     */
    private fun showSuccessConfirmation() = scope.launch {
        caseToNavigateSimpleDestination.execute(
            NavigationDestinations.AlertDialog(
                application.getString(R.string.PasswordResetDone),
                application.getString(R.string.PasswordResetOK),
                application.getString(R.string.OK)
            )
        ).await()
    }

    /**
     * Like the success path, but only a title and the given message go to AlertDialog.
     */
    private fun showFailureDialog(failureMessage: String) = scope.launch {
        caseToNavigateSimpleDestination.execute(
            NavigationDestinations.AlertDialog(
                application.getString(R.string.Failed),
                failureMessage
            )
        ).await()
    }

    companion object
}
