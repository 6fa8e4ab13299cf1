/*
 * Continuation that resumes the static fetchFinishedDocuments call for the held AnnotationSaver.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation30 extends ContinuationImpl {
    public Object result;
    public final AnnotationSaver annotationSaver;
    public int label;

    public SuspendContinuation30(AnnotationSaver annotationSaver, Continuation continuation) {
        super(continuation);
        this.annotationSaver = annotationSaver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks a resume; the call then re-enters with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return AnnotationSaver.fetchFinishedDocuments(this.annotationSaver, this);
    }
}
