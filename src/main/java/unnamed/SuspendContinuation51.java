package unnamed;

import java.io.IOException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation51 extends ContinuationImpl {
    public final OwnerHolder owner;
    public Object result;
    public int label;

    public SuspendContinuation51(OwnerHolder ownerHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = ownerHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        // Stores the resumed value and flags label's sign bit, then re-enters load with this same
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
