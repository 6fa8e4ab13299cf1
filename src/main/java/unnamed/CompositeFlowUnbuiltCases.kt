package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Unbuilt cases: kinds 6 and 7 of CompositeFlow (built only in StopAlternateSampleCaseUnbuiltCases) and 19 (built by no file), moved word for word; kept out like a twin until a job needs them.
class CompositeFlowUnbuiltCases(val kind: Int, val source: Any?) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            6 -> (source as CombinedSourceFlow).collect(RelayCollector(collector, 16))
            7 -> (source as DistinctFlow).collect(RelayCollector(collector, 17))
            19 -> (source as MappedFlow).collect(WrappingCollector(collector, 15))
        }
    }
}
