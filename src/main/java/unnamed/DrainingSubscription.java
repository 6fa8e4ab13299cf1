/*
 * Delivers at most one value to a subscriber once demand arrives, with an AtomicInteger state.
 * request with positive n moves state 0 to 2, and from state 1 it claims state 3 and emits item.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class DrainingSubscription extends AtomicInteger implements DemandRequester {
    public final ValueSubscriber subscriber;
    public Object item;

    public DrainingSubscription(ValueSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    /**
     * Delivers the value and completes, unless the subscriber has been cancelled.
     */
    public static void emit(ValueSubscriber downstream, Object v) {
        // Cancellation is checked before and after onNext, so a cancel during onNext suppresses
        // onComplete. If onNext throws, handleError runs and completion is skipped.
        if (!downstream.subscription.cancelled) {
            try {
                downstream.onNext(v);
            } catch (Throwable ex) {
                AppContainer.handleError(ex, downstream, v);
                return;
            }

            if (!downstream.subscription.cancelled) {
                downstream.onComplete();
            }
        }
    }

    @Override
    public final void request(long n) {
        // Negative demand is reported rather than thrown here. Zero demand does nothing.
        if (n < 0L) {
            ErrorReporter.invalidArgument("n >= 0 required");
        } else if (n != 0L) {
            int state;
            // Retries when another thread changes the state between get and the compareAndSet from
            // 0.
            while (true) {
                state = get();
                if (state == 0) {
                    if (compareAndSet(0, 2)) {
                        return;
                    }
                } else {
                    break;
                }
            }

            // Only state 1 leads to emission, and the CAS to 3 lets just one concurrent caller
            // emit. States 2 and 3 do nothing.
            if (state == 1 && compareAndSet(1, 3)) {
                emit(subscriber, item);
            }
        }
    }
}
