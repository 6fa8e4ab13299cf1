/*
 * Lists the three states a player can be in: playing, paused, not playing.
 */
package io.audioengine.model;

public enum PlaybackState
{
   PLAYING,
   PAUSED,
   NOT_PLAYING;
}
