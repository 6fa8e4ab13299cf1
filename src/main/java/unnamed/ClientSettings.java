/*
 * Holds a settings message with a name, payload, source, timestamp and a list of FlagBuilder
 * items; each scalar setter also sets a presence bit in bitField. A shared default instance,
 * registered with the base class at class load, seeds builders and the parser, and t(int) answers
 * the base class's numbered requests.
 */
package unnamed;

public final class ClientSettings extends yei {
    private static final ClientSettings DEFAULT_INSTANCE;
    private static volatile cgi PARSER;
    /**
     * Presence bits: 1 is name, 2 payload, 4 source and 8 timestamp; items has no bit, and the
     * field starts at 0.
     */
    private int bitField;
    private String name;
    private hei payload;
    private String source;
    private long timestamp;
    private IndexedListView items;

    public static ClientSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ClientSettingsBuilder newBuilder() {
        return (ClientSettingsBuilder) DEFAULT_INSTANCE.k();
    }

    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        // A null value throws NullPointerException here, before any bit or field changes.
        value.getClass();
        this.bitField |= 1;
        this.name = value;
    }

    public hei getPayload() {
        return this.payload;
    }


    public void setPayload(hei value) {
        value.getClass();
        this.bitField |= 0x2;
        this.payload = value;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String value) {
        value.getClass();
        this.bitField |= 0x4;
        this.source = value;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long value) {
        this.bitField |= 0x8;
        this.timestamp = value;
    }

    public IndexedListView getItemsList() {
        return this.items;
    }

    public int getItemsCount() {
        return this.items.size();
    }

    public void addItem(FlagBuilder value) {
        // Swap in a writable copy before appending to a list that does not accept additions.
        if (!((ProtoListImpl) this.items).isAppendFast) {
            // The returned list replaces the field, so later getItemsList calls return the list
            // that received the item.
            this.items = BuilderHelper.toMutableCopy(this.items);
        }
        this.items.add(value);
    }

    @Override
    public final Object t(int method) {
        // Codes are shifted by one: code 7 lands on case 6 and returns the parser, while code 2,
        // or anything outside 1 to 7, reaches default.
        switch (method - 1) {
            case 0 -> {
                return (byte) 1;
            }
            case 2 -> {
                Object[] objects = new Object[]{
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        FlagBuilder.class
                };
                // The array ends with FlagBuilder.class, the element type addItem accepts.
                return new ggi(DEFAULT_INSTANCE, "", objects);
            }
            case 3 -> {
                return new ClientSettings();
            }
            case 4 -> {
                return new ClientSettingsBuilder(DEFAULT_INSTANCE);
            }
            case 5 -> {
                return DEFAULT_INSTANCE;
            }
            case 6 -> {
                cgi parser = PARSER;
                if (parser == null) {
                    synchronized (ClientSettings.class) {
                        // Re-reading under the lock means two threads that both pass the first
                        // check still create only one wrapper; the volatile field publishes it.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserWrapper(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            }
            default -> {
                throw null;
            }
        }
    }

    static {
        DEFAULT_INSTANCE = new ClientSettings();
        // Registration comes after the assignment, so the base class receives the built default
        // rather than null.
        p(ClientSettings.class, DEFAULT_INSTANCE);
    }

    public ClientSettings() {
        // A fresh instance gets non-null defaults for every reference field; timestamp stays 0.
        this.name = "";
        this.payload = hei.e;
        this.source = "";
        this.items = EmptyProtoList.EMPTY;
    }
}
