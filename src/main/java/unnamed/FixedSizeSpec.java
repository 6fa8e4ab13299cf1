/*
 * Shared instance created once with kind 20 in the static initializer.
 */
package unnamed;

public final class FixedSizeSpec extends Preconditions3 {

    public static final FixedSizeSpec INSTANCE;

    public FixedSizeSpec(int kind) {
        super(kind);
    }

    static {
        FixedSizeSpec fixedSizeSpec = new FixedSizeSpec(20);
        INSTANCE = fixedSizeSpec;
    }
}
