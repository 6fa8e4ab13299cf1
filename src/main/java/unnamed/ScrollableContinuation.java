/*
 * Continuation frame that saves a long offset and the resumed result; resuming re-enters the
 * owner's b method with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScrollableContinuation extends ContinuationImpl {
    public int label;
    public long offset;
    public final androidx.compose.foundation.a owner;
    public Object result;

    public ScrollableContinuation(androidx.compose.foundation.a aVar, Continuation continuation) {
        super(continuation);
        this.owner = aVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label flags the resumption, so b reuses this frame instead of starting
        // fresh.
        this.label |= Integer.MIN_VALUE;
        return this.owner.b(0L, null, this);
    }
}
