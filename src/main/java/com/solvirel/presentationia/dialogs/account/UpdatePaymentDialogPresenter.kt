/*
 * Shows a dunning alert asking the user to update payment. Its texts are read from the activity
 * when the presenter is built, and init takes the dialog controller and payment use case from
 * AppContainer.component. The positive button runs that use case on the main dispatcher, and
 * prepare can swap the action label before the parent's preparation runs.
 */
package com.solvirel.presentationia.dialogs.account

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppContainer
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.StopAlternateSampleCase

class UpdatePaymentDialogPresenter(
    contextProvider: ContextProvider,
) : SolvirelDialogPresenter.AlertDialog(contextProvider) {
    /**
     * These labels are read once at construction, so a null activity at that point leaves them
     * null for the dialog's lifetime.
     */
    private val title = contextProvider.activity?.getString(R.string.dunning_alert_title_lock_shock)
    override val subtitle = contextProvider.activity?.getString(R.string.dunning_alert_subtitle_lock_shock)
    var actionText = contextProvider.activity?.getString(R.string.dunning_lock_module_action)
    val cancelText = contextProvider.activity?.getString(R.string.dunning_alert_action_cancel_lock_shock)

    /** The payment-info case (StopAlternateSampleCase kind 1, CaseToNavigatePaymentInfo), as the dunning dialog runs it. */
    val updatePaymentUseCase: StopAlternateSampleCase

    init {
        val appComponent = AppContainer.component
        dialogController = appComponent.provideDialogController()
        updatePaymentUseCase = appComponent.stopAlternateSampleCaseVariant1()
    }

    override fun getTitle() = title

    override fun getMessage() = subtitle

    override fun getPositiveButtonText() = actionText

    override fun getNegativeButtonText() = cancelText

    override fun onPositiveClick() {
        CoroutineScope(Dispatchers.Main).launch {
            updatePaymentUseCase.run(false)
        }
    }

    override suspend fun prepare(): Boolean {
        // The check compares with true, so missing arguments count as false and the default label
        // stays.
        if (arguments?.getBoolean("should_go_to_faq") == true) {
            actionText = contextProvider.activity?.getString(R.string.dunning_lock_module_action_incompatible_build)
        }

        return super.prepare()
    }
}
