/*
 * Deferred call that forwards an event payload, keyed by an (Integer, PeriodId) pair, to the
 * BroadcastDispatcher that is the listener of the handler's owner. Kind 0 calls dispatchStart, and
 * any other kind calls dispatchComplete.
 */
package unnamed;

import android.util.Pair;

public final class DispatchRunnable4 implements Runnable {

    public final int kind;
    public final BroadcastHandler handler;
    public final Pair eventKey;
    public final EventPayload payload;

    public DispatchRunnable4(BroadcastHandler handler, Pair eventKey, EventPayload payload, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.eventKey = eventKey;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int i = kind;
        EventPayload eventPayload = payload;
        Pair pair = eventKey;
        BroadcastHandler broadcastHandler = handler;
        switch (i) {
            case 0:
                // The owner's listener is cast to BroadcastDispatcher, so a listener of any other
                // type throws ClassCastException here.
                BroadcastDispatcher broadcastDispatcher = (BroadcastDispatcher) broadcastHandler.owner.listener;
                int num = (Integer) pair.first;
                PeriodId periodId = (PeriodId) pair.second;
                // getClass() throws NullPointerException when the pair's second element is null,
                // before anything is dispatched.
                periodId.getClass();
                broadcastDispatcher.dispatchStart(num, periodId, eventPayload);
                break;
            default:
                ((BroadcastDispatcher) broadcastHandler.owner.listener).dispatchComplete((Integer) pair.first, (PeriodId) pair.second, eventPayload);
                break;
        }
    }
}
