/*
 * Static lookup from a DocumentStatus ordinal to a small case number. Ordinal 1 maps to 1 and
 * every other ordinal stays 0, the default of a new int array.
 */
package unnamed;

public abstract class DocumentStateMapping {

    public static final int[] $SwitchMap$unnamed$DocumentStatus;

    // Ordinal lookup tables for switch statements over DocumentStatus and DocumentAccess.
    static {
        int[] statusMap = new int[DocumentStatus.values().length];
        try {
            statusMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$DocumentStatus = statusMap;
        // DocumentAccess ordinals 0, 4 and 6 get cases 1, 2 and 3; every other ordinal stays 0.
        int[] accessMap = new int[DocumentAccess.values().length];
        try {
            accessMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            DocumentAccess preview = DocumentAccess.DOCUMENT_IS_PREVIEW;
            accessMap[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            DocumentAccess preview = DocumentAccess.DOCUMENT_IS_PREVIEW;
            accessMap[6] = 3;
        } catch (NoSuchFieldError e) {
        }
    }

}
