/*
 * Saves the suspension state of AnnotationSyncHelper.saveAnnotation; on resume it stores the
 * result, sets the sign bit of label and calls saveAnnotation again with null and false
 * placeholders and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QuerySuspendContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final AnnotationSyncHelper helper;

    public QuerySuspendContinuation(AnnotationSyncHelper annotationSyncHelper, Continuation continuation) {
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
