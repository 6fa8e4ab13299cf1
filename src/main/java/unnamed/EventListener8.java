/*
 * Callback that is invoked with an event object and a MapWriter.
 */
package unnamed;

public interface EventListener8 {
    void onEvent(Object obj, MapWriter mapWriter);
}
