package unnamed;

public final class FlowCollectContinuation extends BaseContinuation {
    public final MappingCollector flow;
    public int label;
    public Object result;

    public FlowCollectContinuation(MappingCollector transformer, Resumable continuation) {
        super(continuation);
        this.flow = transformer;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit follows the Kotlin coroutine convention for flagging a resumed
        // call.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
