/*
 * Suspending block that hands the event source to a DefaultEventCollector; id 0 first wraps it in
 * EventSourceWrapper, and other ids pass it directly.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SubscriptionCoroutine(
    val collector: EventCollector,
    val eventSource: EventSource,
    val id: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Uses id 0, so the source is delivered wrapped.
     */
    constructor(eventSource: EventSource, collector: EventCollector) : this(collector, eventSource, 0)

    override suspend fun invoke(scope: CoroutineScope) {
        when (id) {
            0 -> (collector as DefaultEventCollector).deliver(EventSourceWrapper(eventSource))
            1 -> (collector as DefaultEventCollector).deliver(eventSource)
            else -> (collector as DefaultEventCollector).deliver(eventSource)
        }
    }
}
