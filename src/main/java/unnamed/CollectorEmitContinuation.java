package unnamed;

/**
 * Resumption frame that re-enters the collector's emit method with itself.
 */
public final class CollectorEmitContinuation extends ContinuationFrame {

    public Object result;
    public int label;
    public final FlowCaseCollector collector;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // High bit marks the frame as resuming for the emit call below.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }

    public CollectorEmitContinuation(FlowCaseCollector collector, CoroutineContinuation continuation) {
        super(continuation);
        this.collector = collector;
    }
}
