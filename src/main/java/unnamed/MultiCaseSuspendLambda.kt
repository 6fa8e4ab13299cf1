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
 */
class MultiCaseSuspendLambda(
    private val owner: Any?,
    private val argument: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            24 -> (owner as ActionViewModel).navigator.run(ReportIssueResult(argument as ReportIssueAction))
        }
    }
}
