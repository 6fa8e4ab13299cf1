/*
 * Combines endpoint and source roles, adding a recorder accessor and a two-argument dispatch.
 */
package unnamed;

public interface EventSink4 extends EventEndpoint, EventSource3 {
    EventRecorder getRecorder();

    void dispatch(Object first, Object second);
}
