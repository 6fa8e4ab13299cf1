/*
 * Message type with a name and a count. Its shared default instance is registered with
 * DelegateTarget at class load, and parseFrom uses it to decode bytes. dynamicMethod answers
 * numbered requests from that machinery.
 */
package unnamed;

public final class ProtoMessage2 extends DelegateTarget {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private int bitField0;
    private String name = "";
    private int count;

    public static ProtoMessage2 parseFrom(final byte[] data) throws ParseException {
        return (ProtoMessage2) DelegateTarget.parse(DEFAULT_INSTANCE, data);
    }

    @Override
    public final Object dynamicMethod(final int method) {
        // Codes are shifted by one. Code 1 gives byte 1, 3 gives message info for the default
        // instance, 4 a new empty message, 5 a builder seeded from the default, and 6 the default
        // itself.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", ""};
                return new MessageInfo2(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new ProtoMessage2();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        ProtoMessage2 message = new ProtoMessage2();
        DEFAULT_INSTANCE = message;
        // Registration runs once at class load, before parseFrom on this class can be reached.
        DelegateTarget.register(ProtoMessage2.class, message);
    }

    public final String getName() {
        return this.name;
    }

    public final int getCount() {
        return this.count;
    }
}
