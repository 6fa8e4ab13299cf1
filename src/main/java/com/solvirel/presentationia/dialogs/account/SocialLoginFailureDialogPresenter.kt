/*
 * Shows a login-failure dialog with a Close button, whose message depends on which social login
 * failed. The message is picked from the arguments each time the show decision is requested,
 * before the decision is deferred to the base class.
 */
package com.solvirel.presentationia.dialogs.account

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import kotlinx.coroutines.Deferred
import unnamed.BundleKey
import unnamed.LoginMethod

class SocialLoginFailureDialogPresenter(contextProvider: ContextProvider) :
    SolvirelDialogPresenter.Default(contextProvider) {

    private val title = contextProvider.activity?.getString(R.string.LoginFailed)
    override fun getTitle(): String? = title
    private val affirmativeButtonText = contextProvider.activity?.getString(R.string.Close)
    override fun getPositiveButtonText(): String? = affirmativeButtonText
    private var message: String? = null
    override fun getMessage(): String? = message

    override suspend fun shouldShowDialog(): Deferred<Boolean> {
        // Facebook and Google each get their own text; missing arguments, a value that is not a
        // LoginMethod, or any other method leave the message null.
        message = when (arguments?.get(BundleKey.LOGIN_METHOD.key) as? LoginMethod) {
            LoginMethod.FACEBOOK_LOGIN ->
                contextProvider.activity?.getString(R.string.UnableLoginFacebook)
            LoginMethod.GOOGLE_LOGIN ->
                contextProvider.activity?.getString(R.string.UnableLoginGoogle)
            else -> null
        }
        return super.shouldShowDialog()
    }
}
