/*
 * Message class in the protobuf-lite style. A static default instance is registered with the base
 * class, builders are made from it, and dispatchMethod answers the runtime's requests for each
 * action code. bitField bits 1 and 2 mark index and typeId as set. value holds one payload,
 * selected by valueCase: 3 for a message payload, 4 for config, and 0 after construction.
 */
package unnamed;

public final class SessionEvent extends DelegateTarget {
    private int bitField;
    private int index;
    private int typeId;
    private Object value;
    private int valueCase;

    private static final SessionEvent DEFAULT_INSTANCE;

    public static void setIndex(SessionEvent instance, int value) {
        // Stores one less than the given value, so 5 is stored as 4, and marks the field as set.
        instance.index = value - 1;
        instance.bitField |= 1;
    }

    public static void setTypeId(SessionEvent instance, EventKind value) {
        // Stores the enum's number rather than the enum itself.
        instance.typeId = value.number;
        instance.bitField |= 2;
    }

    static {
        SessionEvent instance = new SessionEvent();
        DEFAULT_INSTANCE = instance;
        // Registration happens in the static initializer, so the default instance exists before
        // newBuilder or the runtime asks for it.
        DelegateTarget.registerDefaultInstance(SessionEvent.class, instance);
    }

    public SessionEvent() {
        super();
        this.valueCase = 0;
    }

    public static SessionEventBuilder newBuilder() {
        return (SessionEventBuilder) DEFAULT_INSTANCE.newMutableInstance();
    }

    public static void setConfigPayload(SessionEvent instance, ConfigMessage value) {
        instance.value = value;
        // Setting either payload replaces the other, because both share value and valueCase.
        instance.valueCase = 4;
    }

    public static void setMessagePayload(SessionEvent instance, MessagePayload value) {
        instance.value = value;
        instance.valueCase = 3;
    }

    @Override
    public Object dispatchMethod(int action) {

        // Action 1 returns the byte 1, 3 the field layout, 4 a new message, 5 a builder and 6 the
        // default instance; 2 and any other value reach default.
        switch (action - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = new Object[]{
                        "",
                        "",
                        "",
                        "",
                        EnumVerifiers.kindVerifier,
                        EventDetails.class,
                        MessagePayload.class,
                        ConfigMessage.class,
                        "",
                        EnumVerifiers.statusVerifier
                };
                return new MessageLayout(DEFAULT_INSTANCE,
                        "",
                        fields);
            case 3:
                return new SessionEvent();
            case 4:
                return new SessionEventBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public final ConfigMessage getConfigPayload() {
        // Falls back to ConfigMessage's default instance whenever valueCase is not 4, for example
        // after setMessagePayload.
        return this.valueCase == 4 ? (ConfigMessage) this.value : ConfigMessage.getDefaultInstance();
    }
}
