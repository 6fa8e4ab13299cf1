/*
 * Switch lookup table over ModeKind, indexed by ordinal: entry 2 holds case label 1 and every
 * other entry stays 0.
 */
package unnamed;

public abstract class ModeKindSwitchMap {
    public static final int[] $SwitchMap$unnamed$ModeKind;

    static {
        int[] map = new int[ModeKind.values().length];
        try {
            // index 2 is the ordinal of THIRD_MODE
            ModeBase mode = ModeKind.THIRD_MODE;
            map[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ModeKind = map;
    }
}
