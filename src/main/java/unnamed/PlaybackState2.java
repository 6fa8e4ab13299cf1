/*
 * Names the playback phases, from initializing to ended.
 */
package unnamed;

public enum PlaybackState2 {
   INITIALIZING,
   PLAYING,
   PAUSED,
   SEEKING,
   STOPPED,
   ENDED;
}
