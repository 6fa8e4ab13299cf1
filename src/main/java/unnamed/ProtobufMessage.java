/*
 * Defines a lite protobuf message type whose single default instance is created in the static
 * block and passed, with its class, to DelegateTarget.f.
 */
package unnamed;

public final class ProtobufMessage extends DelegateTarget {
    private static final ProtobufMessage defaultInstance;

    private int bitField0_;

    private String jsonKey_ = "";

    private RandomAccessList3 jsonValue_ = ProtoLists.EMPTY_LIST;

    private int jsonValueCase_ = 0;

    static {
        ProtobufMessage protobufMessage = new ProtobufMessage();
        defaultInstance = protobufMessage;
        DelegateTarget.f(ProtobufMessage.class, protobufMessage);
    }

    @Override
    public final Object dispatchMethod(int i) {
        // Shifts the code to zero-based cases: 1 yields the byte 1, 3 the message info, 4 a new
        // instance, 5 a builder and 6 the default instance, while 2 and any other code throw
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new MessageInfo2(defaultInstance, "", new Object[]{"", "", "", ""});
            case 3:
                return new ProtobufMessage();
            case 4:
                return new LiteBuilder(defaultInstance);
            case 5:
                return defaultInstance;
        }
    }
}
