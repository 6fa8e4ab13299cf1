/*
 * Processor that keeps the latest value and pushes it to subscribers. create builds one
 * ObserverSubscriptionSet used as both delegate and state, optionally seeded with an initial
 * value, and onNext stores each value and sends it to the current subscribers. onComplete and
 * onError store a terminal signal, swap the subscriber set for TERMINATED and notify the
 * subscribers it held; onError gathers subscriber failures and rethrows them together after all
 * were called. Null values are stored as ColorConverter.nullValue so that a stored null differs
 * from no value.
 */
package unnamed;

import java.util.ArrayList;

public final class ValueProcessor extends ProcessorBase {
    public final ObserverSubscriptionSet state;
    public static final Object[] EMPTY_ARRAY = new Object[0];

    public static ValueProcessor create(Object value, boolean hasInitialValue) {
        ObserverSubscriptionSet holder = new ObserverSubscriptionSet(SubscriberState.EMPTY);
        // done starts true and only a terminal signal sets it false; with the value check this
        // lets signals through until termination.
        holder.done = true;
        IntAction intAction = AnnotationMapper.defaultAction;
        holder.upstream = intAction;
        holder.onNextTarget = intAction;
        holder.onErrorTarget = intAction;
        if (hasInitialValue) {
            // A null initial value is stored as the null marker, so the state still counts as
            // seeded.
            if (value == null) {
                value = ColorConverter.nullValue;
            }
            holder.value = value;
        }
        // One PolymorphicHolder over the holder replaces both default targets set just above.
        holder.onErrorTarget = holder.onNextTarget = new PolymorphicHolder(7, holder);
        return new ValueProcessor(holder, holder);
    }


    public ValueProcessor(ObserverSubscriptionSet delegate, ObserverSubscriptionSet state) {
        super(delegate);
        this.state = state;
    }

    @Override
    public final void onNext(Object value) {
        // Calls after onComplete or onError are dropped, because the value is then a signal and
        // done is false.
        if (state.value == null || state.done) {
            if (value == null) {
                value = ColorConverter.nullValue;
            }
            state.value = value;
            // Subscribers are read once as an array; any added during the loop do not get this
            // value from here.
            ValueSubscriber[] handlers = ((SubscriberState) state.get()).subscribers;
            ValueSubscriber[] array = handlers;
            int length = array.length;

            for(int i = 0; i < length; i++) {
                ValueSubscriber handler = array[i];
                handler.accept(value);
            }
        }
    }

    @Override
    public final void onComplete() {
        if (state.value == null || state.done) {
            CompleteSignal complete = ColorConverter.completeSignal;
            ValueSubscriber[] sets;
            state.value = complete;
            state.done = false;
            // If already terminated nobody is notified; otherwise getAndSet swaps in TERMINATED
            // atomically, so this path hands each subscriber the signal at most once.
            if (((SubscriberState) state.get()).terminated) {
                sets = SubscriberState.EMPTY_SUBSCRIBERS;
            } else {
                sets = ((SubscriberState) state.getAndSet(SubscriberState.TERMINATED)).subscribers;
            }

            ValueSubscriber[] array = sets;
            int length = array.length;

            for(int i = 0; i < length; i++) {
                ValueSubscriber set = array[i];
                set.accept(complete);
            }

        }
    }

    @Override
    public final void onError(Throwable e) {
        if (state.value == null || state.done) {
            ErrorSignal signal = new ErrorSignal(e);
            state.value = signal;
            state.done = false;

            ValueSubscriber[] sets;
            if (((SubscriberState) state.get()).terminated) {
                sets = SubscriberState.EMPTY_SUBSCRIBERS;
            } else {
                sets = ((SubscriberState) state.getAndSet(SubscriberState.TERMINATED)).subscribers;
            }

            ArrayList list = null;

            ValueSubscriber[] array = sets;
            int i = 0;
            for(int length = array.length;
                i < length; ++i) {
                ValueSubscriber handler = array[i];

                // A throwing subscriber does not stop the others; its error is kept for later.
                try {
                    handler.accept(signal);
                } catch (Throwable error) {
                    if (list == null) {
                        list = new ArrayList();
                    }

                    list.add(error);
                }
            }

            // Collected errors are rethrown only after every subscriber has been called; list
            // stays null when none failed.
            AppContainer.rethrowAll(list);
        }
    }
}
