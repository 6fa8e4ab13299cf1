/*
 * Enumerates the transport commands a media player can receive.
 */
package unnamed;

public enum PlaybackAction {
    PLAY_PAUSE, PLAY, PAUSE, SKIP_FORWARD, SKIP_BACKWARD, NEXT, PREVIOUS
}
