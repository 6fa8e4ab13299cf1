/*
 * One shared zero-length int array, for callers needing an empty int[] without allocating.
 */
package unnamed;

public abstract class EmptyArrays {
    public static final int[] EMPTY_INTS = new int[0];
}
