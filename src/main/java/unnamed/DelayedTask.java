/*
 * Scheduler action whose behavior depends on kind. Kind 0 ends a TimeoutObserver with a
 * TimeoutException, but only if its index still equals token. Any other kind requests token items
 * from the upstream DemandRequester of a Dispatcher owner.
 */
package unnamed;

import rx.functions.Action0;

import java.util.concurrent.TimeoutException;

public final class DelayedTask implements Action0 {
    public final int kind;
    public final Object owner;
    public final long token;

    public DelayedTask(Object owner, long token, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.token = token;
    }

    @Override
    public final void call() {
        switch (this.kind) {
            case 0: {
                TimeoutObserver task = (TimeoutObserver) this.owner;
                Observer o = task.downstream;
                // If the index no longer equals token, nothing happens. Swapping in Long.MAX_VALUE
                // makes later compares against ordinary tokens fail, so the error fires at most
                // once per index value.
                if (task.index.compareAndSet(this.token, Long.MAX_VALUE)) {
                    task.disposeUpstream();
                    o.onError(new TimeoutException());
                }
                return;
            }
        }
        DemandRequester requester = (DemandRequester) ((Dispatcher) this.owner).upstream;
        long j = this.token;
        requester.request(j);
    }
}
