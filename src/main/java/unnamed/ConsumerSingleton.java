/*
 * Shared Observable built from this enum. Its call only invokes onStart on the Subscriber it
 * receives and emits nothing.
 */
package unnamed;

import rx.Observable;
import rx.Subscriber;


public enum ConsumerSingleton implements BaseListener {
INSTANCE;

    public static final Observable consumer;

    static {
        consumer = Observable.create(INSTANCE);
    }

    @Override
    public void call(Object subscriber) {
        ((Subscriber) subscriber).onStart();
    }
}
