package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

// Library twin: kind 18 of CompositeFlow, the command flow of kotlinx.coroutines' SharingStarted.Lazily (SharedCallbacks mode 25 builds it over the subscription count), moved word for word; the app uses the real library.
class CompositeFlowLibraryTwin(val kind: Int, val source: Any?) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // A state flow never completes, so this collection does not return
            18 -> (source as StateFlow<Any?>).collect(StatefulCollector(26, EmissionState(0), collector))
        }
    }
}
