/*
 * Runs one paywall modal action in a coroutine, chosen by the variant number, and reports the
 * outcome back through the presenter. Variants 0 to 3 each call one presenter use case and then
 * forward ErrorResult6. Any other variant asks the navigator for a plan, then either records that
 * plan in the state store and logs a view event, or forwards LoadingResult2 and queues
 * ErrorResult6. The secondary constructor ignores its continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Runs one of the paywall modal's actions, selected by [variant], and forwards the resulting effect.
 * TrialPaywallPresenter.onAction launches it as a launch block (variant 0 retry, 1 start the plan,
 * 2 continue, 3 details, 4 open).
 */
internal class ModalActionSuspendLambda(
    private val variant: Int,
    private val presenter: TrialPaywallPresenter,
) : suspend (CoroutineScope) -> Unit
{
    /** The launch-block form TrialPaywallPresenter builds; the continuation slot is its placeholder. */
    constructor(presenter: TrialPaywallPresenter, completion: Continuation<*>?, variant: Int) : this(variant, presenter)

    // Calling the lambda with a scope runs the selected variant directly in that scope.
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend(scope)

    suspend fun invokeSuspend(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                presenter.logger.run(Unit)
                presenter.forwardEffect(scope, ErrorResult6)
            }

            1 -> {
                // The document is unlocked with the new plan and reloaded (CaseToUnlockDocumentImpl).
                presenter.source.run(
                    ForDocument(presenter.docId, PreviewType.BOOKPAGE, false, listOf(UnlockAction.Reload))
                )
                presenter.forwardEffect(scope, ErrorResult6)
            }

            // If the config use case returns a Job, the effect waits for that job to finish; any
            // other result is forwarded at once.
            2 -> {
                (presenter.config.run(Unit) as? Job)?.join()
                presenter.forwardEffect(scope, ErrorResult6)
            }

            3 -> presenter.tracker.run(Unit).let {
                presenter.forwardEffect(scope, ErrorResult6)
            }

            else -> {
                val result = presenter.navigator.run(Unit)

                // Results that are neither PlanSuccess nor PayNowPlanUnavailable fall through with
                // no effect.
                when (result) {
                    is PlanSuccess -> {
                        // The cast assumes the stored state is a PayNowState; any other state
                        // throws ClassCastException.
                        presenter.stateStore.updateValue { (it as PayNowState).copy(planType = result.planType) }
                        presenter.currentPlanType = result.planType

                        presenter.modalLauncher.logEvent(
                            name = "MODAL_ACTION",
                            params = mapOf(
                                Pair("action", "view"),
                                Pair("page", "content_preview"),
                                Pair("doc_id", presenter.docId),
                                Pair("modal_type", "pay_now"),
                                Pair("subscription_context", "trialer"),
                                Pair("current_plan_type", result.planType)
                            )
                        )
                    }

                    PayNowPlanUnavailable -> {
                        presenter.forwardEffect(scope, LoadingResult2)

                        // The error goes through the action queue rather than as a direct effect,
                        // after the loading effect has been forwarded.
                        presenter.actionQueue.send(scope = scope, action = ErrorResult6)
                    }
                }
            }
        }
    }
}
