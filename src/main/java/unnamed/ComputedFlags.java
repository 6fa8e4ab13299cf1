/*
 * Singleton exclusion whose mask holds every kind bit except the fifth and sixth, computed once
 * when the class is initialised.
 */
package unnamed;

public final class ComputedFlags extends KindExclusion {
    public static final ComputedFlags INSTANCE = new ComputedFlags();

    public static final int FLAG_MASK;

    @Override
    public final int getExcludedKinds() {
        return FLAG_MASK;
    }

    static {
        int all = ComputedFlagsValues.allKindsMask;
        int fifth = ComputedFlagsValues.bitFifth;
        int sixth = ComputedFlagsValues.bitSixth;
        FLAG_MASK = all & ~(fifth | sixth);
    }
}
