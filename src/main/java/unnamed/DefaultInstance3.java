/*
 * Holds one shared StateBase instance, INSTANCE, which adds no state or behaviour of its own.
 */
package unnamed;

public final class DefaultInstance3 extends StateBase {
    public static final DefaultInstance3 INSTANCE = new DefaultInstance3();
}
