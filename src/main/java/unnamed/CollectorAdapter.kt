package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector TransformedFlow puts between its source and the downstream [collector]: each value
 * goes through [transform], a suspend function of the value, and its result is emitted downstream
 * (the flow's map). [flag] is the TransformedFlow mode it was built for (0 or 1); both map the same
 * way.
 */
class CollectorAdapter(
    private val collector: FlowCollector<Any?>,
    private val transform: Any?,
    private val flag: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val mapper = transform as suspend (Any?) -> Any?
        collector.emit(mapper(value))
    }
}
