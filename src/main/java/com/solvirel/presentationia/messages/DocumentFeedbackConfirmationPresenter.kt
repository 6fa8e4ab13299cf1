/*
 * Shows a long snackbar confirming the feedback a user gave on a document, with an Undo action.
 * All arguments are read once in init. The feedback type picks the message, and the carousel mode
 * the value was sent from picks the anchor view. Undo launches a background coroutine that runs
 * the delete-feedback use case with the document id, feedback, page view id and analytics id. It
 * does nothing unless all four are present.
 */
package com.solvirel.presentationia.messages

import android.view.View
import com.solvirel.app.reader0.R
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.CarouselMode
import unnamed.ContinuationOwner2
import unnamed.ResourceUtils
import unnamed.FeedbackType
import unnamed.Input
import unnamed.MessageContextProvider
import unnamed.MessageDuration
import unnamed.SnackbarHandle
import unnamed.UseCaseRunner

class DocumentFeedbackConfirmationPresenter(override val contextProvider: MessageContextProvider) :
    BasicDismissibleMessagePresenter(contextProvider = contextProvider) {

    init {
        snackbar = SnackbarHandle()
    }

    // CaseToDeleteDocumentFeedbackImpl (ContinuationOwner2 case 5), built as the document carousel's view model builds it.
    private val feedbackRepository = ContinuationOwner2(
        AppContainer.component.repositoryProvider.get(),
        AppContainer.component.createCache(),
        AppContainer.component.loggerProvider.get(),
        5,
    )
    private val logger = AppContainer.component.loggerProvider.get()
    /**
     * The dispatcher on which the Undo coroutine runs.
     */
    private val defaultDispatcher = ResourceUtils.defaultDispatcher(AppContainer.component.dispatchersModule)

    private val feedback: FeedbackType?
    private val docId: Int?
    private val pageViewId: String?
    private val analyticsId: String?
    private val confirmationMessage: String?
    private val duration: MessageDuration
    private val undoText: String?
    private val actionViewId: Int?

    init {
        // contextProvider must give an activity, or construction throws NullPointerException.
        val activity = contextProvider.activity!!
        val extra = contextProvider.arguments

        // A missing key gives null. A value of another Serializable type would throw
        // ClassCastException at this cast.
        feedback = extra?.getSerializable("feedback") as FeedbackType?

        docId = extra?.getInt("docId") ?: run {
            logger.error("DocumentFeedbackConfirmationPresenter", "doc id is null", null)
            null
        }
        // A missing id is only logged. The message still shows, but Undo then does nothing.
        pageViewId = extra?.getString("page_view_id") ?: run {
            logger.error("DocumentFeedbackConfirmationPresenter", "page view id is null", null)
            null
        }
        analyticsId = extra?.getString("analytics_id") ?: run {
            logger.error("DocumentFeedbackConfirmationPresenter", "analytics id is null", null)
            null
        }
        val from = extra?.getSerializable("from") ?: run {
            logger.error("DocumentFeedbackConfirmationPresenter", "from is null", null)
            null
        }

        // For example, MARK_FINISHED shows the mark-finished text, while null feedback shows the
        // error text.
        confirmationMessage = when (feedback) {
            FeedbackType.MORE_LIKE_THIS -> activity.getString(R.string.doc_feedback_confirmation_more_like_this)
            FeedbackType.DONT_SHOW_AGAIN -> activity.getString(R.string.doc_feedback_confirmation_dont_show_again)
            FeedbackType.MARK_FINISHED -> activity.getString(R.string.doc_feedback_confirmation_mark_finished)
            FeedbackType.MARK_UNFINISHED -> activity.getString(R.string.doc_feedback_confirmation_mark_unfinished)
            else -> activity.getString(R.string.doc_feedback_confirmation_error)
        }

        // The duration is always LONG, whatever the arguments say.
        duration = MessageDuration.LONG

        // With no feedback there is no Undo label, so the inherited show() adds no action button.
        undoText = activity.getString(R.string.Undo).takeIf { feedback != null }

        // For example, QUICKVIEW with DONT_SHOW_AGAIN anchors to globalNav and QUICKVIEW with
        // other feedback anchors to ctaContainer. CAROUSEL always anchors to globalNav, and any
        // other or absent mode gives no anchor.
        actionViewId = when (from) {
            CarouselMode.QUICKVIEW -> {
                if (feedback == FeedbackType.DONT_SHOW_AGAIN) {
                    R.id.globalNav
                } else {
                    R.id.ctaContainer
                }
            }

            CarouselMode.CAROUSEL -> {
                R.id.globalNav
            }

            else -> null
        }
    }

    override fun messageText(): String? = confirmationMessage

    override fun messageDuration(): MessageDuration = duration

    override fun actionText(): String? = undoText

    override fun anchorViewId(): Int? = actionViewId

    override fun onActionButtonClick(view: View) {
        val docId = docId
        val feedback = feedback
        val pageViewId = pageViewId
        val analyticsId = analyticsId

        // Undo needs every identifier, because the use case input is built from all four.
        if (docId == null || feedback == null || pageViewId == null || analyticsId == null) {
            return
        }

        // A new scope is made on each click and nothing cancels it, so the use case runs to
        // completion even if the snackbar goes away.
        kotlinx.coroutines.CoroutineScope(defaultDispatcher).launch {
            UseCaseRunner.execute(feedbackRepository, Input(docId, feedback, pageViewId, analyticsId))
        }
    }
}
