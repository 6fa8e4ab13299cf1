/*
 * Collects the source flow into an OperatorFlowMapper that wraps the downstream collector, so
 * every source value reaches the caller's collector through that mapper.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

public final class MappedFlowCollector implements CollectableFlow {
    public final Flow source;

    public MappedFlowCollector(Flow flow) {
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.source.collect(new OperatorFlowMapper(flowCollector, 20), continuation);
        // COROUTINE_SUSPENDED is passed through to show that collection has not finished yet. Any
        // other completion value is replaced by Unit.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
