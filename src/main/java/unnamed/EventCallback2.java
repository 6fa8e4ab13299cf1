/*
 * Callback that gets one CallToAction per event through onEvent.
 */
package unnamed;

public interface EventCallback2 {
    void onEvent(CallToAction callToAction);
}
