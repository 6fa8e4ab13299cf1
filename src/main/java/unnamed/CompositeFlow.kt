package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Flow whose collection is chosen by [kind]: most kinds collect the upstream held in [source]
 * through a forwarding collector, others emit [source] itself or the elements of it.
 */
class CompositeFlow(val kind: Int, val source: Any?) : Flow<Any?> {

    /**
     * Each kind casts source to one type, so a mismatched source throws ClassCastException here.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // Relays every value of the upstream flow (StopAlternateSampleCase's navigation events)
            // to the collector.
            5 -> (source as Flow<*>).collect { collector.emit(it) }

            // Kinds 6, 7 and 19 (built by no file) stand in CompositeFlowUnbuiltCases.kt; kind 18
            // (SharingStarted.Lazily's command flow, built by SharedCallbacks) in CompositeFlowLibraryTwin.kt.
            // Kinds 15 and the former else kind (kotlinx.coroutines scoped flow and combine) were moved to
            // the library twin CompositeFlowLibraryCases.kt, as were kinds 0-4 and 8-14
            // (collector chains over flow classes that no file of the tree constructs).

            // Emits the elements in array order; an empty array completes without emitting.
            16 -> for (item in source as Array<*>) collector.emit(item)

            // Emits source once as a single value, even when it is null.
            17 -> collector.emit(source)


        }
    }
}
