/*
 * Callback that receives one EventData value per delivered event.
 */
package unnamed;

public interface EventListener4 {
    void onEvent(EventData value);
}
