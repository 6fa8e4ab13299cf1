/*
 * Same shape as PlayerEventBus but for PlayerState values, and its g_2 is built from a_2.a()
 * rather than c_2.a().
 */
package io.audioengine.mobile.play;

import com.b.b.a_2;
import com.b.b.g_2;

import rx.e_2;

public class PlayerStateBus {

  private final g_2<PlayerState, PlayerState> _bus = new g_2<>(a_2.a());

  PlayerStateBus() {
  }

  public void send(PlayerState state) {
    _bus.call(state);
  }

  public e_2<PlayerState> toObserverable() {
    return _bus;
  }

  public boolean hasObservers() {
    return _bus.b();
  }
}
