/*
 * Continuation state for DocumentActionCase.process. It keeps the resumed result, the suspended
 * locals (state, savedValue) and the label, and on resumption it calls process again with this
 * object so the state machine continues from the saved label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper2 extends ContinuationImpl {
    public AbstractSessionState state;
    public Integer savedValue;
    public Object result;
    public int label;
    public final DocumentActionCase owner;

    public ContinuationWrapper2(DocumentActionCase documentActionCase, Continuation completion) {
        super(completion);
        this.owner = documentActionCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
