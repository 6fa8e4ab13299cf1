/*
 * Lite protocol-buffer style message with a list of string items and a string field tracked by bit
 * 0 of bitField0_. One default instance is built and registered when the class loads.
 * dynamicMethod returns objects the base class asks for, keyed by method minus one, and lazily
 * creates one shared parser. addItems swaps in a mutable copy of the list before adding to it.
 */
package unnamed;

import java.util.List;

public final class ProtoMessage4 extends LiteMessageBase {
    private static volatile Parser PARSER;
    private static final ProtoMessage4 DEFAULT_INSTANCE;
    private int bitField0_;
    private IndexedListView items_ = EmptyProtoList.EMPTY;
    private String method_ = "";

    static {
        ProtoMessage4 defaultInstance = new ProtoMessage4();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessageBase.registerDefaultInstance(ProtoMessage4.class, defaultInstance);
    }

    public static ProtoMessage4 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Methods with no case, which means 2 or anything outside 1 to 7, reach throw null, which
        // raises NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] nonlongValues = {"", "", ""};
                RawMessageData info = new RawMessageData(DEFAULT_INSTANCE, "", nonlongValues);
                return info;
            case 3:
                return new ProtoMessage4();
            case 4:
                return new ProtoBuilder2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile field is read once outside the lock and again inside it, so
                // concurrent first calls still create only one parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage4.class) {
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

    public final List getItemsList() {
        return this.items_;
    }

    public final void addItems(String object) {
        IndexedListView callback;
        ProtoListImpl objArray = (ProtoListImpl) this.items_;
        // When the current list's mutable flag is false, it is replaced by a mutable copy, so the
        // add never writes into the list the message started with.
        boolean bl = objArray.mutable;
        if (!bl) {
            callback = this.items_;
            callback = BuilderHelper.mutableCopy(callback);
            this.items_ = callback;
        }
        callback = this.items_;
        String string = "";
        callback.add(string);
    }

    public final void setLabel(String content) {
        String string = "";
        // Bit 0 of bitField0_ records that this field has been set.
        this.bitField0_ |= 1;
        this.method_ = string;
    }
}
