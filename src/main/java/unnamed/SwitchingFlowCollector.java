/*
 * Flow whose collect wraps the downstream sink in a collector picked by caseIndex, then collects
 * the upstream StateFlowWrapper through it. Each index therefore gives one fixed transformation of
 * the same source. Indices 0 to 2 use OperatorFlowMapper, OperatorEmitter and EpubStateMapper;
 * every higher or unknown index uses MappingCollector with its own second argument.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SwitchingFlowCollector implements FlowSource {
    /**
     * Fixed per instance. Values 0 to 9 have their own case, and anything else, including
     * negatives, takes the default MappingCollector 27 wrapper.
     */
    public final int caseIndex;
    public final StateFlowWrapper upstream;

    public SwitchingFlowCollector(StateFlowWrapper stateFlowWrapper, int i) {
        this.caseIndex = i;
        this.upstream = stateFlowWrapper;
    }

    @Override
    public final Object collect(FlowSink flowCollector, Continuation continuation) {
        Object obj;
        int i = this.caseIndex;
        StateFlowWrapper stateFlowWrapper = this.upstream;
        switch (i) {
            case 0:
                // COROUTINE_SUSPENDED is passed back as is so the caller suspends; any other value
                // upstream returns is replaced by Unit.
                obj = stateFlowWrapper.collect(new OperatorFlowMapper(flowCollector, 22), continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            case 1:
                obj = stateFlowWrapper.collect(new OperatorEmitter(flowCollector, 15), continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            case 2:
                obj = stateFlowWrapper.collect(new EpubStateMapper(flowCollector, 12), continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            case 3:
                obj = stateFlowWrapper.collect(new MappingCollector(flowCollector, 10), continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            case 4:
                obj = stateFlowWrapper.collect(new MappingCollector(flowCollector, 16), continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            case 5:
                obj = stateFlowWrapper.collect(new MappingCollector(flowCollector, 17), continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            case 6:
                obj = stateFlowWrapper.collect(new MappingCollector(flowCollector, 18), continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            case 7:
                obj = stateFlowWrapper.collect(new MappingCollector(flowCollector, 19), continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            case 8:
                // Case 8 passes 22 like case 0, but to MappingCollector rather than
                // OperatorFlowMapper, so the two cases are not interchangeable.
                obj = stateFlowWrapper.collect(new MappingCollector(flowCollector, 22), continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            case 9:
                obj = stateFlowWrapper.collect(new MappingCollector(flowCollector, 26), continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            default:
                // For example, caseIndex 10 lands here and wraps the sink in
                // MappingCollector(flowCollector, 27).
                obj = stateFlowWrapper.collect(new MappingCollector(flowCollector, 27), continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
        }
    }
}
