/*
 * Protocol-buffer-style message with five optional fields: title, url, kind, description and
 * enabled. Presence is tracked by one bit each in bitField0, in that order from 0x1 to 0x10. The
 * class statically creates and registers a single default instance. dynamicMethod is the dispatch
 * point that hands out new instances, builders, the default instance and a lazily built parser.
 */
package unnamed;

public final class ProtoRecord extends GeneratedMessage {
    /**
     * Presence bits: 0x1 title, 0x2 url, 0x4 kind, 0x8 description, 0x10 enabled.
     */
    private int bitField0;
    private int kind;
    private boolean enabled;
    private String title_ = "";
    private String url_ = "";
    private String description_ = "";

    private static volatile MessageParser PARSER;
    /**
     * Declared before the static block, so DEFAULT_INSTANCE already exists when it is registered,
     * because static initialisers run in text order.
     */
    private static final ProtoRecord DEFAULT_INSTANCE = new ProtoRecord();

    static {
        GeneratedMessage.registerDefaultInstance(ProtoRecord.class, DEFAULT_INSTANCE);
    }

    public static ProtoRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasTitle() {
        return (bitField0 &
                0x00000001) != 0;
    }

    public final String getTitle() {
        return title_;
    }

    public final boolean hasUrl() {
        return (bitField0 &
                0x00000002) != 0;
    }

    public final String getUrl() {
        return url_;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean hasKind() {
        return (bitField0 &
                0x00000004) != 0;
    }

    // Maps the stored value to its enum number; unknown values fall back to 1.
    public final int getKind() {
        int g;
        switch (kind) {
            case 0:
                g = 1;
                break;
            case 1:
                g = 2;
                break;
            case 2:
                g = 3;
                break;
            case 3:
                g = 4;
                break;
            case 4:
                g = 5;
                break;
            default:
                g = 0;
                break;
        }
        return g == 0 ? 1 : g;
    }

    public final boolean hasDescription() {
        return (bitField0 &
                0x00000008) != 0;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The switch uses method − 1, so method 1 returns byte 1, method 4 a new empty record,
        // method 5 a builder, method 6 the default instance and method 7 the parser.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", KindVerifier.INSTANCE, "", "", "", ""};
                return new MessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new ProtoRecord();
            case 4:
                return new ProtoRecordBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Double-checked creation: PARSER is volatile and is assigned only under the class
                // lock, so every caller gets the same parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoRecord.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw null;
        }
    }

    public final String getDescription() {
        return description_;
    }

    public final boolean hasEnabled() {
        return (bitField0 & 0x00000010) != 0;
    }
}
