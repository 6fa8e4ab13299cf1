/*
 * Callback that receives the source of an event together with a BaseSingleton.
 */
package unnamed;

public interface EventListener6 {
    void onEvent(EventSource source, BaseSingleton singleton);
}
