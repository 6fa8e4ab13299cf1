/*
 * Six constants: state, source, location, display method, logged-in and resubscribe reason.
 */
package unnamed;

public enum TrackingEvent {
    STATE,
    SOURCE,
    LOCATION,
    DISPLAY_METHOD,
    LOGGED_IN,
    RESUBSCRIBE_REASON;

    TrackingEvent() {
    }
}
