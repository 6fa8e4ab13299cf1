package unnamed;

/**
 * Lookup tables for switch statements over EntryType and EntryMode, indexed by enum ordinal; a
 * nonzero entry is the case number for that ordinal, and 0 sends a switch to its default.
 */
public abstract class EnumSwitchMaps6 {
    public static final int[] $SwitchMap$unnamed$EntryType;

    static {
        // Only ordinal 9 gets a case, 1; every other EntryType ordinal stays 0.
        int[] typeMap = new int[EntryType.values().length];
        // Constants missing at runtime are skipped.
        try {
            typeMap[9] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$EntryType = typeMap;
        // EntryMode ordinals 0 to 4 map to cases 1 to 5 in order.
        int[] modeMap = new int[EntryMode.values().length];
        try {
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EnumCompanion companion = EntryMode.Companion;
            modeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EnumCompanion companion = EntryMode.Companion;
            modeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            EnumCompanion companion = EntryMode.Companion;
            modeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            EnumCompanion companion = EntryMode.Companion;
            modeMap[4] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
