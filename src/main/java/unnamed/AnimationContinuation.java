/*
 * Keeps the suspended state of SharedUtils.runAnimation between resumptions: the L$ fields hold
 * its saved locals, and label records where it resumes.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

public final class AnimationContinuation extends ContinuationImpl {
    public AnimationRunner L$0;
    public AnimationConfig L$1;
    public Function1 L$2;
    public ValueHolder4 L$3;
    public int label;
    public Object result;

    public AnimationContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // unnamed.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label flags this frame as a resumption, and runAnimation is
        // re-entered with this object carrying the saved state.
        this.label |= Integer.MIN_VALUE;
        return SharedUtils.runAnimation(null, null, 0L, null, this);
    }
}
