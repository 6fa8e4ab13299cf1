package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launch blocks built as ActionSuspendLambda(owner, completion, kind). Kind 27 is the trial pay-now
 * modal's primary button (TrialPaywallPresenter, PrimaryAction): the trialer pays for the plan now
 * (its billing case, CaseToBecomeSubscriber); only a payment the store confirms as made marks the modal
 * confirmed, which offers to unlock the document with the new plan. The other kinds are in no file.
 */
class ActionSuspendLambda(val owner: Any?, completion: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            27 -> {
                val presenter = owner as TrialPaywallPresenter
                val result = presenter.billing.run(Unit)
                if (result == SubscribeNowSucceeded) {
                    presenter.stateStore.updateValue { (it as PayNowState).copy(confirmed = true) }
                } else {
                    Logger.warn("TrialPaywallPresenter", "Paying now did not go through: $result")
                }
            }
            else -> ErrorReporter.unreachable()
        }
    }
}
