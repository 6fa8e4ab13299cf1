/*
 * Forwards each value emitted by one upstream flow into shared state, tagged with the index given
 * at construction. Kind 0 sends an IndexedValue into a channel and then yields, so other
 * coroutines can run between emissions. Any other kind treats values as Booleans and writes each
 * into a per-index flag, created on first use.
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

class IndexedFlowCollector(
    private val index: Int,
    private val kind: Int,
    private val target: Any,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val updates = this.target as Channel<IndexedValue<Any?>>
                updates.send(IndexedValue(index, value))
                yield()
            }
            else -> {
                val incoming = value as Boolean
                val flags = (this.target as IndexedFlagStore).flagsByIndex
                val item = flags.getOrPut(this.index) { ObservableFlag() }
                // The flag is written only when the value changes.
                if (item.getValue() != incoming) {
                    item.setValue(incoming)
                }
            }
        }
    }
}
