/*
 * Message class with no declared fields whose single default instance is registered with the base
 * class when the class loads. The base class calls dynamicMethod with an operation code to obtain
 * a byte value, the message schema, new instances, builders or the default instance. newBuilder
 * creates builders from that default instance.
 */
package unnamed;

public final class ProtoModel extends DelegateTarget {
    private static final ProtoModel DEFAULT_INSTANCE;
    private FieldList unknownFields = FieldList.EMPTY;

    static {
        ProtoModel defaultInstance = new ProtoModel();
        DEFAULT_INSTANCE = defaultInstance;
        DelegateTarget.registerDefaultInstance(ProtoModel.class, defaultInstance);
    }

    /**
     * Copy-on-write: an immutable FieldList, initially the shared EMPTY, is replaced by a mutable
     * copy before it is returned. Callers can then modify the result without touching the shared
     * list.
     */
    public static FieldList ensureUnknownFields(ProtoModel protoModel) {
        FieldList fields = protoModel.unknownFields;
        if (!fields.isMutable) {
            protoModel.unknownFields = fields.mutableCopy();
        }
        return protoModel.unknownFields;
    }

    public static OsiWrapper newBuilder() {
        return (OsiWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Codes map after subtracting 1: method 1 returns byte 1, 3 returns the MessageInfo2
        // schema, 4 a new ProtoModel, 5 a new builder and 6 the default instance. Any other code,
        // 2 included, reaches throw null, which throws a NullPointerException.
        int i = method - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            Object[] objects = {"", ProtoFieldInfo.STRING_MESSAGE_INFO};
            ProtoModel defaultInstance = DEFAULT_INSTANCE;
            return new MessageInfo2(defaultInstance, "", objects);
        }
        if (i != 3) {
            if (i != 4) {
                if (i != 5) {
                    throw null;
                }
                return DEFAULT_INSTANCE;
            }
            return new OsiWrapper(DEFAULT_INSTANCE);
        }
        return new ProtoModel();
    }
}
