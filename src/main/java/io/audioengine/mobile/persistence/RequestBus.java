package io.audioengine.mobile.persistence;

import com.b.b.c_2;
import com.b.b.g_2;

import rx.e_2;

/**
 * Wrapper RxJava Bus implementation
 **/
public class RequestBus {

    private final g_2<Object, Object> _bus = new g_2<>(c_2.a());

    private static RequestBus INSTANCE;
    private RequestBus() {
        System.out.println("New RequestBus...");
    }

    /**
     * Created on the first call; every later call returns that same instance.
     */
    static RequestBus getInstance() {
        if(INSTANCE == null) {
            INSTANCE = new RequestBus();
        }
        return INSTANCE;
    }

    /**
     * Send a message.
     * */
    void send(Object o) {
        // A null message throws NullPointerException here, before anything reaches _bus.
        System.out.println("Sending "+o.getClass().getSimpleName()+" to onNext. Observers? "+hasObservers());
        _bus.call(o);
    }

    /**
     * Tells if there are any observers subscribed to the bus
     */
    boolean hasObservers() {
        return _bus.b();
    }


    /**
     * Get an observable of all the objects sent later on
     */
    e_2<Object> toObserverable() {
        // Hands back _bus itself, so subscribers receive only objects sent after they subscribe.
        return _bus;
    }
}
