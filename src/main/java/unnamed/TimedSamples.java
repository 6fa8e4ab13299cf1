/*
 * Protocol-buffer-style message with an optional int rate and a repeated list of long samples. The
 * static block registers a default instance that newBuilder, invokeMethod and the shared parser
 * build on. The rate's presence is tracked in bit 1 of bitField0. The samples list starts as the
 * shared empty list and is replaced by a growable copy before the first add.
 */
package unnamed;

import java.util.List;

public final class TimedSamples extends yei {
    private static volatile cgi PARSER;
    private static final TimedSamples DEFAULT_INSTANCE;
    private int bitField0;
    private int rate;
    private ProtoList samples = ProtoArrayList.EMPTY;

    static {
        TimedSamples timedSamples = new TimedSamples();
        DEFAULT_INSTANCE = timedSamples;
        // The default instance is registered with yei before the class is used.
        yei.p(TimedSamples.class, timedSamples);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.k();
    }

    public final boolean hasRate() {
        // A rate of 0 can still count as set, because presence comes from this bit and not from
        // the value.
        return (bitField0 & 1) != 0;
    }

    public final int getRate() {
        return rate;
    }

    public final void setRate(int rate) {
        // The bit is set before the value is stored, so hasRate is true even for setRate(0).
        bitField0 |= 1;
        this.rate = rate;
    }

    public final List getSamplesList() {
        return samples;
    }

    public final int getSamplesCount() {
        return ((ProtoArrayList) samples).size();
    }

    public final long getSample(int i) {
        return ((ProtoArrayList) samples).getLong(i);
    }

    public final void addAllSamples(List list) {
        ProtoList protoList = samples;
        // A list that cannot be changed, such as the shared empty one, is replaced by a copy with
        // double its capacity. For example, capacity 10 becomes 20.
        if (!((ProtoListImpl) protoList).mutable) {
            ProtoArrayList arrayList = (ProtoArrayList) protoList;
            int i = arrayList.capacity;
            samples = arrayList.grow(i + i);
        }
        ProtoUtils.addAll(list, samples);
    }

    @Override
    public final Object invokeMethod(int i) {
        // Dispatch uses i - 1. For example, invokeMethod(1) gives 0 and returns byte 1, and
        // invokeMethod(7) gives 6 and returns the parser.
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (i2 == 2) {
            Object[] objects = {"", "", ""};
            TimedSamples timedSamples = DEFAULT_INSTANCE;
            return new ggi(timedSamples, "", objects);
        }
        if (i2 == 3) {
            return new TimedSamples();
        }
        if (i2 == 4) {
            return new Builder(DEFAULT_INSTANCE);
        }
        if (i2 != 5) {
            if (i2 != 6) {
                // Codes 1 and 2, and any code outside 0..6, reach throw null, which raises a
                // NullPointerException.
                throw null;
            }
            // Double-checked locking: PARSER is volatile, and the check inside the lock makes sure
            // only one ParserWrapper is created and published.
            cgi parser = PARSER;
            if (parser == null) {
                synchronized (TimedSamples.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new ParserWrapper(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        return DEFAULT_INSTANCE;
    }
}
