/*
 * Listener with two entry points: onEvent for an EventPayload and onValue for any value.
 */
package unnamed;

public interface ValueCallback2 {
    void onEvent(EventPayload eventPayload);

    void onValue(Object obj);
}
