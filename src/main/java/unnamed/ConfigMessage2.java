/*
 * Lite message with a name, a description and a LogEventConfig, each marked present by a bit in
 * bitField0_. dispatch serves the generic message machinery by operation id. A single default
 * instance, registered in the static initializer, backs the builders and the parser.
 */
package unnamed;

public final class ConfigMessage2 extends LiteMessage {
    private static volatile ProtoParser PARSER;
    private static final ConfigMessage2 DEFAULT_INSTANCE = new ConfigMessage2();
    private int bitField0_;
    private LogEventConfig logEventConfig_;
    private String name_ = "";
    private String description_ = "";

    static {
        LiteMessage.registerDefault(ConfigMessage2.class, DEFAULT_INSTANCE);
    }

    public static WrapperHolder newBuilder() {
        return (WrapperHolder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dispatch(int id) {
        // Switches on id - 1: 0 returns byte 1, 2 the message info, 3 a new instance, 4 a builder,
        // 5 the default instance and 6 the shared parser; case 1 and every other value throw.
        switch (id - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfoData(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ConfigMessage2();
            case 4:
                return new WrapperHolder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER ensures only one parser is
                // created, even when several threads make the first call at once.
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new MessageInfoSchema(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final String getName() {
        return this.name_;
    }

    public final void setName(String str) {
        str.getClass();
        // Presence bits: 1 for the name, 2 for logEventConfig, 4 for the description.
        this.bitField0_ |= 1;
        this.name_ = str;
    }

    public final void setLogEventConfig(LogEventConfig logEventConfig) {
        // Unlike the string setters, this one has no null check, so a null value is stored with
        // bit 2 still set.
        this.logEventConfig_ = logEventConfig;
        this.bitField0_ |= 2;
    }

    public final void setDescription(String str) {
        str.getClass();
        this.bitField0_ |= 4;
        this.description_ = str;
    }
}
