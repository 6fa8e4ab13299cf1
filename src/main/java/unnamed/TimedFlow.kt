package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach

/**
 * [upstream] with [action], a suspend function of each value (compiled form: (value,
 * continuation)), run on each value before it goes downstream (the flow's onEach): DownloadManager2's
 * download job writes each state to the document's row this way (ContinuationTask case 6).
 */
class TimedFlow(private val upstream: Flow<Any?>, private val action: Any, private val kind: Int) : Flow<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.onEach(action as suspend (Any?) -> Unit).collect(collector)
    }
}
