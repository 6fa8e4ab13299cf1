/*
 * Holds a message with two optional sub-messages, settings and extras, on top of the yei base
 * class. A static default instance is registered with yei when the class loads. Both newBuilder
 * and parseFrom start from that default instance. t dispatches on an integer code to return a
 * flag, a field-info object, a new message, a builder, the default instance or a shared parser.
 * Getters fall back to defaults when a field is unset.
 */
package unnamed;

public final class ClientInfo extends yei {
    private static final ClientInfo DEFAULT_INSTANCE;
    /**
     * Built on first request in t with double-checked locking; volatile so other threads see the
     * finished parser.
     */
    private static volatile cgi PARSER;
    /**
     * Presence bits; setSettings sets bit 0 (value 1).
     */
    private int bitField0_;
    private ClientExtras extras_;
    private EventInfo settings_;

    static {
        ClientInfo clientInfo = new ClientInfo();
        DEFAULT_INSTANCE = clientInfo;
        yei.p(ClientInfo.class, clientInfo);
    }

    public static ClientInfoBuilder newBuilder() {
        return (ClientInfoBuilder) DEFAULT_INSTANCE.k();
    }

    @Override
    public final Object t(int method) {
        // Codes are shifted down by one. Code 1 returns 1, 3 the field-info object, 4 a new empty
        // message, 5 a builder, 6 the default instance and 7 the parser. Code 2 and any other
        // value reach throw null, which raises NullPointerException.
        int ordinal = method - 1;
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal != 2) {
            if (ordinal != 3) {
                if (ordinal != 4) {
                    if (ordinal == 5) {
                        return DEFAULT_INSTANCE;
                    }
                    if (ordinal != 6) {
                        throw null;
                    }
                    cgi parser = PARSER;
                    if (parser == null) {
                        synchronized (ClientInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new ParserWrapper(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                return new ClientInfoBuilder(DEFAULT_INSTANCE);
            }
            return new ClientInfo();
        }
        return new ggi(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
    }

    /**
     * Never returns null: an unset field yields EventInfo's default instance, so only bit 0 of
     * bitField0_ tells whether setSettings was called.
     */
    public final EventInfo getSettings() {
        EventInfo eventInfo = this.settings_;
        if (eventInfo == null) {
            return EventInfo.getDefaultInstance();
        }
        return eventInfo;
    }

    public final ClientExtras getExtras() {
        ClientExtras clientExtras = this.extras_;
        if (clientExtras == null) {
            return ClientExtras.getDefaultInstance();
        }
        return clientExtras;
    }

    public final void setSettings(EventInfo eventInfo) {
        this.settings_ = eventInfo;
        this.bitField0_ |= 1;
    }

    /**
     * Decodes bytes through yei.e with the default instance as prototype; malformed input surfaces
     * as InvalidMessageException.
     */
    public static ClientInfo parseFrom(byte[] bArr, rei extensionRegistry) throws InvalidMessageException {
        return (ClientInfo) yei.e(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }
}
