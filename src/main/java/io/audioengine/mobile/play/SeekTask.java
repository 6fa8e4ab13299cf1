/*
 * Carries one mutable position, stored exactly as passed with no range check.
 */
package io.audioengine.mobile.play;

public class SeekTask {
    public long position;

    public SeekTask(long position) {
        this.position = position;
    }
}
