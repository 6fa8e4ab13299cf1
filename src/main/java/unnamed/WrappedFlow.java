package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class WrappedFlow implements Flow {

    public final int mode;
    public final SourceFlow source;
    public final DocumentActionCase transform;

    public WrappedFlow(SourceFlow sourceFlow, DocumentActionCase documentActionCase, int i) {
        this.mode = i;
        this.source = sourceFlow;
        this.transform = documentActionCase;
    }

    /**
     * Mode 0 wraps the collector as TransformingCollector mode 0, any other mode as 1.
     * COROUTINE_SUSPENDED is passed through; any other result becomes Unit.
     */
    @Override
    public Object collect(Emitter flowCollector, Continuation continuation) {
        Object objCollect;
        switch (mode) {
            case 0:
                objCollect = source.collect(new TransformingCollector(flowCollector, transform, 0), continuation);
                return objCollect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : objCollect;
            default:
                objCollect = source.collect(new TransformingCollector(flowCollector, transform, 1), continuation);
                return objCollect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : objCollect;
        }
    }
}
