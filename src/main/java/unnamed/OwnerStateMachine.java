package unnamed;

public final class OwnerStateMachine extends Continuation2 {

    public final PlaybackSource owner;

    public Object result;
    public int resultFlags;

    public OwnerStateMachine(PlaybackSource owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.resetState(this);
    }
}
