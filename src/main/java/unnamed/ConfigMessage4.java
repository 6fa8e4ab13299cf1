/*
 * A message type with string fields and one int field, whose default instance is built and
 * registered once when the class loads. dispatchMethod answers requests by number: it hands back
 * the default instance, new instances, builders, message info, or a lazily created parser. Callers
 * get field values through the two getters.
 */
package unnamed;

public final class ConfigMessage4 extends GeneratedMessage {
    private int bitField0;
    private String name_ = "";
    private String value_ = "";
    private String label_ = "";
    private int number_;
    private String tag_ = "";
    /**
     * Created and registered in the static block. It is returned for request 6 and serves as the
     * prototype for message info, builders and the parser.
     */
    private static final ConfigMessage4 DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        ConfigMessage4 localConfigMessage4 = new ConfigMessage4();
        DEFAULT_INSTANCE = localConfigMessage4;
        GeneratedMessage.registerDefaultInstance(ConfigMessage4.class, localConfigMessage4);
    }

    public static ConfigMessage4 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatchMethod(int methodToInvoke) {
        // The request number is shifted down by one, so 1 yields the byte 1, 3 the message info, 4
        // a new empty message, 5 a builder, 6 the default instance and 7 the parser. Any other
        // value, 2 included, reaches the default branch, where throw null raises
        // NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] arrObj = {"", "", "", "", "", ""};
                ConfigMessage4 localConfigMessage4 = DEFAULT_INSTANCE;
                return new MessageInfo(localConfigMessage4, "", arrObj);
            case 3:
                return new ConfigMessage4();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile, so a parser published inside the
                // class lock is seen by other threads. The second read inside the lock stops two
                // threads from each creating one.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage4.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserWrapper(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }

    }

    public final int getNumber() {
        return number_;
    }

    public final String getTag() {
        return tag_;
    }
}
