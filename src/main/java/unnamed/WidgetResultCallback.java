/*
 * Callback with a start notification and a result that is delivered together with its widget node.
 */
package unnamed;

public interface WidgetResultCallback {

    void onStart();

    void onResult(WidgetNode widget, CallbackResult result);
}
