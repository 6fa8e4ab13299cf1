/*
 * Holds the locals of ReviewFlowCollector.emit across suspension points: the review, account info,
 * flow, collector, documents, brand, counters and ratio. On resume it saves the result, sets the
 * sign bit of labelIndex to mark the call as a resume, and calls emit again with null in place of
 * the value and itself as the continuation.
 */
package unnamed;

import com.solvirel.dataia.room.model.Review;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class ReviewEmitContinuation extends ContinuationImpl {

    public final ReviewFlowCollector owner;
    public Review review;
    public AccountInfoEntity accountInfo;
    public Flow flow;
    public Emitter collector;
    public Document3 document;
    public Document3 lastDocument;
    public BrandIdentity brand;
    public int step;
    public int index;
    public int size;
    public int limit;
    public float ratio;
    public Object result;
    public int labelIndex;

    public ReviewEmitContinuation(ReviewFlowCollector reviewFlowCollector, Continuation continuation) {
        super(continuation);
        this.owner = reviewFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelIndex |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
