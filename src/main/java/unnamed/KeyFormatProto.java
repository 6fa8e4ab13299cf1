/*
 * Protocol-buffer-style message with two int fields: keySize_ as field 2 and version_ as field 3.
 * A shared default instance is registered with Message2 when the class loads, and builders,
 * parsing and the generic hooks all start from it. dynamicMethod maps the incoming code through
 * AnalyticsTracker3.ordinalOf and returns the object asked for. That object is a byte flag, a
 * Message4 describing the default instance and field names, a fresh instance, a builder, the
 * default instance, or the lazily created parser.
 */
package unnamed;

public final class KeyFormatProto extends Message2 {
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    private static volatile MessageParser PARSER;
    public static final int VERSION_FIELD_NUMBER = 3;
    private static final KeyFormatProto DEFAULT_INSTANCE;
    private int keySize_;
    private int version_;

    static {
        DEFAULT_INSTANCE = new KeyFormatProto();
        Message2.registerDefaultInstance(KeyFormatProto.class, KeyFormatProto.DEFAULT_INSTANCE);
    }

    /**
     * Static setter that writes keySize_ directly with no range check, so any int is stored.
     */
    public static void setKeySize(KeyFormatProto proto, int keySize) {
        proto.keySize_ = keySize;
    }

    public static KeyFormatBuilder newBuilder() {
        return (KeyFormatBuilder)KeyFormatProto.DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Parsing starts from DEFAULT_INSTANCE and throws InvalidProtoException for bytes that cannot
     * be read as this message.
     */
    public static KeyFormatProto parseFrom(ByteSequence bytes, ProtoExtensionRegistry registry) throws InvalidProtoException {
        return (KeyFormatProto)Message2.parseMessage(KeyFormatProto.DEFAULT_INSTANCE, bytes, registry);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch(AnalyticsTracker3.ordinalOf(method)) {
            case 0: {
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                return new Message4(KeyFormatProto.DEFAULT_INSTANCE, "", new Object[]{"keySize_", "version_"});
            }
            case 3: {
                return new KeyFormatProto();
            }
            case 4: {
                return new KeyFormatBuilder(KeyFormatProto.DEFAULT_INSTANCE);
            }
            case 5: {
                return KeyFormatProto.DEFAULT_INSTANCE;
            }
            case 6: {
                // Lazily create the parser with double-checked locking
                MessageParser parser = KeyFormatProto.PARSER;
                // PARSER is volatile, so the unlocked first read sees a fully built parser. The
                // second read inside the lock stops two threads from each installing their own.
                if(parser == null) {
                    synchronized(KeyFormatProto.class) {
                        parser = KeyFormatProto.PARSER;
                        if(parser == null) {
                            parser = new DefaultMessageParser();
                            KeyFormatProto.PARSER = parser;
                        }
                        return parser;
                    }
                }
                return parser;
            }
            default: {
                // Codes whose ordinal has no case go to ErrorReporter.unreachable; the null after
                // it is returned only if that call returns.
                ErrorReporter.unreachable();
                return null;
            }
        }
    }

    public final int getKeySize() {
        return this.keySize_;
    }
}
