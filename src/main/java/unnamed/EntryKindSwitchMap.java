/*
 * Builds, once at class load, a table that maps each EntryKind ordinal to a small case number (1
 * to 5) for switch statements. Each write sits in its own try so that a NoSuchFieldError leaves
 * that slot at 0 instead of failing class initialisation.
 */
package unnamed;

public abstract class EntryKindSwitchMap {
    public static final int[] $SwitchMap$unnamed$EntryKind;

    static {
        int[] is = new int[EntryKind.values().length];
        try {
            EnumEntryList entries = EntryKind.entryList;
            // Ordinal 1 maps to case 1. The blocks below map ordinal 3 to 2, 2 to 3, 0 to 4 and 4
            // to 5.
            is[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            EnumEntryList entries = EntryKind.entryList;
            is[3] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            EnumEntryList entries = EntryKind.entryList;
            is[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            EnumEntryList entries = EntryKind.entryList;
            is[0] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            EnumEntryList entries = EntryKind.entryList;
            is[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$EntryKind = is;
    }
}
