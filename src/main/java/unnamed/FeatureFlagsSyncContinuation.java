package unnamed;

import com.solvirel.data.worker.sync.FeatureFlagsSyncWorker;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeatureFlagsSyncContinuation extends ContinuationImpl {

    public final FeatureFlagsSyncWorker worker;
    public int state;
    public Object result;

    public FeatureFlagsSyncContinuation(FeatureFlagsSyncWorker featureFlagsSyncWorker, Continuation continuation) {
        super(continuation);
        this.worker = featureFlagsSyncWorker;
    }

    @Override
    public final Object invokeSuspend(Object invokeResult) {
        result = invokeResult;
        // Setting the sign bit marks this continuation as resumed when doWork is re-entered
        // with it. result holds the value it resumed with.
        state |= Integer.MIN_VALUE;
        return worker.doWork(this);
    }
}
