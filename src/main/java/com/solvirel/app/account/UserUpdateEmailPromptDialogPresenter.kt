/*
 * Drives a form dialog that asks for an email address after a social login, choosing its subtitle
 * from the login method passed in the arguments. Labels are read from the activity at
 * construction, and the use cases are injected in init before any callback can use them. On
 * submit, a progress dialog is shown and UpdateUserEmail runs on the IO dispatcher. Each of the
 * three results then leads to post-login, failure navigation, or a transaction retry, and the
 * progress dialog is closed at the end.
 */
package com.solvirel.app.account

import com.solvirel.app.reader0.R
import com.solvirel.domain.entities.NavigationDestinations
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import unnamed.AppContainer
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Logger
import unnamed.BundleKey as Keys
import unnamed.LoginMethod
import unnamed.UseCaseHandler as NavigateSimpleDestination
import unnamed.hideKeyboard
import com.solvirel.presentation.fragment.showProgressDialog
import unnamed.UpdateUserEmail
import unnamed.UpdateUserEmailAsTransaction

class UserUpdateEmailPromptDialogPresenter(contextProvider: SolvirelDialogPresenter.ContextProvider) : SolvirelDialogPresenter.Form(contextProvider) {

    /**
     * Stays null until shouldShowDialog picks a value from the login method.
     */
    override var subtitle: String? = null
    /**
     * Without an activity, the header and button text are null, while the hint falls back to an
     * empty string.
     */
    private val header: String? = contextProvider.activity?.getString(R.string.facebook_login_email_needed_header)
    private val emailAddressHint: String = contextProvider.activity?.getString(R.string.email_address) ?: ""
    private val affirmativeButtonText: String? = contextProvider.activity?.getString(R.string.Submit)
    private var inProgress: Boolean = false
    override val cancelable: Boolean = true

    @Inject lateinit var caseUserUpdateEmail: UpdateUserEmail
    @Inject lateinit var caseToNavigateSimpleDestination: NavigateSimpleDestination
    @Inject lateinit var caseUserUpdateEmailAsTransaction: UpdateUserEmailAsTransaction
    @Inject lateinit var logger: Logger

    init {
        // Must run before any override touches the lateinit fields; reading one earlier throws
        // UninitializedPropertyAccessException.
        AppContainer.component.inject(this)
    }

    override fun getPositiveButtonText(): String? = affirmativeButtonText

    override fun getFormLabel(): String = emailAddressHint

    override fun getTitle(): String? = header

    override fun getIsLoading(): Boolean = inProgress

    override fun isCancelable(): Boolean = cancelable

    override suspend fun shouldShowDialog(): Deferred<Boolean> {
        // A missing argument or a value of another type casts to null, which leads to the else
        // branch and no subtitle.
        val loginMethod: LoginMethod? = arguments?.getSerializable(Keys.LOGIN_METHOD.key) as? LoginMethod
        subtitle = when (loginMethod) {
            LoginMethod.FACEBOOK_LOGIN -> contextProvider.activity?.getString(R.string.facebook_login_email_needed_subheader)
            LoginMethod.GOOGLE_LOGIN -> contextProvider.activity?.getString(R.string.google_login_email_needed_subheader)
            else -> null
        }
        // Always allows the dialog; the only work done here is setting the subtitle.
        return CompletableDeferred(true)
    }

    override fun onDismiss() {
        super.onDismiss()
        // The keyboard is hidden only when both the dialog's window token and the activity are
        // present.
        dialog?.view?.windowToken?.let { windowToken ->
            contextProvider.activity?.let {
                hideKeyboard(it, windowToken)
            }
        }
    }

    override fun onAffirmativeButtonClick(writtenContents: String) {
        // Shown on the calling thread before the coroutine starts; it is null when there is no
        // activity.
        val progressDialog = contextProvider.activity?.showProgressDialog(R.string.api_request_progress_dialog_text)
        scope.launch {
            // Only the use case call moves to IO; the branches below run back in the scope's
            // context, so they can touch the dialog.
            when (val result = withContext(Dispatchers.IO) { caseUserUpdateEmail.awaitInvoke(writtenContents) }) {
                UpdateUserEmail.Result.Success -> {
                    logger.info("UserUpdateEmailPromptDialogPresenter", "Update user email with success")
                    dialog?.dismiss()
                    (contextProvider.activity as? AccountFlowActivity)?.onPostLogin()
                }
                is UpdateUserEmail.Result.Failure -> {
                    logger.error("UserUpdateEmailPromptDialogPresenter","Update user email with failure : ${result.cause}")
                    // The form dialog stays open here, and navigation carries the failure cause.
                    caseToNavigateSimpleDestination.run(NavigationDestinations.UserUpdateEmailFailure(result.cause))
                }
                UpdateUserEmail.Result.GenericFailure -> {
                    logger.error("UserUpdateEmailPromptDialogPresenter","Update user email with generic failure")
                    // Retries with the same text through the transaction use case and waits for it
                    // before dismissing the form.
                    caseUserUpdateEmailAsTransaction.awaitInvoke(writtenContents)
                    dialog?.dismiss()
                }
            }
            // Reached after whichever branch ran, so the progress dialog closes in all three
            // outcomes.
            progressDialog?.dismiss()
        }
    }

    companion object
}
