package unnamed;

/**
 * A state change, as StateListener.onStateChanged receives it. No file sends one or reads a member of
 * it (NewAudioSessionCase builds a StateListener of another shape, a class over a player state flow),
 * so it declares none.
 */
public interface StateEvent {
}
