package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

internal class TransformingFlow<T : Any, R : Any?>(
    private val flow: SharedFlow<T>,
    private val transform: suspend (T) -> R
) : Flow<R> {

    /**
     * Each collect call subscribes to the shared flow and emits each value's transform downstream.
     */
    override suspend fun collect(collector: FlowCollector<R>) {
        flow.collect { value -> collector.emit(transform(value)) }
    }
}
