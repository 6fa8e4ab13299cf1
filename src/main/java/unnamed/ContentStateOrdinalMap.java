/*
 * Builds a table from ContentState2 ordinals to switch case numbers 1 to 5, sized to the number of
 * enum values. Each entry is set in its own try block, so a NoSuchFieldError leaves only that
 * entry at 0, which matches no case.
 */
package unnamed;

public abstract class ContentStateOrdinalMap {
    public static final int[] $SwitchMap$unnamed$ContentState;

    static {
        int[] mapping = new int[ContentState2.values().length];
        try {
            kotlin.enums.EnumEntries<ContentState2> entries = ContentState2.getEntries();
            // Ordinal 2 maps to case 1, and ordinal 0 further down maps to case 4.
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kotlin.enums.EnumEntries<ContentState2> entries = ContentState2.getEntries();
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            kotlin.enums.EnumEntries<ContentState2> entries = ContentState2.getEntries();
            mapping[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            kotlin.enums.EnumEntries<ContentState2> entries = ContentState2.getEntries();
            mapping[0] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            kotlin.enums.EnumEntries<ContentState2> entries = ContentState2.getEntries();
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ContentState = mapping;
    }
}
