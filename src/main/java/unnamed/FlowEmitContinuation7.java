package unnamed;

public final class FlowEmitContinuation7 extends dq4
{

    public Object result;
    public int label;
    public final ReaderFlowCollector flow;

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        label = label | 0x80000000;
        return flow.emit(null, this);
    }

    public FlowEmitContinuation7(ReaderFlowCollector readerflowcollector, bq4 continuation)
    {
        super(continuation);
        flow = readerflowcollector;
    }
}
