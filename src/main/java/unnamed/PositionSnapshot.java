/*
 * Playback position and speed; volatile makes writes visible across threads.
 */
package unnamed;

public final class PositionSnapshot {

  public volatile long positionMillis;
  public volatile float playbackSpeed;
}
