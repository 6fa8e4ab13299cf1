/*
 * Builds a table from EntryMode ordinal to switch case label: ordinals 0 through 3 map to 1
 * through 4, and any further constant stays 0.
 */
package unnamed;

public abstract class EmSwitchMapHolder {
    public static final int[] $SwitchMap$unnamed$EntryMode;

    // Lookup table used by switch statements over EntryMode.
    static {
        int[] map = new int[EntryMode.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$unnamed$EntryMode = map;
    }
}
