package unnamed;

/**
 * Keeps process's locals and arguments across suspension points. Setting label's sign bit marks
 * the call as a resumption.
 */
public final class SuspendContinuation34 extends Continuation2 {
    public int savedInt;
    public int savedInt2;
    public Object result;
    public int label;
    public final SyncHandler handler;
    public SuspendingRequester thisRef;
    public String[] url;
    public String urlTag;

    public SuspendContinuation34(SyncHandler syncHandler, Continuation2 continuation) {
        super(continuation);
        this.handler = syncHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SyncHandler.process(this.handler, null, 0, this);
    }
}
