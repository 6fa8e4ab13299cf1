/*
 * Callback interface with one method that receives a boolean value.
 */
package unnamed;

public interface BooleanCallback {
    void onToggle(boolean value);
}
