package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The flow block of CaseToObserveEmbeddedMessages (ViewCaseHandler 0; [completion] is the compiled
 * form's continuation slot, null): kind 6 follows [source] and emits the messages of placement
 * [placementId] each time the received messages change.
 */
class EmbeddedMessagesLoader(
    private val source: EmbeddedMessagesSource,
    private val placementId: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        when (kind) {
            6 -> source.messages.collect { received ->
                collector.emit(received.filter { it.getDurationMillis() == placementId })
            }
            else -> ErrorReporter.unreachable()
        }
    }
}
