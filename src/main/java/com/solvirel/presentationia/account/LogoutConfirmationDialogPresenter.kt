/*
 * Drives the logout confirmation dialog. Its title, message and button labels are read once from
 * the current activity at construction, and confirming runs the logout use case in a coroutine.
 * When the context provider has no activity, every label is null.
 */
package com.solvirel.presentationia.account

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import kotlinx.coroutines.launch
import unnamed.AppContainer

class LogoutConfirmationDialogPresenter(
    contextProvider: ContextProvider,
) : SolvirelDialogPresenter.Default(contextProvider) {
    private val title: String? = contextProvider.activity?.getString(R.string.log_dialog_title)
    override fun getTitle(): String? = title
    private val message: String? = contextProvider.activity?.getString(R.string.logout_dialog_message)
    override fun getMessage(): String? = message
    private val confirmButtonText: String? = contextProvider.activity?.getString(R.string.logout)
    override fun getPositiveButtonText(): String? = confirmButtonText
    private val cancelButtonText: String? = contextProvider.activity?.getString(R.string.Cancel)
    override fun getNegativeButtonText(): String? = cancelButtonText

    init {
        navigator = AppContainer.component.navigator()
    }

    private val logoutTracker = AppContainer.component.logoutTracker()
    private val logoutUseCase = AppContainer.component.logoutUseCaseProvider.get()

    /**
     * Only the confirm button has behavior here. The logout runs on the presenter's scope, so
     * onPositiveClick returns without waiting for it to finish.
     */
    override fun onPositiveClick() {
        scope.launch {
            logoutUseCase.execute()
        }
    }
}
