/*
 * Two rotation senses, counterclockwise and clockwise, declared in that order.
 */
package unnamed;

public enum RotationDirection {

    CounterClockwise,

    Clockwise;

    RotationDirection() {
    }
}
