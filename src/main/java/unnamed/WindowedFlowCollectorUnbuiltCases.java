/*
 * Collects the upstream flow through an AnalyticsEventFlowMapper that wraps the downstream sink
 * together with the sampler and the window size. Kinds 0 and 1 pass their own kind to the mapper;
 * any other kind finishes at once without collecting upstream.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Unbuilt cases, kept out of the build like a twin: kinds 0 and 1 of
 * unnamed/WindowedFlowCollector.java, which no file builds (NewAudioSessionCase builds kinds 2 and 3),
 * moved here word for word.
 */
public final class WindowedFlowCollectorUnbuiltCases implements FlowSource {
    /**
     * Selects the mapper's mode in collect; only 0 and 1 cause any collection.
     */
    public final int kind;
    public final AccountRepository sampler;
    public final FlowSource upstream;
    public final int windowSize;

    public WindowedFlowCollectorUnbuiltCases(FlowSource upstream, AccountRepository sampler, int windowSize, int kind) {
        this.kind = kind;
        this.upstream = upstream;
        this.sampler = sampler;
        this.windowSize = windowSize;
    }

    @Override
    public final Object collect(FlowSink flowCollector, Continuation continuation) {
        Object collect;
        int i = this.kind;
        int i2 = this.windowSize;
        AccountRepository accountRepository = this.sampler;
        FlowSource flow = this.upstream;
        switch (i) {
            case 0:
                collect = flow.collect(new AnalyticsEventFlowMapper(flowCollector, accountRepository, i2, 0), continuation);
                // The suspension marker is passed through so the caller suspends; any other result
                // means collection finished, and Unit is returned.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 1:
                collect = flow.collect(new AnalyticsEventFlowMapper(flowCollector, accountRepository, i2, 1), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                // For other kinds upstream is never collected, so the sink receives no values.
                return Unit.INSTANCE;
        }
    }
}
