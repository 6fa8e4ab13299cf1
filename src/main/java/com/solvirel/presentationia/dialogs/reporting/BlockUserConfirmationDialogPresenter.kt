/*
 * Shows a confirmation alert before blocking a user. The title, body and button labels are
 * resolved once from the activity's resources and cached. The init block takes the logger and the
 * block case from AppContainer.component. A positive click launches the block case in the dialog's
 * coroutine scope.
 */
package com.solvirel.presentationia.dialogs.reporting

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppContainer
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.ContinuationOwner2
import unnamed.CoroutineTaskLambda
import unnamed.Logger

internal class BlockUserConfirmationDialogPresenter(
    contextProvider: ContextProvider,
) : SolvirelDialogPresenter.AlertDialog(contextProvider) {

    /**
     * Each string is looked up once, at construction. If no activity is available then, the text
     * stays null even if one appears later.
     */
    private val titleText: String? = contextProvider.activity?.getString(R.string.user_review_report_and_block_dialog_title)
    private val bodyText: String? = contextProvider.activity?.getString(R.string.user_review_report_and_block_dialog_body)
    private val confirmButtonText: String? = contextProvider.activity?.getString(R.string.user_review_report_and_block_dialog_confirm_button)
    /**
     * Uses the platform's built-in cancel label, not an app resource.
     */
    private val cancelButtonText: String? = contextProvider.activity?.getString(android.R.string.cancel)

    override fun getTitle(): String? = titleText
    override fun getMessage(): String? = bodyText
    override fun getPositiveButtonText(): String? = confirmButtonText
    override fun getNegativeButtonText(): String? = cancelButtonText

    /** The block-user use case (CaseToBlockUserImpl), run with the user id from the arguments. */
    val caseToBlockUser: ContinuationOwner2
    val ioDispatcher: CoroutineDispatcher
    val logger: Logger

    init {
        val container = AppContainer.component
        logger = container.loggerProvider.get()
        caseToBlockUser = container.annotationBlockCoordinatorVariant2()
        // Set directly to Dispatchers.IO, not taken from the container.
        ioDispatcher = Dispatchers.IO
    }

    override fun onPositiveClick() {
        // Launch returns at once, so the click handler never waits for the block to finish.
        scope.launch {
            // Reads "user_id_to_block" from the arguments and blocks that user.
            CoroutineTaskLambda(6, owner = this@BlockUserConfirmationDialogPresenter).runCase()
        }
    }
}
