/*
 * Message class with an enabled flag, a numeric mode, a scale, a description, an item list and a
 * label. Presence of scale, description and enabled is tracked in bitField0_ rather than inferred
 * from the values. The static block builds one default instance and registers it through yei.p.
 * t(int) serves the generated operations: it returns that instance, fresh messages, a builder, a
 * schema factory or one lazily created shared parser.
 */
package unnamed;

import java.util.List;

public final class ItemsConfigMessage extends yei {
    private static final ItemsConfigMessage DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    /**
     * Presence bits read here are 0x4 for description, 0x8 for enabled and 0x10 for scale.
     */
    private int bitField0_;
    private boolean enabled_;
    private int modeValue_;
    private double scale_;
    /**
     * Strings start empty and items starts as EmptyProtoList.EMPTY, so a fresh message returns
     * empty values rather than null.
     */
    private String description_ = "";
    private ProtoList items_ = EmptyProtoList.EMPTY;
    private String label_ = "";

    static {
        ItemsConfigMessage defaultInstance = new ItemsConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        yei.p(ItemsConfigMessage.class, defaultInstance);
    }

    public final boolean hasScale() {
        return (this.bitField0_ & 0x10) != 0;
    }

    public final double getScale() {
        return this.scale_;
    }

    /**
     * Converts the stored value 0–4 to 1–5. Any other value first becomes 0 and the following
     * check turns it into 1. For example, stored 2 gives 3 and stored 9 gives 1.
     */
    public final int getMode() {
        int mapToInt = switch (this.modeValue_) {
            case 0 -> 1;
            case 1 -> 2;
            case 2 -> 3;
            case 3 -> 4;
            case 4 -> 5;
            default -> 0;
        };
        if (mapToInt == 0) return 1;
        return mapToInt;
    }

    // Generated-message operations, selected by index.
    @Override
    public final Object t(int i) {
        // The index is shifted down by one. Index 1 gives byte 1, 3 the schema factory, 4 a new
        // message, 5 a builder, 6 the default instance and 7 the parser. Index 2 and all others
        // reach throw null, which raises NullPointerException.
        return switch (i - 1) {
            case 0 -> (byte) 1;
            case 2 -> {
                Object[] objArr = {"", "", ItemsFieldVerifier.INSTANCE, "", ItemsConfigMessage.class, "", "", "", ""};
                ItemsConfigMessage defaultInstance = DEFAULT_INSTANCE;
                yield new MessageFactory(defaultInstance, "", objArr);
            }
            case 3 -> new ItemsConfigMessage();
            case 4 -> new ItemsConfigMessageBuilder(DEFAULT_INSTANCE);
            case 5 -> DEFAULT_INSTANCE;
            case 6 -> {
                // PARSER is volatile, so the unlocked read sees either null or a fully built
                // parser. Reading it again under the class lock keeps two threads from each
                // creating one.
                ProtoParser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (ItemsConfigMessage.class) {
                        protoParser = PARSER;
                        if (protoParser == null) {
                            protoParser = new ProtoParserImpl(DEFAULT_INSTANCE);
                            PARSER = protoParser;
                        }
                    }
                }
                yield protoParser;
            }
            default -> throw null;
        };
    }

    public final List getItems() {
        // Hands back the stored list field itself; no copy is made here.
        return this.items_;
    }

    public final String getLabel() {
        return this.label_;
    }

    public final boolean hasDescription() {
        return (this.bitField0_ & 4) != 0;
    }

    public final String getDescription() {
        return this.description_;
    }

    public final boolean hasEnabled() {
        return (this.bitField0_ & 8) != 0;
    }

    public final boolean getEnabled() {
        return this.enabled_;
    }
}
