/*
 * Message type in the protobuf-lite generated style that holds a count and a timestamp, each with
 * a presence bit in bitField0. A shared default instance is created and registered when the class
 * loads. newBuilder derives builders from that instance. dynamicMethod answers the runtime's
 * numbered requests for initialization status, schema info, new instances, builders, the default
 * and a lazily created shared parser.
 */
package unnamed;

public final class CountAndTimestamp extends GeneratedMessage {
    private static final CountAndTimestamp DEFAULT_INSTANCE;
    private static volatile Parser parser;
    private int bitField0;
    private int count;
    private long timestamp;

    static {
        CountAndTimestamp countAndTimestamp = new CountAndTimestamp();
        DEFAULT_INSTANCE = countAndTimestamp;
        GeneratedMessage.registerDefaultInstance(CountAndTimestamp.class, countAndTimestamp);
    }

    public static RequestWrapper newBuilder() {
        return (RequestWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setCount(int i) {
        // Bit 1 marks count as set, so hasCount can tell an explicit zero from a field that was
        // never assigned.
        this.bitField0 |= 1;
        this.count = i;
    }

    public final void setTimestamp(long j) {
        // Bit 2 does the same for timestamp, independent of bit 1.
        this.bitField0 |= 2;
        this.timestamp = j;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The request code is shifted down by one, so codes map as follows: 1 returns 1, 3 message
        // info, 4 a new message, 5 a builder, 6 the default and 7 the parser. Code 2, or any other
        // code, reaches throw null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                Object[] objArr = {"", "", ""};
                return new MessageInfo(DEFAULT_INSTANCE, "", objArr);
            } else if (i2 == 3) {
                return new CountAndTimestamp();
            } else {
                if (i2 != 4) {
                    if (i2 != 5) {
                        if (i2 == 6) {
                            Parser parser2 = parser;
                            if (parser2 == null) {
                                // Double-checked locking on the class. The volatile field lets
                                // later calls skip the lock once a parser is published, and the
                                // second read inside the lock stops two threads from each creating
                                // one.
                                synchronized (CountAndTimestamp.class) {
                                    parser2 = parser;
                                    if (parser2 == null) {
                                        parser2 = new ParserWrapper(DEFAULT_INSTANCE);
                                        parser = parser2;
                                    }
                                }
                            }
                            return parser2;
                        }
                        throw null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new RequestWrapper(DEFAULT_INSTANCE);
            }
        } else {
            return (byte) 1;
        }
    }

    public final int getCount() {
        return this.count;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean hasCount() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean hasTimestamp() {
        return (this.bitField0 & 2) != 0;
    }
}
