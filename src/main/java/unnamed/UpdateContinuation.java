/*
 * Holds the resume label and latest result for AnnotationSaver.update, plus typed slots for one
 * SavedAnnotation, an int and three booleans. It re-enters update with itself when resumed.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class UpdateContinuation
extends ContinuationImpl {
    public SavedAnnotation L$0;
    public int I$0;
    public boolean Z$0;
    public boolean Z$1;
    public boolean Z$2;
    public int label;
    public Object result;
    public final AnnotationSaver this$0;

    public UpdateContinuation(AnnotationSaver saver, Continuation completion) {
        super(completion);
        this.this$0 = saver;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // The top bit of label marks this object as a resumed continuation that update can test.
        this.label |= 0x80000000;
        return this.this$0.update(this);
    }
}
