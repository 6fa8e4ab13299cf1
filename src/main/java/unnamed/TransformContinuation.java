package unnamed;

public final class TransformContinuation extends SuspendFrame {

    public Object result;
    public int label;
    public final ModifierNodeImpl owner;

    public TransformContinuation(ModifierNodeImpl nodeImpl, SuspendFrame frame) {
        super(frame);
        this.owner = nodeImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label on each resume, then re-enters runTransform with this frame.
        this.label |= Integer.MIN_VALUE;
        return ModifierNodeImpl.runTransform(this.owner, this);
    }
}
