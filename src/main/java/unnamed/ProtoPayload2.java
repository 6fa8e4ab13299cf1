/*
 * Generated message type with a shared default instance registered at class load. Presence of
 * three fields is tracked as bits 1, 2 and 4 of bitField0, a list of items and a text value are
 * held with non-null defaults, and typeCase records which kind is set. dynamicMethod answers the
 * framework's numbered requests for message info, new instances, builders, the default instance
 * and a lazily created shared parser.
 */
package unnamed;

public final class ProtoPayload2 extends GeneratedMessage {
    private static final ProtoPayload2 DEFAULT_INSTANCE;

    public static ProtoPayload2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private int bitField0;
    private int typeCase;
    private boolean flag;
    /**
     * Starts as the shared empty list, so getItemCount works on an unset message without a null
     * check.
     */
    private IndexedListView items = EmptyProtoList.EMPTY;
    private String text = "";

    public final int getItemCount() {
        return this.items.size();
    }
    /**
     * Volatile so a parser published by one thread is seen fully built by others.
     */
    private static volatile Parser PARSER;

    @Override
    public final Object dynamicMethod(int what) {
        // Operation codes are one-based; unhandled ones are unsupported.
        switch (what - 1) {
            // Code 1 returns the byte 1.
            case 0:
                return (byte) 1;
            // Code 3 builds the MessageInfo tied to the default instance.
            case 2:
                Object[] objects = new Object[]{"", "", EnumValueVerifier.INSTANCE, "", "", ""};
                return new MessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoPayload2();
            case 4:
                return new ProtoPayload2Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;

            // Double-checked locking: the lock is taken only while PARSER is unset, and the second
            // read inside it makes sure concurrent first calls create just one ParserWrapper.
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoPayload2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserWrapper(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            // Codes 2 and 8 or more land here; throw null raises a NullPointerException.
            default:
                throw null;
        }
    }

    /**
     * Each has-method tests one bit of bitField0: 1, 2 and 4 respectively.
     */
    public final boolean hasFirstField() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean hasSecondField() {
        return (this.bitField0 & 2) != 0;
    }

    public final String getText() {
        return this.text;
    }

    public final boolean hasThirdField() {
        return (this.bitField0 & 4) != 0;
    }

    public final boolean getFlag() {
        return this.flag;
    }
    public final IndexedListView getItems() {
        return this.items;
    }

    static {
        // Registering the default lets the base class look it up by class.
        ProtoPayload2 payload2 = new ProtoPayload2();
        DEFAULT_INSTANCE = payload2;
        GeneratedMessage.registerDefault(ProtoPayload2.class, payload2);
    }

    /**
     * Maps typeCase 0 through 6 to 1 through 7; for example typeCase 3 gives 4.
     */
    public final int getKindNumber() {
        int kindCase = 0;
        switch (this.typeCase) {
            case 0: {
                kindCase = 1;
            } break;
            case 1: {
                kindCase = 2;
            } break;
            case 2: {
                kindCase = 3;
            } break;
            case 3: {
                kindCase = 4;
            } break;
            case 4: {
                kindCase = 5;
            } break;
            case 5: {
                kindCase = 6;
            } break;
            case 6: {
                kindCase = 7;
            } break;
        }
        // Any typeCase outside 0 to 6 leaves kindCase at 0 and also returns 1, so it cannot be
        // told apart from typeCase 0.
        if (kindCase == 0) {
            return 1;
        }
        return kindCase;
    }

}
