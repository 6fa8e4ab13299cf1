/*
 * Builds a one-button alert whose title, message and button label each take the first non-null of
 * the getResult() field, the matching string argument and a fixed resource string. The init block
 * fills host and dialogStore from AppContainer.component when the presenter is constructed.
 * Tapping the button launches runDismissListener on the main dispatcher.
 */
package com.solvirel.presentationia.dialogs

import com.solvirel.app.reader0.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.CallToActionType
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.DialogStore

class AlertDialogPresenter(contextProvider: ContextProvider) : SolvirelDialogPresenter.ComposeComponent(contextProvider) {
    val dialogStore: DialogStore

    init {
        val appComponent = AppContainer.component
        host = appComponent.provideHost()
        dialogStore = appComponent.provideDialogStore()
    }

    /**
     * With no result and no "title" argument the generic error header is used, and with no
     * activity either the title is null.
     */
    override fun getTitle(): String? = getResult()?.title ?: arguments?.getString("title") ?: contextProvider.activity?.getString(R.string.general_error_dialog_header)
    override fun getMessage(): String? = getResult()?.body ?: arguments?.getString("body") ?: contextProvider.activity?.getString(R.string.try_again_unknown_cause)
    override fun getPositiveButtonText(): String? = getResult()?.cta ?: arguments?.getString("button") ?: contextProvider.activity?.getString(R.string.Close)
    override fun hasSecondaryButton(): Boolean = false
    override fun getButtonStyle(): CallToActionType = CallToActionType.CTA

    /** The navigation case the dismiss goes back through (SuspendTaskLambda2 kind 4): the presenter's host. */
    val caseToNavigateSimpleDestination: unnamed.UseCaseHandler
        get() = host

    /** The dialog's close behaviour (its "dialog_close_behavior" argument): SuspendTaskLambda2 kind 4. */
    private suspend fun runDismissListener() {
        unnamed.SuspendTaskLambda2(this, 4).invoke()
    }

    override fun onPositiveClick() {
        // A new scope is made per click, so onPositiveClick returns before the listener runs.
        CoroutineScope(Dispatchers.Main).launch {
            runDismissListener()
        }
    }
}
