package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Maps upstream elements through an AnalyticsEventFlowMapper built from the sampler and
 * windowSize. kind selects the mapper's mode.
 */
public final class WindowedFlowCollector implements FlowSource {
    public final int kind;
    public final AccountRepository sampler;
    public final FlowSource upstream;
    public final int windowSize;

    public WindowedFlowCollector(FlowSource flow, AccountRepository accountRepository, int i, int i2) {
        this.kind = i2;
        this.upstream = flow;
        this.sampler = accountRepository;
        this.windowSize = i;
    }

    @Override
    public final Object collect(FlowSink flowCollector, Continuation continuation) {
        Object collect;
        int i = this.kind;
        int i2 = this.windowSize;
        AccountRepository accountRepository = this.sampler;
        FlowSource flow = this.upstream;
        // Kinds 0 to 2 pass through as the mode. Every other kind maps to mode 4, so mode 3 is
        // never produced here.
        switch (i) {
            case 0:
                collect = flow.collect(new AnalyticsEventFlowMapper(flowCollector, accountRepository, i2, 0), continuation);
                // The suspension marker passes through. Any completed result collapses to Unit.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 1:
                collect = flow.collect(new AnalyticsEventFlowMapper(flowCollector, accountRepository, i2, 1), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 2:
                collect = flow.collect(new AnalyticsEventFlowMapper(flowCollector, accountRepository, i2, 2), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                collect = flow.collect(new AnalyticsEventFlowMapper(flowCollector, accountRepository, i2, 4), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
        }
    }
}
