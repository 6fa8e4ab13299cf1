package unnamed;

import com.solvirel.data.worker.sync.FollowSyncWorker;

public final class FollowSyncContinuation extends dq4 {
    public final FollowSyncWorker worker;
    public int label;
    public Object result;

    public FollowSyncContinuation(FollowSyncWorker worker, dq4 completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label makes sync resume its saved step rather than start over.
        this.label |= 0x80000000;
        return this.worker.sync(this);
    }
}
