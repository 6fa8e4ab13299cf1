/*
 * Builds, once at class load, a table from SwitchedEnum ordinals to switch case labels, where
 * ordinal n maps to label n + 1.
 */
package unnamed;

/**
 * Maps the ordinals of {@link SwitchedEnum} to the case labels used by switch statements.
 */
public abstract class EnumSwitchMap {
    /**
     * Indexed by enum ordinal and holding the case label; for example, ordinal 4 yields label 5.
     */
    public static final int[] $SwitchMap$unnamed$SwitchedEnum;

    static {
        // Sized by the current enum constant count; slots never written stay 0, a label no case
        // uses.
        int[] map = new int[SwitchedEnum.values().length];
        try {
            // Each store has its own try, so a NoSuchFieldError for one constant leaves the other
            // labels in place.
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[12] = 13;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$SwitchedEnum = map;
    }
}
