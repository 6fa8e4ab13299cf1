/*
 * Message type whose single default instance is made and registered in the static initializer;
 * dynamicMethod returns that instance, a new message, a builder, message info or a Byte, depending
 * on the index.
 */
package unnamed;

public final class ProtoMessage5 extends DelegateTarget {
    private static final ProtoMessage5 DEFAULT_INSTANCE;
    private RandomAccessList3 fields = ImmutableObjectList2.EMPTY;

    static {
        ProtoMessage5 protoMessage5 = new ProtoMessage5();
        DEFAULT_INSTANCE = protoMessage5;
        registerDefaultInstance(ProtoMessage5.class, protoMessage5);
    }

    @Override
    public final Object dynamicMethod(int i) {
        byte b = 1;
        // Cases are shifted by one: i = 4 gives a new message, and i = 2, which has no case,
        // throws NullPointerException through throw null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(b);
            case 2:
                Object[] objArr = {"", ProtoEntry.class};
                return new MessageInfo2(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ProtoMessage5();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
