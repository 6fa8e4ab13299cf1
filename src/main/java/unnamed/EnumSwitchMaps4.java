/*
 * Builds lookup tables that turn enum ordinals into small case numbers for switch statements. Each
 * entry sits in its own try/catch for NoSuchFieldError, so a missing constant leaves that slot at
 * 0, the default case, instead of failing class initialisation. The published field holds the
 * table sized by CancelButtonState.
 */
package unnamed;

// Ordinal lookup tables for switches over enums.
public abstract class EnumSwitchMaps4 {
    public static final int[] $SwitchMap$unnamed$CancelButtonConfig;

    static {
        int[] configMap = new int[CancelButtonConfig.values().length];
        try {
            configMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CancelButtonConfigCompanion companion = CancelButtonConfig.Companion;
            configMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] stateMap = new int[CancelButtonState.values().length];
        try {
            // CancelButtonState ordinal 3 maps to case 1; all other ordinals read 0 and fall to
            // the default branch.
            stateMap[3] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$CancelButtonConfig = stateMap;
        // Ordinal to case mapping: 6 to 1, 9 to 2, 1 to 3, 7 to 4, 8 to 5, 0 to 6; every other
        // ordinal stays 0.
        int[] typeMap = new int[DocumentType.values().length];
        try {
            typeMap[6] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DocumentType type = DocumentType.DOCUMENT;
            typeMap[9] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DocumentType type = DocumentType.DOCUMENT;
            typeMap[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DocumentType type = DocumentType.DOCUMENT;
            typeMap[7] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            DocumentType type = DocumentType.DOCUMENT;
            typeMap[8] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            DocumentType type = DocumentType.DOCUMENT;
            typeMap[0] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
