package unnamed;

/**
 * Pair of two int values.
 */
public final class IntPair {

    /**
     * Both values are final and fixed at construction.
     */
    public final int a;
    public final int b;

    public IntPair(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
