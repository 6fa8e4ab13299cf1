/*
 * Holds the state of a suspended GestureState.animate call in the label, values, mapper, scale and
 * result fields. Resuming stores the result, sets the sign bit of label and calls animate again
 * with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class UmbSuspendContinuation extends ContinuationImpl {
    public int label;
    public AnimationValues values;
    public ScaleMapper mapper;
    public float scale;
    public Object result;
    public final GestureState gestureState;

    public UmbSuspendContinuation(GestureState gestureState2, Continuation continuationImpl) {
        super(continuationImpl);
        this.gestureState = gestureState2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return GestureState.animate(this.gestureState, null, null, 0.0f, 0.0f, this);
    }
}
