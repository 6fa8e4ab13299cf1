/*
 * Suspension state for AnnotationSaver.buildResultForReader; it keeps the text, document,
 * highlight preview, latest result and label between resumptions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationTwo extends ContinuationImpl {
    public int label;
    public String text;
    public CurrentlyConsumingDocument document;
    public HighlightPreview highlight;
    public Object result;
    public final AnnotationSaver saver;

    public SuspendContinuationTwo(AnnotationSaver annotationSaver, Continuation continuation) {
        super(continuation);
        this.saver = annotationSaver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Calls again with null arguments and passes itself; the saved fields carry the state, and
        // the flagged label marks the call as a resumption.
        return this.saver.buildResultForReader(null, null, null, null, this);
    }
}
