/*
 * Callback that receives an event as an integer type and a text description.
 */
package unnamed;

public interface EventListener2 {
    void onEvent(int type, String description);
}
