/*
 * Callback with one no-argument method that returns nothing, usable as a lambda target.
 */
package unnamed;

public interface VoidCallback {
    void call();
}
