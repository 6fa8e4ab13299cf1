package unnamed;

public final class SuspendStateMachine5 extends Continuation2 {

    public final CloudBackedFlow flow;

    public PreferenceStore callbackScope;

    public boolean completed;

    public FlowOwner owner;

    public Object result;
    public int stateBits;

    public SuspendStateMachine5(CloudBackedFlow flow, Continuation2 continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        stateBits = stateBits | Integer.MIN_VALUE;
        return flow.writeAndEmit(null, null, null, false, null, this);
    }
}
