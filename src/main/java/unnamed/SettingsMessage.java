/*
 * Protocol-buffer-style message with an int version, a byte-sequence key value and a nested params
 * message. One default instance, registered at class load, backs newBuilder and parseFrom. It also
 * backs dynamicMethod, which supplies builders, new instances, the field layout and a lazily
 * created parser.
 */
package unnamed;

public final class SettingsMessage extends ProtoMessage {
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public static final int PARAMS_FIELD_NUMBER = 3;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final SettingsMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private ByteSequence keyValue_;
    private SettingsParams params_;
    private int version_;

    static {
        SettingsMessage settingsParams = new SettingsMessage();
        DEFAULT_INSTANCE = settingsParams;
        // Class initialization finishes this before any static builder or parse call can run.
        ProtoMessage.registerDefaultInstance(SettingsMessage.class, settingsParams);
    }

    public SettingsMessage() {
        // A fresh message returns ByteSequence.EMPTY from getKeyValue rather than null.
        this.keyValue_ = ByteSequence.EMPTY;
    }

    public static SettingsBuilder newBuilder() {
        return (SettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SettingsMessage parseFrom(ByteSequence bytes, ExtensionLookup extensionRegistry) throws ProtoParseException {
        return (SettingsMessage) ProtoMessage.parseMessage(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static void clearVersion(SettingsMessage message) {
        message.version_ = 0;
    }

    public static void setKeyValue(SettingsMessage message, ByteArraySequence keyValue) {
        message.getClass();
        message.keyValue_ = keyValue;
    }

    public static void setParams(SettingsMessage message, SettingsParams params) {
        message.getClass();
        // Both arguments are null-checked before the write, so a null params throws and leaves the
        // message unchanged.
        params.getClass();
        message.params_ = params;
    }

    public final SettingsParams getParams() {
        SettingsParams settingsParams = this.params_;
        // Unset params read as the shared default instance, so callers need no null check.
        return settingsParams == null ? SettingsParams.getDefaultInstance() : settingsParams;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The raw code is first reduced to a kind. An unknown kind calls ErrorReporter.fail and
        // then returns null.
        int methodKind = CommonUtil.getMethodKind(method);
        switch (methodKind) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Message4(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_", "params_"});
            case 3:
                return new SettingsMessage();
            case 4:
                return new SettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once PARSER is set, and
                // the second read inside the lock stops racing threads from each installing a
                // parser.
                MessageParser result = PARSER;
                if (result == null) {
                    synchronized (SettingsMessage.class) {
                        result = PARSER;
                        if (result == null) {
                            result = new DefaultMessageParser();
                            PARSER = result;
                        }
                    }
                }
                return result;
            default:
                ErrorReporter.fail();
                return null;
        }
    }

    public final ByteSequence getKeyValue() {
        return this.keyValue_;
    }
}
