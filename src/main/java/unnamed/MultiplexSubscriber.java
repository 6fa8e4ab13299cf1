/*
 * RxJava Subscriber that plays one of four roles, chosen by its constructor and stored in kind,
 * with that role's collaborator held in delegate. Kind 0 forwards events to a plain Observer; kind
 * 1 turns each onNext into scheduling RequestState's target on its worker when demand is
 * outstanding, or else sets a pending flag; kind 2 forwards to a SubscriptionHolder's downstream
 * and hands its requester to that holder's arbiter; kind 3 forwards through a SubscriberWrapper
 * around another subscriber. Every callback switches on kind and casts delegate, so kind and the
 * type of delegate must always match.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import rx.Subscriber;
import rx.Observer;

public final class MultiplexSubscriber extends Subscriber {
    public final int kind;
    public final Object delegate;

    public MultiplexSubscriber(RequestState state, Subscriber downstream) {
        // The true flag shares the downstream subscriber's subscription list, so unsubscribing
        // either one affects both.
        super(downstream, true);
        this.kind = 1;
        this.delegate = state;
    }

    /**
     * Kind 2 uses the no-argument Subscriber base, so it keeps its own subscription list.
     */
    public MultiplexSubscriber(SubscriptionHolder holder) {
        this.kind = 2;
        this.delegate = holder;
    }

    /**
     * Kind 0 also keeps its own subscription list and forwards events to the Observer unchanged.
     */
    public MultiplexSubscriber(Observer delegate) {
        this.kind = 0;
        this.delegate = delegate;
    }

    public MultiplexSubscriber(Subscriber delegate) {
        super(delegate, true);
        this.kind = 3;
        // Events go to the wrapper, while the original subscriber still goes to super so the
        // subscriptions are shared.
        this.delegate = new SubscriberWrapper(delegate);
    }

    @Override
    public final void onNext(Object value) {
        switch(this.kind) {
            case 0:
                Observer observer = (Observer)this.delegate;
                observer.onNext(value);
                break;
            case 1:
                // In kind 1 the value itself is never forwarded; a value that arrives after the
                // child has unsubscribed is dropped.
                if (((RequestState)this.delegate).child.subscriptions.unsubscribed) {
                    return;
                } else if (((RequestState)this.delegate).requested.get() > 0L) {
                    RequestState state = (RequestState)this.delegate;
                    ((TaskScheduler)state.worker).schedule((RequestState)state.target);
                    return;
                } else {
                    AtomicBoolean pending = (AtomicBoolean)((RequestState)this.delegate).pending;
                    pending.compareAndSet(false, true);
                    return;
                }
            case 2:
                SubscriptionHolder holder = (SubscriptionHolder)this.delegate;
                holder.downstream.onNext(value);
                break;
            default:
                SubscriberWrapper wrapper = (SubscriberWrapper)this.delegate;
                wrapper.onNext(value);
        }
    }

    @Override
    public void setRequester(DemandRequester requester) {
        switch(this.kind) {
            case 1:
                // Kind 1 asks upstream for Long.MAX_VALUE at once, which means unbounded demand.
                requester.request(Long.MAX_VALUE);
                break;
            case 2:
                SubscriptionHolder holder = (SubscriptionHolder)this.delegate;
                // Kind 2 hands the requester to the arbiter instead of requesting anything itself.
                holder.arbiter.attach(requester);
                break;
            default:
                // Kinds 0 and 3 keep the base Subscriber's request handling.
                super.setRequester(requester);
        }
    }

    @Override
    public final void onCompleted() {
        switch(this.kind) {
            case 0:
                Observer observer = (Observer)this.delegate;
                observer.onCompleted();
                break;
            case 1:
                ((RequestState)this.delegate).child.onCompleted();
                break;
            case 2:
                SubscriptionHolder holder = (SubscriptionHolder)this.delegate;
                holder.downstream.onCompleted();
                break;
            default:
                SubscriberWrapper wrapper = (SubscriberWrapper)this.delegate;
                wrapper.onCompleted();
        }
    }

    @Override
    public final void onError(Throwable error) {
        switch(this.kind) {
            case 0:
                Observer observer = (Observer)this.delegate;
                observer.onError(error);
                break;
            case 1:
                ((RequestState)this.delegate).child.onError(error);
                break;
            case 2:
                SubscriptionHolder holder = (SubscriptionHolder)this.delegate;
                holder.downstream.onError(error);
                break;
            default:
                SubscriberWrapper wrapper = (SubscriberWrapper)this.delegate;
                wrapper.onError(error);
        }
    }

}
