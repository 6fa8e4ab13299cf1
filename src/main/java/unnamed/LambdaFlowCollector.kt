package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector that hands the flow's values to a callback; kind picks how. The tree builds
 * kind 2 only (HomeFragmentSuspendLambda): every value goes to the callback as it is.
 */
class LambdaFlowCollector(
    private val callback: (Any?) -> Unit,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            2 -> callback(value)
            else -> ErrorReporter.unreachable()
        }
    }
}
