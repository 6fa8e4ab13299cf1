/*
 * Continuation object for ReviewSyncWorker.syncReviews; it stores the resumed value and re-enters
 * syncReviews with itself so the function can continue.
 */
package unnamed;

import com.solvirel.data.worker.sync.ReviewSyncWorker;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReviewSyncContinuation extends ContinuationImpl {
    public final ReviewSyncWorker worker;
    public Object result;
    public int label;

    public ReviewSyncContinuation(ReviewSyncWorker worker, Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label, a flag syncReviews can read to tell a resumption from a first
        // call.
        label |= 0x80000000;
        return worker.syncReviews(this);
    }
}
