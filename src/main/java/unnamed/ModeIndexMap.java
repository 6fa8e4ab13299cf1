/*
 * Fills, at class initialization, an array sized to VarianceKind's value count, with 1, 2 and 3 in
 * slots 0 to 2.
 */
package unnamed;

// Switch table mapping VarianceKind ordinals to case labels.
public abstract class ModeIndexMap {
    public static final int[] $SwitchMap$unnamed$VarianceKind;

    static {
        int[] map = new int[VarianceKind.values().length];
        try {
            VarianceKind kind = VarianceKind.INVARIANT;
            // A NoSuchFieldError from the constant reference is swallowed and leaves that slot 0,
            // which no case label uses.
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            VarianceKind kind = VarianceKind.INVARIANT;
            map[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            VarianceKind kind = VarianceKind.INVARIANT;
            map[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$VarianceKind = map;
    }
}
