package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * What CaseToObserveEmbeddedMessages (ViewCaseHandler 0) answers for placement [placementId] of
 * [repository]: kind 0 turns each list of the placement's messages [upstream] emits into the one
 * message the placement shows, the first, or null when it has none (PlacementViewModel shows it as
 * its PlacementUiState's placement).
 */
class EmbeddedMessagesFlow(
    private val upstream: Flow<Any?>,
    val repository: AccountRepository,
    val placementId: Long,
    private val kind: Int,
) : Flow<GeneralUtils?> {

    override suspend fun collect(collector: FlowCollector<GeneralUtils?>) {
        when (kind) {
            0 -> upstream.collect { messages -> collector.emit((messages as List<*>).firstOrNull() as GeneralUtils?) }
            else -> ErrorReporter.unreachable()
        }
    }
}
