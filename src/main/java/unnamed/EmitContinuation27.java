/*
 * Continuation that stores the suspended locals of AnalyticsEventFlowMapper.emit, so that call can
 * resume where it stopped.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation27 extends ContinuationImpl {
    public Emitter collector;
    public EventFlow job;
    public Document3 stateHolder;
    public BrandIdentity channel;
    public int counter;
    public float progress;
    public Object result;
    public int label;
    public AccountInfoEntity scope;
    public int index;
    public final AnalyticsEventFlowMapper flowCollector;

    // Boilerplate Constructor
    public EmitContinuation27(AnalyticsEventFlowMapper mapper, Continuation completion) {
        super(completion);
        this.flowCollector = mapper;
    }

    // Resume logic
    @Override
    public final Object invokeSuspend(Object obj) {
        // Holds the value or failure delivered on resumption.
        this.result = obj;
        // Setting the sign bit of label marks this as a resumption, so emit reuses this object and
        // its saved fields instead of starting afresh.
        this.label |= Integer.MIN_VALUE;
        return flowCollector.emit(null, this);
    }
}
