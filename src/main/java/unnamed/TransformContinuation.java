/*
 * Resumption frame for ModifierNodeImpl.runTransform: resuming records the result, sets the sign
 * bit of label and calls runTransform again with this frame, returning what that call returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransformContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final ModifierNodeImpl owner;

    public TransformContinuation(ModifierNodeImpl nodeImpl, Continuation frame) {
        super(frame);
        this.owner = nodeImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ModifierNodeImpl.runTransform(this.owner, this);
    }
}
