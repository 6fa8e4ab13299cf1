package com.solvirel.presentationia.reader

import kotlinx.coroutines.Dispatchers
import unnamed.CoroutineScopes
import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.Default

import unnamed.AppContainer
import unnamed.CoroutineHelpers
import unnamed.DialogContextProvider
import unnamed.DiscardReviewCase
import unnamed.ReviewDialogCoroutine

/**
 * Asks whether to discard a review. Confirm launches the discard in a new main-dispatcher scope;
 * cancel only closes the dialog.
 */
class DiscardReviewConfirmationDialogPresenter(
    contextProvider: DialogContextProvider
) : Default(contextProvider) {
    /**
     * These texts are null if the provider has no activity when the presenter is built.
     */
    override val titleText = contextProvider.activity?.getString(R.string.review_activity_discard_confirmation_title)

    override val messageText = contextProvider.activity?.getString(R.string.review_activity_discard_confirmation_message)

    override val ctaText = contextProvider.activity?.getString(R.string.review_activity_discard_confirmation_cta_yes)

    override val cancelText = contextProvider.activity?.getString(R.string.review_activity_discard_confirmation_cta_no)

    /**
     * The confirm action is not styled as the primary button.
     */
    override val ctaYesIsPrimaryCta = false

    init {
        analytics = AppContainer.component.dialogAnalytics()
    }

    private val discardReviewCase: DiscardReviewCase = AppContainer.component.discardReviewCase()

    override fun onConfirm() {
        CoroutineHelpers.launch(
            CoroutineScopes.scopeOf(Dispatchers.Main),
            null,
            null,
            ReviewDialogCoroutine(this, null, 29),
            3
        )
    }

    override fun onCancel() {
        dialog?.dismiss()
    }
}
