/*
 * Holds the suspended state of the dispatcher's handler call: a label, two int counters, an array,
 * a rect and the resumed result. Resuming stores the result, sets the label's top bit and calls
 * dispatchToHandlers again with this object.
 */
package unnamed;

import androidx.compose.ui.geometry.Rect;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class LayoutContinuation extends ContinuationImpl {
    public int label;
    public int count;
    public int index;
    public Object[] pieces;
    public Rect rect;
    public Object result;
    public final SuspendingDispatcher dispatcher;

    public LayoutContinuation(SuspendingDispatcher suspendingDispatcher, Continuation continuation) {
        super(continuation);
        this.dispatcher = suspendingDispatcher;
    }

    @Override // unnamed.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.dispatcher.dispatchToHandlers(null, this);
    }
}
