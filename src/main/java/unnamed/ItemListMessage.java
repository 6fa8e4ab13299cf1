/*
 * Message class with a shared default instance registered once when the class loads, an optional
 * target and a list of entries. dispatchMethod answers numeric requests with the message's default
 * instance, a new instance, a builder, schema data or a lazily created shared parser. The getters
 * never return null: the entries start as a shared empty list, and an unset target falls back to
 * TargetMessage's default.
 */
package unnamed;

import java.util.List;

public final class ItemListMessage extends LiteMessageBase {
    /**
     * volatile plus the second check inside the lock in dispatchMethod makes threads share one
     * parser and see it fully built.
     */
    private static volatile MessageParser parser;
    private static final ItemListMessage DEFAULT_INSTANCE = new ItemListMessage();
    private int bitField;
    private TargetMessage target;
    private IndexedListView entries = EmptyProtoList.EMPTY;

    static {
        LiteMessageBase.registerDefaultInstance(ItemListMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int i) {
        // After subtracting 1, request 1 gives byte 1, 3 schema info, 4 a new message, 5 a
        // builder, 6 the default instance and 7 the parser; request 2 and unknown codes reach
        // throw null, which raises a NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", PreferenceMessage.class, ""};
                ItemListMessage defaultInstance = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(defaultInstance, "", objArr);
            case 3:
                return new ItemListMessage();
            case 4:
                return new ItemListBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser2 = parser;
                if (parser2 == null) {
                    synchronized (ItemListMessage.class) {
                        parser2 = parser;
                        if (parser2 == null) {
                            parser2 = new ParserWrapper(DEFAULT_INSTANCE);
                            parser = parser2;
                        }
                    }
                }
                return parser2;
            default:
                throw null;
        }
    }

    /**
     * Returns the internal list object itself rather than a copy.
     */
    public final List getEntries() {
        return this.entries;
    }

    public final TargetMessage getTarget() {
        TargetMessage targetMessage = this.target;
        return targetMessage == null ? TargetMessage.getDefaultInstance() : targetMessage;
    }
}
