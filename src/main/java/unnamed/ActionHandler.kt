package unnamed

/**
 * The callbacks TrialPaywallPresenter hangs around the pay-now payment (ActionSuspendLambda 27): kind 0,
 * run before it, marks the modal's state as processing (a second tap is dropped meanwhile); kind 1, run
 * after it whatever its outcome, clears that mark.
 */
class ActionHandler(val owner: Any?, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (owner as TrialPaywallPresenter).stateStore.updateValue { (it as PayNowState).copy(processing = true) }
            1 -> (owner as TrialPaywallPresenter).stateStore.updateValue { (it as PayNowState).copy(processing = false) }
            else -> ErrorReporter.unreachable()
        }
    }
}
