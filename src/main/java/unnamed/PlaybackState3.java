/*
 * Six playback states a player moves through, initializing to ended.
 */
package unnamed;

public enum PlaybackState3 {
INITIALIZING,
PLAYING,
PAUSED,
SEEKING,
STOPPED,
ENDED
}
