/*
 * String forms of the flags one and zero, built once from the integers.
 */
package unnamed;

public abstract class FlagValues {
    public static final String ONE = String.valueOf(1);
    public static final String ZERO = String.valueOf(0);
}
