/*
 * Holds the suspended state of owner.trackRenderFailure. On resumption, invokeSuspend saves the
 * result, sets the top bit of signBits for trackRenderFailure to read, and calls
 * trackRenderFailure again with this continuation, passing 0 and nulls for the other arguments.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation8 extends ContinuationImpl {
    public int signBits;
    public int label;
    public RenderState state;
    public Integer index;
    public ContentType6 buffer;
    public Object result;
    public final EpubReaderCaseImpl owner;

    public OwnerContinuation8(EpubReaderCaseImpl owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        signBits |= Integer.MIN_VALUE;
        return owner.trackRenderFailure(0, null, null, this);
    }
}
