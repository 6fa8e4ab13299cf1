/*
 * Continuation frame for CloudBackedFlow.updateRemote, holding a state label, the resumed result
 * and the values it keeps across suspension.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation28 extends ContinuationImpl {

    public int label;


    public Object result;

    public int flags;

    public FlowState flowState;
    public FlowElement element;
    public ComponentGallery gallery;
    public ValueHolder4 valueHolder;
    public int savedInt;


    public final CloudBackedFlow owner;

    public SuspendContinuation28(CloudBackedFlow owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of flags, then re-enters updateRemote with this frame, passing null
        // for every ordinary argument.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.updateRemote(null, null, null, null, this);
    }
}
