package unnamed;

import com.solvirel.data.worker.sync.FollowSyncWorker;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FollowSyncContinuation extends ContinuationImpl {
    public final FollowSyncWorker worker;
    public int label;
    public Object result;

    public FollowSyncContinuation(FollowSyncWorker worker, Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label makes doWork resume its saved step rather than start over.
        this.label |= 0x80000000;
        return this.worker.doWork(this);
    }
}
