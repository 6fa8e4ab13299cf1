/*
 * Confirmation dialog that asks whether to discard a review in progress. Its title, message and
 * button labels are resolved once at construction from the host activity, and each is null when
 * there is no activity. Tapping yes launches a review coroutine on the main dispatcher, and
 * cancelling dismisses the dialog fragment.
 */
package com.solvirel.presentationia.reader

import kotlinx.coroutines.Dispatchers
import unnamed.CoroutineScopes
import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.Default

import unnamed.AppContainer
import unnamed.CoroutineHelpers
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.CallToActionType
import unnamed.DiscardReviewCase
import unnamed.ReviewDialogCoroutine

class DiscardReviewConfirmationDialogPresenter(
    contextProvider: ContextProvider
) : Default(contextProvider) {
    /**
     * Resolved at construction time. If the activity is absent, this text and the three below it
     * are null.
     */
    private val titleText = contextProvider.activity?.getString(R.string.review_activity_discard_confirmation_title)

    private val messageText = contextProvider.activity?.getString(R.string.review_activity_discard_confirmation_message)

    private val ctaText = contextProvider.activity?.getString(R.string.review_activity_discard_confirmation_cta_yes)

    private val cancelText = contextProvider.activity?.getString(R.string.review_activity_discard_confirmation_cta_no)

    override fun getTitle(): String? = titleText
    override fun getMessage(): String? = messageText
    override fun getPositiveButtonText(): String? = ctaText
    override fun getNegativeButtonText(): String? = cancelText

    private val ctaYesIsPrimaryCta = false

    /**
     * The flag is fixed at false, so the buttons always use the TEXT style.
     */
    override fun getButtonStyle(): CallToActionType = if (ctaYesIsPrimaryCta) CallToActionType.CTA else CallToActionType.TEXT

    init {
        analytics = AppContainer.component.dialogAnalytics()
    }

    private val discardReviewCase: DiscardReviewCase = AppContainer.component.discardReviewCase()

    override fun onPositiveClick() {
        // Runs on a scope built over Dispatchers.Main rather than through the presenter's own
        // scope.
        CoroutineHelpers.launch(
            CoroutineScopes.scopeOf(Dispatchers.Main),
            null,
            null,
            ReviewDialogCoroutine(this, null, 29),
            3
        )
    }

    override fun onCancel() {
        // Does nothing when there is no dialog fragment.
        getDialogFragment()?.dismiss()
    }
}
