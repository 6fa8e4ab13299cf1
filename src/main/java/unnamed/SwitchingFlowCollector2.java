/*
 * Flow that collects its upstream through a VariantCollector wrapped around the downstream
 * collector. variant picks the wrapper's mode: 0 and 1 are passed through unchanged, and any other
 * value uses mode 6. It returns the suspension marker when upstream collection suspends, and Unit
 * once collection completes.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SwitchingFlowCollector2 implements FlowSource {
    public final int variant;
    public final UpstreamFlow upstream;

    public SwitchingFlowCollector2(UpstreamFlow upstream, int variant) {
        this.variant = variant;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(av7 flowCollector, Continuation continuation) {
        switch (this.variant) {
            case 0:
                Object collect = this.upstream.collect(new VariantCollector(flowCollector, 0), continuation);
                // An identity check against COROUTINE_SUSPENDED. The marker must be returned as it
                // is so the caller suspends; any other result means collection has finished and is
                // reported as Unit.
                if (collect == xt4.COROUTINE_SUSPENDED) {
                    return collect;
                }
                return Unit.INSTANCE;
            case 1:
                Object collect2 = this.upstream.collect(new VariantCollector(flowCollector, 1), continuation);
                if (collect2 == xt4.COROUTINE_SUSPENDED) {
                    return collect2;
                }
                return Unit.INSTANCE;
            default:
                Object collect3 = this.upstream.collect(new VariantCollector(flowCollector, 6), continuation);
                if (collect3 == xt4.COROUTINE_SUSPENDED) {
                    return collect3;
                }
                return Unit.INSTANCE;
        }
    }
}
