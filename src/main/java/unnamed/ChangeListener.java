/*
 * Single-method callback that is handed a ChangeEvent when it is invoked.
 */
package unnamed;

public interface ChangeListener {
    void onChanged(ChangeEvent event);
}
