/*
 * Runs one of several subscribe actions for an rx Subscriber, chosen by kind, with source holding
 * that kind's input. The kinds cover deferred creation, arrays, a single computed value,
 * iterables, immediate errors, a scheduled timeout, a single stored value, connecting, and
 * wrapping an event sink. The source is cast only when call runs, so a kind paired with the wrong
 * source type fails there with ClassCastException. Failures while producing from the source go to
 * AppContainer.reportError with the subscriber instead of being thrown.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import rx.Subscriber;

public final class SubscribeDispatcher implements BaseListener {
    public final int kind;
    public final Object source;

    /**
     * Fixes kind 3. A null list goes to ErrorReporter.fail, and if that returns, throw null raises
     * a NullPointerException.
     */
    public SubscribeDispatcher(List iterable) {
        this.kind = 3;
        if (iterable != null) {
            this.source = iterable;
        } else {
            ErrorReporter.fail("iterable must not be null");
            throw null;
        }
    }

    public SubscribeDispatcher(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override // unnamed.BaseListener
    final public void call(Object obj) {
        switch (this.kind) {
            case 0: {
                Subscriber subscriber = (Subscriber) obj;
                ConsumerHolder observableHolderSingle;
                try {
                    // The factory is called again for each subscriber, so each subscription gets
                    // its own ConsumerHolder.
                    observableHolderSingle = (ConsumerHolder) ((CallableTask) this.source).call();
                } catch (Throwable th) {
                    // When the factory fails, the error goes to the subscriber and nothing is
                    // subscribed.
                    AppContainer.reportError(th, subscriber);
                    return;
                }
                observableHolderSingle.subscribe(new SwitchingSubscriber(subscriber, subscriber));
                return;
            }
            case 1: {
                Subscriber subscriber = (Subscriber) obj;
                subscriber.setProducer(new ArraySubscription(subscriber, (Object[]) this.source));
                return;
            }
            case 2: {
                Subscriber subscriber = (Subscriber) obj;
                // The producer is set before the value is computed, so a request may arrive while
                // the callable is still running.
                DrainingSubscription singleProducer = new DrainingSubscription(subscriber);
                subscriber.setProducer(singleProducer);
                try {
                    Object value = ((CallableSource) this.source).call();
                    while (true) {
                        // State 0 stores the value and moves to 1 without emitting. State 2, where
                        // a request came first, moves to 3 and drains the value right away. Any
                        // other state returns. A failed move from 0 to 1 means the state changed
                        // meanwhile, so the loop reads it again.
                        int productIndex = singleProducer.get();
                        if (productIndex == 0) {
                            singleProducer.item = value;
                            if (singleProducer.compareAndSet(0, 1)) {
                                return;
                            }
                        } else {
                            if (productIndex == 2 && singleProducer.compareAndSet(2, 3)) {
                                DrainingSubscription.drain(singleProducer.subscriber, value);
                            }
                            return;
                        }
                    }
                } catch (Throwable th) {
                    // Errors from the callable or from draining are reported to the subscriber.
                    AppContainer.reportError(th, subscriber);
                    return;
                }
            }
            case 3: {
                Subscriber subscriber = (Subscriber) obj;
                Iterator iterator;
                boolean hasNext;
                try {
                    // Only creating the iterator and the first hasNext are guarded here.
                    iterator = ((Iterable) this.source).iterator();
                    hasNext = iterator.hasNext();
                } catch (Throwable th) {
                    AppContainer.reportError(th, subscriber);
                    return;
                }
                // Returns without emitting if the subscriber was cancelled during those calls.
                if (subscriber.subscriptions.cancelled) {
                    return;
                }
                // An empty iterable completes at once, with no producer.
                if (hasNext) {
                    subscriber.setProducer(new IteratorSubscription(subscriber, iterator));
                    return;
                } else {
                    subscriber.complete();
                    return;
                }
            }
            case 4:
                ((Subscriber) obj).onError((Throwable) this.source);
                return;
            case 5: {
                Subscriber subscriber = (Subscriber) obj;
                DelayedTask delayedTaskInstance = ((ViewAlphaHelper) this.source).getDelegate();
                subscriber.subscriptions.add(delayedTaskInstance);
                // Schedules a SubscriberAction for the subscriber after 60 seconds on the delegate
                // task, which was first added to the subscriber's subscriptions.
                delayedTaskInstance.scheduleTimeout(new SubscriberAction(subscriber), 60L, TimeUnit.SECONDS);
                return;
            }
            case 6: {
                Subscriber subscriber = (Subscriber) obj;
                Object value = this.source;
                // Flags.enabled chooses which producer type delivers the single stored value.
                if (Flags.enabled) {
                    subscriber.setProducer(new ValueSubscription(subscriber, value));
                    return;
                } else {
                    subscriber.setProducer(new TypedHolder3(11, subscriber, value));
                    return;
                }
            }
            case 7: {
                Subscriber subscriber = (Subscriber) obj;
                ((Connectable) this.source).connect(subscriber);
                return;
            }
            default: {
                Subscriber subscriber = (Subscriber) obj;
                // Reached for every kind not listed above, including any above 7 or negative. The
                // SafeSubscriber is added to the subscriptions before the sink is called.
                SafeSubscriber safeSubscriber = new SafeSubscriber(subscriber);
                subscriber.subscriptions.add(safeSubscriber);
                ((SolvirelEventSink) this.source).call2(safeSubscriber);
            }
        }
    }
}
