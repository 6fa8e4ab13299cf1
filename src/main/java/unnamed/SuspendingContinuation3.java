/*
 * Keeps a suspended handleLoadFailure call's locals on EpubReaderCaseImpl between resumptions. Its
 * fields hold two loaded resources, a record, a scope and spilled ints, while label tracks the
 * resume point.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation3 extends ContinuationImpl {
    public LoadedResource secondResource;
    public Object result;
    public int label;
    public int intSpill0;
    public int intSpill1;
    public DocumentRecord record;
    public ReaderScope scope;
    public LoadedResource firstResource;
    public final EpubReaderCaseImpl owner;

    public SuspendingContinuation3(EpubReaderCaseImpl epubReaderCaseImpl, Continuation completion) {
        super(completion);
        this.owner = epubReaderCaseImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption, so handleLoadFailure reuses this object
        // instead of starting afresh.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleLoadFailure(0, this, null);
    }
}
