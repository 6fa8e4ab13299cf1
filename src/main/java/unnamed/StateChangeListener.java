/*
 * Receives progress as current of total with a state code, and visibility changes.
 */
package unnamed;

public interface StateChangeListener {
    void onProgressChanged(int current, int total, int state);

    void onVisibilityChanged(boolean visible);
}
