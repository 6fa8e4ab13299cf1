package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Runs one of the paywall modal's actions, selected by [variant], and forwards the resulting effect.
 */
internal class ModalActionSuspendLambda(
    private val variant: Int,
    private val presenter: TrialPaywallPresenter,
)
{
    /**
     * Variants 0 to 3 each run one use case and then forward ErrorResult6; any other variant loads
     * the plan result.
     */
    suspend fun invokeSuspend(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                presenter.logger.run(input = Unit)
                presenter.forwardEffect(scope = scope, effect = ErrorResult6)
            }

            1 -> {
                presenter.eventFlow.run(
                    input = ReloadContent(docId = presenter.docId, SourcePage.BOOKPAGE, false, setOf(ReloadOption))
                )
                presenter.forwardEffect(scope = scope, effect = ErrorResult6)
            }

            2 -> {
                // Waits for the state job to complete, so ErrorResult6 is forwarded only
                // afterwards.
                presenter.stateFlow.run(input = Unit).awaitCompletion()
                presenter.forwardEffect(scope = scope, effect = ErrorResult6)
            }

            3 -> presenter.tracker.run(input = Unit).let {
                presenter.forwardEffect(scope = scope, effect = ErrorResult6)
            }

            else -> {
                val result: PlanResult = presenter.navigator.run(input = Unit)

                when (result) {
                    is PlanSuccess -> {
                        // The store and the presenter field receive the same plan type, so reads
                        // of either agree.
                        presenter.stateStore.update { it.copy(planType = result.planType) }
                        presenter.currentPlanType = result.planType

                        presenter.analytics.logEvent(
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

                    // Without a plan, loading is forwarded as an effect, and ErrorResult6 is
                    // queued as an action instead.
                    NoResult -> {
                        presenter.forwardEffect(scope = scope, effect = LoadingResult2)

                        presenter.actionQueue.send(scope = scope, action = ErrorResult6)
                    }
                }
            }
        }
    }
}
