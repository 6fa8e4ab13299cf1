package unnamed;

public final class ResumeContinuation2 extends BaseContinuation {

    public final AnnotationSaver owner;
    public int label;
    public Object result;
    public int resumeFlags;

    public ResumeContinuation2(AnnotationSaver owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the sign bit of resumeFlags before re-entering
        // navigateToInterest with this same continuation.
        this.resumeFlags |= Integer.MIN_VALUE;
        return owner.navigateToInterest(0, this);
    }
}
