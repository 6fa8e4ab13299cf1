/*
 * Declares a single-method interface whose onComplete takes no arguments and returns nothing.
 */
package unnamed;

public interface Callback2 {
    void onComplete();
}
