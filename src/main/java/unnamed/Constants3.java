/*
 * Exposes NO_VALUE, fixed at 0 in the static initializer.
 */
package unnamed;

public abstract class Constants3 {
    public static final int NO_VALUE;

    static {
        NO_VALUE = 0;
        new IntHolder(0);
    }
}
