/*
 * Callback interface with one method, apply, which takes no argument and returns nothing.
 */
package unnamed;

public interface Action4 {
    void apply();
}
