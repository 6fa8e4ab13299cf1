/*
 * Contract for a view that holds an int-array state: read it, reset it, and pass it a new state
 * array through onStateChange, which returns a boolean.
 */
package unnamed;

public interface StatefulView {

    void reset();

    int[] getState();

    boolean onStateChange(int[] iArr);
}
