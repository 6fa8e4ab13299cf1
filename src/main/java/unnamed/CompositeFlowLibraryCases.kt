package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Library twin, kept out of the build: the kinds of the merged switch
 * class CompositeFlow (unnamed/CompositeFlow.kt) that copy kotlinx.coroutines internals, moved here
 * word for word: 15 (the scoped flow that runs its block in a child scope of the collector, as
 * flowScope/scopedFlow do) and the else kind (combine over an array of flows); later also kinds 0-4
 * and 8-14 (collector chains over flow operator classes). No file of the tree constructs these kinds.
 */
class CompositeFlowLibraryCases(val kind: Int, val source: Any?) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (source as ComposedFlow).collect(ForwardingCollector(collector, 23))
            1 -> (source as CompositeFlow).collect(ForwardingCollector(collector, 25))
            2 -> (source as CombinedSourceFlow).collect(ForwardingCollector(collector, 27))
            3 -> (source as CompositeFlow).collect(RelayCollector(collector, 4))
            4 -> (source as CompositeFlow).collect(RelayCollector(collector, 5))
            8 -> (source as DerivedFlow).collect(ChainedCollector(collector, 25))
            9 -> (source as NestedFlow).collect(ChainedCollector(collector, 27))
            10 -> (source as BufferedSourceFlow).collect(DelegatingCollector(collector, 2))
            11 -> (source as TransformedFlow).collect(DelegatingCollector(collector, 11))
            12 -> (source as DistinctFlow).collect(DelegatingCollector(collector, 13))
            13 -> (source as ComposedFlow).collect(DelegatingCollector(collector, 14))
            14 -> (source as DistinctFlow).collect(DelegatingCollector(collector, 23))

            // Runs the stored block in a child scope of the collecting coroutine
            15 -> suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                val block = ScopedCollectBlock(source as Function3<*, *, *, *>, collector, null)
                // Started undispatched: the block runs on the caller's thread until it first
                // suspends.
                val coroutine = FlowScopeCoroutine(continuation, continuation.context)
                CoroutineStarts.startUndispatched(coroutine, true, coroutine, block)
            }

            else -> {
                // Any kind not listed above, including negative ones, treats source as an array of
                // flows to combine.
                val flows = source as Array<Flow<*>>
                // Suspends the collector until combining finishes.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    FlowCombining.combineInto(
                        continuation,
                        collector,
                        FlowArrayFactory(flows, 2),
                        CombineTransform(3, 5, null),
                        flows
                    )
                }
            }
        }
    }
}
