/*
 * Builds two static lookup tables that turn an enum position into a switch case number. Each table
 * is sized to its enum's value count and filled once when the class loads. Slots that are never
 * written keep 0, which matches no case.
 */
package unnamed;

public abstract class EnumSwitchMaps7 {
    public static final int[] $SwitchMap$unnamed$DocumentType;
    public static final int[] $SwitchMap$unnamed$PlaybackCommand;

    static {
        // Positions 0, 1 and 4 to 10 get case numbers 1 to 9, for example slot 5 maps to case 1
        // and slot 10 to case 2; slots 2 and 3 stay 0.
        int[] documentTypeMap = new int[DocumentType.values().length];
        // Each write sits in its own try so that a NoSuchFieldError from a constant missing at run
        // time skips only that entry instead of failing class initialization.
        try {
            DocumentType documentType = DocumentType.DOCUMENT;
            documentTypeMap[5] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            DocumentType documentType = DocumentType.DOCUMENT;
            documentTypeMap[10] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            DocumentType documentType = DocumentType.DOCUMENT;
            documentTypeMap[9] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            DocumentType documentType = DocumentType.DOCUMENT;
            documentTypeMap[4] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            DocumentType documentType = DocumentType.DOCUMENT;
            documentTypeMap[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            DocumentType documentType = DocumentType.DOCUMENT;
            documentTypeMap[1] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            DocumentType documentType = DocumentType.DOCUMENT;
            documentTypeMap[0] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            DocumentType documentType = DocumentType.DOCUMENT;
            documentTypeMap[7] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            DocumentType documentType = DocumentType.DOCUMENT;
            documentTypeMap[8] = 9;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$DocumentType = documentTypeMap;
        // Slots 3, 0, 1, 2 and 4 map to cases 1 to 5 in that order, so a value at position 3 takes
        // case 1.
        int[] playbackCommandMap = new int[PlaybackCommand.values().length];
        try {
            PlaybackCommand unpause = PlaybackCommand.unpause;
            playbackCommandMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            PlaybackCommand unpause = PlaybackCommand.unpause;
            playbackCommandMap[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            PlaybackCommand unpause = PlaybackCommand.unpause;
            playbackCommandMap[1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            PlaybackCommand unpause = PlaybackCommand.unpause;
            playbackCommandMap[2] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            PlaybackCommand unpause = PlaybackCommand.unpause;
            playbackCommandMap[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$PlaybackCommand = playbackCommandMap;
    }
}
