package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Returns the coroutine block that runs [step] on [runner], with index 0 when [index] is 0 and
 * with index 1 otherwise.
 */
internal fun runStepBlock(runner: StepRunner, step: Step, index: Int): suspend CoroutineScope.() -> Any? {
    // Any nonzero index, including a negative one, runs the step with index 1.
    if (index == 0) {
        return { runner.runStep(step, 0) }
    }
    return { runner.runStep(step, 1) }
}
