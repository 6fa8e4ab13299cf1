package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Maps upstream elements through an AnalyticsEventFlowMapper built from the sampler and
 * windowSize. kind selects the mapper's mode.
 */
public final class WindowedFlowCollector implements Flow {
    public final int kind;
    public final AccountRepository sampler;
    public final Flow upstream;
    public final int windowSize;

    public WindowedFlowCollector(Flow flow, AccountRepository accountRepository, int windowSize, int kind) {
        this.kind = kind;
        this.upstream = flow;
        this.sampler = accountRepository;
        this.windowSize = windowSize;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect;
        int kind = this.kind;
        int windowSize = this.windowSize;
        AccountRepository accountRepository = this.sampler;
        Flow flow = this.upstream;
        // Kind 2 is mode 3; every other kind maps to mode 4 (the playback states).
        switch (kind) {
            // Kinds 0 and 1 (mapper modes 0 and 1, the document list's), which no file builds, stand word
            // for word in WindowedFlowCollectorUnbuiltCases.
            case 2:
                // The player's action events (NewAudioSessionCase's state listener, the only builder of
                // kind 2) are the mapper's mode 3 (AudioActionEventEntity); mode 2 reads reviews.
                collect = flow.collect(new AnalyticsEventFlowMapper(flowCollector, accountRepository, windowSize, 3), continuation);
                // The suspension marker passes through. Any completed result collapses to Unit.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                collect = flow.collect(new AnalyticsEventFlowMapper(flowCollector, accountRepository, windowSize, 4), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
        }
    }
}
