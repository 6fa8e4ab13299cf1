/*
 * Player states: playing, paused, or not playing.
 */
package com.norleno.audioengine.model;

public enum PlaybackState {
    PLAYING,
    PAUSED,
    NOT_PLAYING
}
