/*
 * Wraps a g_2 field carrying PlaybackEvent values: send() passes each event to its call(), and
 * toObserverable() hands out that same object typed as e_2.
 */
package io.audioengine.mobile.play;

import com.b.b.c_2;
import com.b.b.g_2;

import h.a.a_2;

import io.audioengine.mobile.PlaybackEvent;

import rx.e_2;

public class PlayerEventBus {

  private final g_2<PlaybackEvent, PlaybackEvent> _bus = new g_2<>(c_2.a());

  PlayerEventBus() {
  }

  public void send(PlaybackEvent event) {
    a_2.a("Sending event %s. Observers? %s", event.code, hasObservers());
    _bus.call(event);
  }

  public e_2<PlaybackEvent> toObserverable() {
    return _bus;
  }

  public boolean hasObservers() {
    return _bus.b();
  }
}
