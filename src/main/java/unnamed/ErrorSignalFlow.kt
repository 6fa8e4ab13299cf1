/*
 * Handles a flow failure by emitting a replacement value downstream instead of rethrowing: kind 0
 * emits EmptyValue, and any other kind emits an ErrorSignal with OTHER_ERROR.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ErrorSignalFlow(private val kind: Int) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        when (kind) {
            0 -> {
                collector.emit(EmptyValue)
            }
            else -> {
                collector.emit(ErrorSignal(ErrorKind.OTHER_ERROR))
            }
        }
    }
}
