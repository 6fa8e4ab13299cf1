package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class AnnotationSyncContinuation extends ContinuationImpl {
    public final AnnotationSyncHelper helper;
    public int index;
    public Object result;
    public int label;

    public AnnotationSyncContinuation(AnnotationSyncHelper annotationSyncHelper, Continuation continuation) {
        super(continuation);
        this.helper = annotationSyncHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks a resume. syncAnnotationsForDocument gets 0 and reads its state from
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.helper.syncAnnotationsForDocument(0, this);
    }
}
