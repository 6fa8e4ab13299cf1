package com.solvirel.presentationia.account

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import unnamed.AppContainer
import unnamed.CoroutineLauncher
import unnamed.DialogHost

class LogoutConfirmationDialogPresenter(
    contextProvider: DialogHost,
) : SolvirelDialogPresenter.Default(contextProvider) {
    /**
     * These texts are resolved once, at construction; if the host has no activity then, they stay
     * null.
     */
    override val title: String? = contextProvider.activity?.getString(R.string.log_dialog_title)
    override val message: String? = contextProvider.activity?.getString(R.string.logout_dialog_message)
    override val confirmButtonText: String? = contextProvider.activity?.getString(R.string.logout)
    override val cancelButtonText: String? = contextProvider.activity?.getString(R.string.Cancel)

    init {
        navigator = AppContainer.component.navigator()
    }

    private val logoutTracker = AppContainer.component.logoutTracker()
    private val logoutUseCase = AppContainer.component.logoutUseCaseProvider.get()

    /**
     * Logout runs in the presenter's scope and is not awaited, so this method returns at once.
     */
    override fun onConfirmClicked() {
        CoroutineLauncher.launch(scopeProvider) {
            logoutUseCase.execute()
        }
    }
}
