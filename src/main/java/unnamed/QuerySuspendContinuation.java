package unnamed;

public final class QuerySuspendContinuation extends dq4 {
    public int label;
    public Object result;

    public final AnnotationSyncHelper helper;

    public QuerySuspendContinuation(AnnotationSyncHelper annotationSyncHelper, dq4 continuation) {
        super(continuation);
        this.helper = annotationSyncHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.helper.saveAnnotation(null, null, false, false, this);
    }
}
