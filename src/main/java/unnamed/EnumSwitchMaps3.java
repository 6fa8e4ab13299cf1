/*
 * Static tables that turn enum ordinals into dense case numbers for switches over ContentMode and
 * HighlightMode, filled once at class initialization.
 */
package unnamed;

// Ordinal lookup tables used by switch statements over the enums.
public abstract class EnumSwitchMaps3 {
    public static final int[] $SwitchMap$unnamed$ContentMode;

    static {
        // Indexed by ordinal with 1-based labels: ContentMode ordinal 2 maps to 1, ordinal 1 to 2,
        // ordinal 0 to 3; unset slots stay 0.
        int[] modeMap = new int[ContentMode.values().length];
        // Each write has its own try, so a NoSuchFieldError for one constant leaves only that slot
        // at 0.
        try {
            modeMap[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ContentModeHelper helper = ContentMode.helper;
            modeMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ContentModeHelper helper = ContentMode.helper;
            modeMap[0] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ContentModeHelper helper = ContentMode.helper;
            modeMap[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ContentModeHelper helper = ContentMode.helper;
            modeMap[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ContentMode = modeMap;
        // Built the same way, mapping HighlightMode ordinals 0, 1, 2 to 1, 2, 3.
        int[] highlightMap = new int[HighlightMode.values().length];
        try {
            highlightMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            HighlightMode highlightOnly = HighlightMode.HIGHLIGHT_ONLY;
            highlightMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            HighlightMode highlightOnly = HighlightMode.HIGHLIGHT_ONLY;
            highlightMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
