/*
 * Reports whether the bit numbered groupStart is set in the given integer; groupStart 3 and input
 * 8 give true.
 */
package unnamed;

public final class BitFlagPredicate extends ChangeOperation {
    @Override
    public final Boolean getValue(int i) {
        return Boolean.valueOf((i & (1 << this.groupStart)) != 0);
    }

    public BitFlagPredicate(int i, int i2, int i3, byte b) {
        super(i, i2, i3, b);
    }
}
