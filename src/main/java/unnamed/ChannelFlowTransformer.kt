/*
 * Runs an abstract transform step that emits values either straight into the caller's collector or
 * through a producer channel. produceImpl feeds transform a FlowCollectorWrapper around the
 * producer scope. collect takes a direct path only when capacity is -3. If the merged context
 * equals the caller's, transform runs inline. If it shares the caller's interceptor, transform
 * runs undispatched in that context. Every other case goes to the base class's channel path.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

abstract class ChannelFlowTransformer<T>(
    @JvmField val name: UpstreamFlow<T>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: OverflowStrategy
) : ChannelFlowBase<T>(context, capacity, onBufferOverflow) {
    abstract suspend fun transform(
        collector: ValueCollector<T>
    )

    override suspend fun produceImpl(
        scope: ProducerChannelScope
    ) =
        transform(
            FlowCollectorWrapper(scope)
        )

    override suspend fun collect(
        collector: ValueCollector<T>
    ) {
        // -3 means no channel is required, so the flow may run in the collector's context
        if (capacity == -3) {
            val context1 = coroutineContext
            // When this fold over the flow's own context returns true, the two contexts are
            // combined with ContextMerging.mergeCopyable instead of plain plus.
            val context2 = if (!context.fold(false, CopyableElementCheck(10))) {
                context1.plus(context)
            } else {
                ContextMerging.mergeCopyable(context1, context, false)
            }
            if (context2 == context1) {
                transform(collector)
                return
            }
            // A matching interceptor means no dispatcher change is needed, so only the other
            // context elements are swapped in and no channel is created.
            if (context2[ContinuationInterceptor] == context1[ContinuationInterceptor]) {
                val context0 = coroutineContext
                // Other collectors are wrapped together with the caller's context, while
                // FlowCollectorWrapper and DiscardingCollector instances are passed through
                // unwrapped.
                val target = if (collector !is FlowCollectorWrapper && collector !is DiscardingCollector) {
                    ContextBoundCollector(collector, context0)
                } else {
                    collector
                }
                ChannelFlowRunner.runUndispatched(
                    context2,
                    target,
                    ThreadContextSupport.countElements(context2),
                    SuspendBlock(this, null, 18)
                )
                return
            }
        }
        super.collect(collector)
    }

    override fun toString(): String = "$name -> ${super.toString()}"
}
