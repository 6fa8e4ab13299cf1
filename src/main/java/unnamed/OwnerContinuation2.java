/*
 * Suspension frame for AnnotationSaver.fetchAudioContent, keeping its saver, flows and label
 * between suspensions; each resume re-enters fetchAudioContent with the saved owner and this
 * frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class OwnerContinuation2 extends ContinuationImpl {
    public final AnnotationSaver owner;
    public int label;
    public Object result;
    public Flow flow;
    public TitledIdentifiable sourceFlow;

    public OwnerContinuation2(AnnotationSaver audioOutput, Continuation continuation) {
        super(continuation);
        this.owner = audioOutput;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, following the Kotlin continuation convention.
        this.label |= Integer.MIN_VALUE;
        return AnnotationSaver.fetchAudioContent(this.owner, null, this);
    }
}
