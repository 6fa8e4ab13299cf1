/*
 * Lifecycle states that the service reads and sets on its media player.
 */
package com.norleno.audioengine;

public enum PlayerState {
	IDLE, INITIALIZED, PREPARING, PREPARED, PLAYING, PAUSED, STOPPED, RELEASED, ERROR, COMPLETED
}
