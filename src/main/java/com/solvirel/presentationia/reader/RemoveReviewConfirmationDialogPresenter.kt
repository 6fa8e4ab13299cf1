/*
 * Confirmation dialog for removing a user's review. Its texts are resolved from the host activity
 * at construction. load() uses the document ID from the arguments to ask a review use case whether
 * removal applies, and when the review reports helpful votes it replaces the message with a plural
 * form that includes the count. Confirming launches a presenter coroutine on the main dispatcher,
 * and cancelling dismisses the dialog.
 */
package com.solvirel.presentationia.reader

import android.content.res.Resources

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.Default

import unnamed.AppContainer
import unnamed.CoroutineHelpers
import unnamed.DialogContextProvider
import unnamed.HelpfulCount
import unnamed.HelpfulnessTracker
import unnamed.Logger
import unnamed.MainDispatchers
import unnamed.NoHelpfulCount
import unnamed.PresenterCoroutine
import unnamed.RemoveReviewAvailable
import unnamed.RemoveReviewRequest
import unnamed.RemoveReviewResult
import unnamed.ResultDeferred
import unnamed.ReviewRepository
import unnamed.ReviewUseCase
import unnamed.ScopeFactory
import unnamed.UseCases

class RemoveReviewConfirmationDialogPresenter(
    contextProvider: DialogContextProvider
) : Default(contextProvider) {
    private val titleText = contextProvider.activity?.getString(R.string.review_activity_remove_confirmation_title)
    override fun getTitle(): String? = titleText

    /**
     * A default message that load() may replace with a count-specific one.
     */
    override var messageText = contextProvider.activity?.getString(R.string.review_activity_remove_confirmation_message)

    private val ctaText = contextProvider.activity?.getString(R.string.review_activity_remove_confirmation_cta)
    override fun getPositiveButtonText(): String? = ctaText

    private val cancelText = contextProvider.activity?.getString(R.string.Cancel)
    override fun getNegativeButtonText(): String? = cancelText

    /**
     * Fixed at false, so the confirm button is not styled as the primary call to action.
     */
    override val ctaYesIsPrimaryCta = false

    init {
        analytics = AppContainer.component.dialogAnalytics()
    }

    private val caseToViewRemoveReview = ReviewUseCase(
        AppContainer.component.reviewRepositoryProvider.get() as ReviewRepository,
        AppContainer.component.loggerProvider.get() as Logger,
        14
    )

    private val helpfulnessTracker: HelpfulnessTracker = AppContainer.component.helpfulnessTracker()

    override suspend fun load(): ResultDeferred {
        // Without arguments, load() completes false and does not query the review use case.
        val arguments = arguments ?: return CoroutineHelpers.completed(false)
        // A missing key gives 0, and that 0 is passed to the request as the document ID.
        val documentId = arguments.getInt("doc_id")

        val removeConfirmationResult =
            UseCases.execute(caseToViewRemoveReview, RemoveReviewRequest(documentId)) as RemoveReviewResult
        // Only an available result updates the message and completes true.
        if (removeConfirmationResult is RemoveReviewAvailable) {
            val helpfulnessCountResult = removeConfirmationResult.helpfulness
            val resources: Resources? = contextProvider.activity?.resources
            messageText = when (helpfulnessCountResult) {
                is HelpfulCount -> resources?.getQuantityString(
                    R.plurals.review_activity_remove_confirmation_message_with_helpful,
                    helpfulnessCountResult.count,
                    helpfulnessCountResult.count
                )
                // With no helpful votes, the message falls back to the same plain string set at
                // construction.
                NoHelpfulCount -> resources?.getString(R.string.review_activity_remove_confirmation_message)
            }
            return CoroutineHelpers.completed(true)
        }

        // Any other result completes false and leaves the message unchanged.
        return CoroutineHelpers.completed(false)
    }

    override fun onPositiveClick() {
        // Runs on a scope built over the main dispatcher rather than through the dialog's own
        // scope.
        CoroutineHelpers.launch(
            ScopeFactory.create(MainDispatchers.main),
            null,
            null,
            PresenterCoroutine(this, null, 6),
            3
        )
    }

    override fun onCancel() {
        // Does nothing when no dialog is present.
        dialog?.dismiss()
    }
}
