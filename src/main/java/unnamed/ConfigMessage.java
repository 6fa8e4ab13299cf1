/*
 * Message type holding a boolean flag, a name string and a list, backed by one default instance
 * that is registered with the base class when the class loads. The static setter writes the flag
 * and records its presence in a bit mask. dispatchMethod answers the base class's numbered
 * requests with a byte, message metadata, a new instance, a wrapper around the default, or the
 * default itself.
 */
package unnamed;

public final class ConfigMessage extends DelegateTarget {
    private static final ConfigMessage DEFAULT_INSTANCE;
    /**
     * Presence bits; value 2 marks flag_ as set, even when it was set to false.
     */
    private int bitField;
    private boolean flag_;
    private String name_ = "";
    private RandomAccessList3 list_ =
            ImmutableObjectList2.EMPTY_LIST;

    static {
        DEFAULT_INSTANCE = new ConfigMessage();
        // Registering inside the static block means the default is tied to the class before any
        // call to getDefaultInstance can be made.
        DelegateTarget.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setFlag(ConfigMessage configMessage, boolean z) {
        configMessage.bitField |= 2;
        configMessage.flag_ = z;
    }

    @Override
    public final Object dispatchMethod(int i) {
        // Requests are numbered from 1, so request n selects case n - 1; e.g. request 4 lands on
        // case 3 and returns a fresh instance.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ConfigEntry.class, "", ""});
            case 3:
                return new ConfigMessage();
            case 4:
                return new ScopedWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
