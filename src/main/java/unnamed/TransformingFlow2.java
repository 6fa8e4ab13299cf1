/*
 * Flow that collects source through a wrapping collector chosen by kind, each wrapper built from
 * the downstream collector and transform. Kind 0 uses OperatorFlowMapper with 13, kind 1 uses
 * EmitterOwner with 0, and any other kind uses EmitterOwner with 1.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TransformingFlow2
    implements Flow
{
    public final int kind;
    public final Flow source;
    public final AudioPlayerEngine transform;

    /**
     * The DownloadStateMutator serves as the upstream Flow.
     */
    public TransformingFlow2(DownloadStateMutator downloadStateMutator, AudioPlayerEngine audioPlayerEngine, int n) {
        this.kind = n;
        this.source = downloadStateMutator;
        this.transform = audioPlayerEngine;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result;
        switch (this.kind) {
            case 0: {
                result = this.source.collect(new OperatorFlowMapper(collector, this.transform, 13), continuation);
                // A suspended collection hands COROUTINE_SUSPENDED back so the caller resumes
                // later; completion returns Unit.INSTANCE, the same in every branch.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
                return Unit.INSTANCE;
            }
            case 1: {
                result = this.source.collect(new EmitterOwner(collector, this.transform, 0), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
                return Unit.INSTANCE;
            }
            default: {
                result = this.source.collect(new EmitterOwner(collector, this.transform, 1), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
                return Unit.INSTANCE;
            }
        }
    }
}
