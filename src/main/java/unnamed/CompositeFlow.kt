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
            0 -> (source as ComposedFlow).collect(ForwardingCollector(collector, 23))
            1 -> (source as CompositeFlow).collect(ForwardingCollector(collector, 25))
            2 -> (source as CombinedSourceFlow).collect(ForwardingCollector(collector, 27))
            3 -> (source as CompositeFlow).collect(RelayCollector(collector, 4))
            4 -> (source as CompositeFlow).collect(RelayCollector(collector, 5))
            5 -> (source as BufferedSourceFlow).collect(RelayCollector(collector, 10))
            6 -> (source as CombinedSourceFlow).collect(RelayCollector(collector, 16))
            7 -> (source as DistinctFlow).collect(RelayCollector(collector, 17))
            8 -> (source as DerivedFlow).collect(ChainedCollector(collector, 25))
            9 -> (source as NestedFlow).collect(ChainedCollector(collector, 27))
            10 -> (source as BufferedSourceFlow).collect(DelegatingCollector(collector, 2))
            11 -> (source as TransformedFlow).collect(DelegatingCollector(collector, 11))
            12 -> (source as DistinctFlow).collect(DelegatingCollector(collector, 13))
            13 -> (source as ComposedFlow).collect(DelegatingCollector(collector, 14))
            14 -> (source as DistinctFlow).collect(DelegatingCollector(collector, 23))

            // Kinds 15 and the former else kind (kotlinx.coroutines scoped flow and combine) were moved to
            // the library twin CompositeFlowLibraryCases.kt (decision 16).

            // Emits the elements in array order; an empty array completes without emitting.
            16 -> for (item in source as Array<*>) collector.emit(item)

            // Emits source once as a single value, even when it is null.
            17 -> collector.emit(source)

            // A state flow never completes, so this collection does not return
            18 -> (source as StateFlow<Any?>).collect(StatefulCollector(26, EmissionState(0), collector))

            19 -> (source as MappedFlow).collect(WrappingCollector(collector, 15))

        }
    }
}
