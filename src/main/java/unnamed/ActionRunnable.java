/*
 * Runs one of six deferred actions picked by an integer type, each using an owner and a payload.
 * The actions are: run a guarded action unless its state is stopped, remove a listener, unregister
 * a receiver, run an action and then release a handle, remove a subscription, or drop an item from
 * an executor's priority queue. The constructors only store fields. call() casts owner and payload
 * by type, so both must match the type given or a ClassCastException follows.
 */
package unnamed;

import rx.functions.Action0;

import android.content.Context;

import java.util.concurrent.PriorityBlockingQueue;

public final class ActionRunnable implements Action0 {
    public final int type;
    public final Object owner;
    public final Object payload;

    /**
     * Always type 3: the action runs, then the handle is released.
     */
    public ActionRunnable(Action0 action3, ReleaseHandle releaseHandle) {
        this.type = 3;
        this.payload = action3;
        this.owner = releaseHandle;
    }

    @Override // unnamed.Action3
    public final void call() {
        switch (this.type) {
            case 0:
                if (((GuardedAction) this.owner).state.stopped) {
                    return;
                }
                ((Action0) this.payload).call();
                return;
            case 1:
                ((ListenerHolder) this.owner).listeners.removeListener((CallbackListener) this.payload);
                return;
            case 2:
                ((Context) ((ReceiverRegistration) this.owner).context).unregisterReceiver((AudioRouteCallback) this.payload);
                return;
            case 3:
                Releasable releasable = (ReleaseHandle) this.owner;
                try {
                    ((Action0) this.payload).call();
                    return;
                } finally {
                    releasable.release();
                }
            case 4:
                ((ObserverSubscriptionSet) this.owner).remove((ObserverSubscription) this.payload);
                return;
            // Any type outside 0 to 4 takes this branch.
            default:
                ((PriorityBlockingQueue) ((PriorityScheduledExecutor) this.owner).queue).remove((TimestampedItem) this.payload);
                return;
        }
    }

    public ActionRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.owner = obj;
        this.payload = obj2;
    }
}
