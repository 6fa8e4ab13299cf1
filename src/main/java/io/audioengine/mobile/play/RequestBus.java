/*
 * Carries untyped request objects such as those PlaybackEngine sends: send() prints the request's
 * class name to standard output, then passes the request to the g_2 field's call(). Its
 * constructor and methods are package-private.
 */
package io.audioengine.mobile.play;

import com.b.b.c_2;
import com.b.b.g_2;

import rx.e_2;

public class RequestBus {

  private final g_2<Object, Object> _bus = new g_2<>(c_2.a());

  RequestBus() {
    System.out.println("New RequestBus...");
  }

  void send(Object playbackRequest) {
    System.out.println("Sending "
        + playbackRequest.getClass().getSimpleName()
        + " to onNext. Observers? "
        + hasObservers());
    _bus.call(playbackRequest);
  }

  e_2<Object> toObserverable() {
    return _bus;
  }

  boolean hasObservers() {
    return _bus.b();
  }
}
