/*
 * Builds a lookup table sized to MappedKind's constants for switches over MappedKind; only slot 2
 * maps to case 1.
 */
package unnamed;

/** Maps {@link MappedKind} constants to switch case indices. */
public abstract class MappedKindSwitchMapHolder {
    public static final int[] $SwitchMap$unnamed$MappedKind;

    static {
        int[] map = new int[MappedKind.values().length];
        try {
            // If reading THIRD throws NoSuchFieldError, it is caught and slot 2 stays 0.
            KindBase constant = MappedKind.THIRD;
            map[2] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$MappedKind = map;
    }
}
