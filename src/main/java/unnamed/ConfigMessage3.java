/*
 * Message type with five scalar fields and two repeated lists. A static block creates the one
 * default instance and registers it with LiteMessage; newBuilder and dynamicMethod hand out
 * builders, fresh messages, that default and a lazily made parser. Setters reject null through
 * getClass and mark a presence bit, and list adders copy a list that is not mutable before
 * writing.
 */
package unnamed;

public final class ConfigMessage3 extends LiteMessage {

    private static final ConfigMessage3 DEFAULT_INSTANCE;
    private static volatile ProtoParser parser;

    static {
        ConfigMessage3 defaultInstance = new ConfigMessage3();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefault(ConfigMessage3.class, defaultInstance);
    }

    /**
     * Presence bits: name 1, payload 2, title 4, enabled 8, timestamp 16; within this class only
     * hasPayload reads them.
     */
    private int bitField;
    private long timestamp;
    private String name;
    private ByteBlock payload;
    private String title;
    private EmptyProtoList items;
    private EmptyProtoList labels;
    private boolean enabled;

    /**
     * Strings start empty, payload as ByteBlock.EMPTY and both lists as ProtoList.EMPTY, so no
     * getter returns null on a fresh message.
     */
    public ConfigMessage3() {
        name = "";
        payload = ByteBlock.EMPTY;
        title = "";
        items = ProtoList.EMPTY;
        labels = ProtoList.EMPTY;
    }

    public static ConfigMessage3Builder newBuilder() {
        return (ConfigMessage3Builder)
                DEFAULT_INSTANCE.createBuilder();
    }

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        // Throws NullPointerException for null before any state changes, leaving the bit and the
        // field as they were.
        value.getClass();
        bitField |= 1;
        name = value;
    }

    public final boolean hasPayload() {
        return (bitField & 0x2) != 0;
    }

    public final ByteBlock getPayload() {
        return payload;
    }

    public final void setPayload(LiteralByteBlock value) {
        value.getClass();
        bitField |= 2;
        payload = value;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String value) {
        value.getClass();
        bitField |= 4;
        title = value;
    }

    public final void addItem(FlagValue value) {
        EmptyProtoList list = items;
        // A list reporting itself not mutable is replaced by the result of
        // BuilderHelper.mutableCopy first, so the add goes to that list instead.
        if (!((ProtoListImpl) list).mutable) {
            items =
                    BuilderHelper.mutableCopy(list);
        }
        items.add(value);
    }

    public final EmptyProtoList getItems() {
        return items;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void addLabel(String value) {
        // Unlike addItem, null is rejected before the list is touched.
        value.getClass();
        EmptyProtoList list = labels;
        if (!((ProtoListImpl) list).mutable) {
            labels =
                    BuilderHelper.mutableCopy(list);
        }
        labels.add(value);
    }

    public final void setEnabled(boolean value) {
        bitField |= 8;
        enabled = value;
    }

    public final void setTimestamp(long value) {
        bitField |= 16;
        timestamp = value;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Codes are shifted down by one: code 1 gives the byte 1, 3 schema info, 4 a new message,
        // 5 a builder, 6 the default, 7 the parser; others reach the throw.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objs = {
                        "",
                        "",
                        "",
                        "",
                        "",
                        FlagValue.class,
                        "",
                        "",
                        ""};
                return new SchemaInfo(
                        DEFAULT_INSTANCE, "", objs);
            }
            case 3:
                return new ConfigMessage3();
            case 4:
                return new ConfigMessage3Builder(
                        DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                ProtoParser local = parser;
                // Double-checked locking: the volatile field is re-read under the class lock so
                // concurrent first calls create only one ParserWrapper.
                if (local == null) {
                    synchronized (ConfigMessage3.class) {
                        local = parser;
                        if (local == null) {
                            local =
                                    new ParserWrapper(
                                            DEFAULT_INSTANCE);
                            parser = local;
                        }
                    }
                }
                return local;
            }
            default:
                break;
        }
        throw null;
    }
}
