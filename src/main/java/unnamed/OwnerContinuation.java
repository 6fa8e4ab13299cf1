package unnamed;

public final class OwnerContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final AnnotationBlockCoordinator owner;

    public OwnerContinuation(AnnotationBlockCoordinator annotationBlockCoordinator, SuspendContinuation completion) {
        super(completion);
        this.owner = annotationBlockCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(this);
    }
}
