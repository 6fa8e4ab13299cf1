/*
 * Lookup tables that turn enum ordinals into compact case numbers for switch statements over
 * DocumentKind and DocumentFormat. Each table is sized from its enum's current values. Each entry
 * is set in its own try block that catches NoSuchFieldError.
 */
package unnamed;

public abstract class EnumSwitchMaps2 {
    public static final int[] $SwitchMap$unnamed$DocumentKind;
    public static final int[] $SwitchMap$unnamed$DocumentFormat;

    static {
        // Ordinal 4 maps to case 1, ordinal 5 to case 2, 7 to 3, 0 to 4, 6 to 5, 9 to 6, 1 to 7,
        // 10 to 8 and 8 to 9. Ordinals 2 and 3 keep 0, which matches no case.
        int[] kindMap = new int[DocumentKind.values().length];
        try {
            kindMap[4] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DocumentKind documentKind = DocumentKind.DOCUMENT;
            kindMap[5] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DocumentKind documentKind = DocumentKind.DOCUMENT;
            kindMap[7] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DocumentKind documentKind = DocumentKind.DOCUMENT;
            kindMap[0] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            DocumentKind documentKind = DocumentKind.DOCUMENT;
            kindMap[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            DocumentKind documentKind = DocumentKind.DOCUMENT;
            kindMap[9] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            DocumentKind documentKind = DocumentKind.DOCUMENT;
            kindMap[1] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            DocumentKind documentKind = DocumentKind.DOCUMENT;
            kindMap[10] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            DocumentKind documentKind = DocumentKind.DOCUMENT;
            kindMap[8] = 9;
        } catch (NoSuchFieldError e) {}
        // The table is published to the static field only after all its entries are set.
        $SwitchMap$unnamed$DocumentKind = kindMap;
        // Only ordinal 1 of DocumentFormat gets a case number, namely 1; every other ordinal stays
        // 0.
        int[] formatMap = new int[DocumentFormat.values().length];
        try {
            formatMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$DocumentFormat = formatMap;
        int[] widthMap = new int[WidthMode.values().length];
        try {
            widthMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            WidthMode fixedWidth = WidthMode.FIXED_WIDTH;
            widthMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            WidthMode fixedWidth = WidthMode.FIXED_WIDTH;
            widthMap[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
