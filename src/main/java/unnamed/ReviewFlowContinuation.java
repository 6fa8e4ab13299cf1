/*
 * Holds the suspended state of AnalyticsEventFlowMapper.emit. Its fields keep the values emit
 * needs across a suspension, and invokeSuspend re-enters emit with this object.
 */
package unnamed;

import com.solvirel.dataia.room.model.Review;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class ReviewFlowContinuation extends ContinuationImpl {
    public int count;
    public Document3 document;
    public AccountInfoEntity account;
    public Flow flow;
    public Review review;
    public BrandIdentity scope;
    public Object result;
    public float ratio;
    public int state;
    public int index;
    public Emitter collector;
    public final AnalyticsEventFlowMapper mapper;
    public int step;

    public ReviewFlowContinuation(AnalyticsEventFlowMapper analyticsEventFlowMapper, Continuation continuation) {
        super(continuation);
        this.mapper = analyticsEventFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing with Integer.MIN_VALUE sets only the sign bit and keeps the low bits of state for
        // emit to read after resuming.
        this.state |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
