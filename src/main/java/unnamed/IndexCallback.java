/*
 * Receives the selected index as a single int.
 */
package unnamed;

public interface IndexCallback {
    void onIndexSelected(int selectedIndex);
}
