/*
 * Holds no fields or behaviour, so any instance is interchangeable with another.
 */
package io.audioengine.mobile.play;

public class StopTask {

    public StopTask() {

    }

}
