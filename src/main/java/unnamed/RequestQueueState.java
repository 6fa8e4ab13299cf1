/*
 * Per-key queue state: an empty ArrayDeque created here, a listener and a pending bundle from the
 * constructor, with state starting as IntSetBundle.EMPTY and released as false. Only key, source
 * and queue are final; the rest can be replaced.
 */
package unnamed;

import java.util.ArrayDeque;

public final class RequestQueueState {
    public final Object key;
    public final ScranalyticsEngine source;
    public final ArrayDeque queue;
    public QueueListener listener;
    public IntSetBundle pendingState;
    public boolean released;
    public IntSetBundle state;

    public RequestQueueState(Object key, ScranalyticsEngine scranalyticsEngine, QueueListener queueListener, IntSetBundle intSetBundle) {
        this.key = key;
        this.source = scranalyticsEngine;
        this.listener = queueListener;
        this.pendingState = intSetBundle;
        ArrayDeque deque = new ArrayDeque<>();
        this.queue = deque;
        IntSetBundle EMPTY = IntSetBundle.EMPTY;
        this.state = EMPTY;
    }
}
