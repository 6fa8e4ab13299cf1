package unnamed;

/**
 * Saved state for a suspended emit call. invokeSuspend re-enters emit with this object.
 */
public final class EmitContinuation5 extends dq4 {

    public Object result;

    public int label;
    public final StateFlowEmitter owner;

    public EmitContinuation5(StateFlowEmitter owner, bq4 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
