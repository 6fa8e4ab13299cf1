package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A suspend block shared by several launch sites, chosen by [variant] (the same shape as
 * ViewStateCoroutine): [owner] is the object the block works on and [argument] the value it was
 * launched with.
 *
 * Variant 24 is ActionViewModel.handleAction: the report-issue screen's [ReportIssueAction] goes to
 * the view model's use case (UseCaseHandler, case "CaseToHandleReportIssueResult") as a
 * [ReportIssueResult]. The launch sites of variants 13 (PopupBridge, SwitchingFunction1) and 15
 * (PromoDrawerFragment) add their bodies here with their callers.
 *
 * Variant 6 is the document carousel's undo on a hidden card (DispatchingClickListener kind 1): the
 * carousel view model's CaseToDeleteDocumentFeedbackImpl (ContinuationOwner2 case 5, its `syncer`)
 * undoes the card's "don't show again" feedback.
 */
class MultiCaseSuspendLambda(
    private val owner: Any?,
    private val argument: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    /** Variant 6: the undone feedback of one carousel card, with its page view and analytics ids. */
    constructor(
        viewModel: TranslationViewModel,
        docId: Int,
        pageViewId: String,
        analyticsId: String,
        completion: Continuation<*>?,
        variant: Int,
    ) : this(viewModel, Input(docId, FeedbackType.DONT_SHOW_AGAIN, pageViewId, analyticsId), completion, variant)

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            24 -> (owner as ActionViewModel).navigator.run(ReportIssueResult(argument as ReportIssueAction))
            6 -> UseCaseRunner.execute((owner as TranslationViewModel).syncer, argument as Input)
        }
    }
}
