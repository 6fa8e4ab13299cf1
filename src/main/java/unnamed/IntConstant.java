/*
 * Two preset instances over the superclass's integer, both built with the value 11.
 */
package unnamed;

public final class IntConstant extends Preconditions3 {
    public static final IntConstant DEFAULT;
    public static final IntConstant ALTERNATE;

    public IntConstant(int n) {
        super(n);
    }

    static {
        DEFAULT = new IntConstant(11);
        ALTERNATE = new IntConstant(11);
    }
}
