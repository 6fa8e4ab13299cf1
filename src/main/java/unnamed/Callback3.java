/*
 * Callback that takes an arbitrary object together with its xs7 event flags.
 */
package unnamed;

public interface Callback3 {
    void invoke2(Object obj, xs7 eventFlags);
}
