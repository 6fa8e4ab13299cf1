package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The compiled form of a `map` over a flow of the account's followed items (the hero issue's
 * following flow: AccountRepository.observeFollowing()): each value goes through a
 * TransformingCollector of this mode (0: the followed podcast series' ids, 1: the followed
 * publication users' ids).
 */
public final class WrappedFlow implements Flow<Object> {

    public final int mode;
    public final Flow<?> source;

    public WrappedFlow(Flow<?> sourceFlow, int mode) {
        this.mode = mode;
        this.source = sourceFlow;
    }

    /**
     * Mode 0 wraps the collector as TransformingCollector mode 0, any other mode as 1.
     * COROUTINE_SUSPENDED is passed through; any other result becomes Unit.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Object collect(FlowCollector<? super Object> flowCollector, Continuation<? super Unit> continuation) {
        Object objCollect;
        switch (mode) {
            case 0:
                objCollect = source.collect(new TransformingCollector(flowCollector, 0), continuation);
                return objCollect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : objCollect;
            default:
                objCollect = source.collect(new TransformingCollector(flowCollector, 1), continuation);
                return objCollect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : objCollect;
        }
    }
}
