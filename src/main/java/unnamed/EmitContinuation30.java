package unnamed;

/**
 * Suspend state for collector.emit. Setting the sign bit of label marks a resumed call so that
 * emit continues from its saved state.
 */
public final class EmitContinuation30 extends dq4 {
    public Object result;
    public int label;
    public final ReaderFlowCollector collector;

    public EmitContinuation30(ReaderFlowCollector readerFlowCollector, bq4 continuation) {
        this.collector = readerFlowCollector;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
