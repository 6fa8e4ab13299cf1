/*
 * Shows an OK-only dialog whose message is the error text passed in the arguments, read when
 * resolveErrorMessage runs and before the base result is returned.
 */
package com.solvirel.presentationia.dialogs.account

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import kotlinx.coroutines.Deferred
import params.BundleKey

class UserUpdateEmailFailurePresenter(contextProvider: ContextProvider) :
    SolvirelDialogPresenter.Default(contextProvider) {

    override var message: String? = null
    private val affirmativeButtonText: String? = contextProvider.activity?.getString(R.string.OK)
    override fun getPositiveButtonText(): String? = affirmativeButtonText

    override suspend fun resolveErrorMessage(): Deferred<Boolean> {
        // Stays null when there are no arguments.
        message = arguments?.getString(BundleKey.ERROR_MESSAGE.key)
        return super.resolveErrorMessage()
    }
}
