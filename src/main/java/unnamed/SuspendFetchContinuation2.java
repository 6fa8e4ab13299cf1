/*
 * Continuation frame for EpubReaderCaseImpl.showProgressOutOfBounds. Resuming stores the value in
 * result, sets the sign bit of label, and re-enters the method with nulls for its first three
 * arguments and this frame as the last. The remaining public fields are set nowhere in this class.
 */
package unnamed;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendFetchContinuation2 extends ContinuationImpl {
    public String name;
    public int index;
    public Object result;
    public int label;
    public EpubFullDocument source;
    public Pair[] pairs;
    public AnalyticsTracker2 target;
    public String key;
    public Pair[] entries;
    public final EpubReaderCaseImpl owner;

    public SuspendFetchContinuation2(EpubReaderCaseImpl epubReaderCaseImplVar, Continuation completion) {
        super(completion);
        this.owner = epubReaderCaseImplVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.showProgressOutOfBounds(null, null, null, this);
    }
}
