/*
 * Callback pair that a caller runs when something is shown and when it is hidden.
 */
package unnamed;

public interface ActionCallback {
    void onShow();

    void onHide();
}
