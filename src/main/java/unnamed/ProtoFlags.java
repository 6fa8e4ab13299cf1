/*
 * Reads a flag set from a CodedReader: a count, then for each flag a tag, an optional name and a
 * value chosen by the tag's type. Ids are delta-encoded against the last non-zero id, and a flag
 * with zero delta carries a string name instead. Flags are collected into a builder sorted by
 * FlagComparators.BY_ID; malformed input is reported and yields null.
 */
package unnamed;

import java.io.IOException;

public final class ProtoFlags {

    public static final ProtoFlags empty;

    public final FlagList flags;

    static {
        int i = FlagList.characteristics;
        empty = new ProtoFlags(FlagLists.EMPTY);
    }

    public ProtoFlags(FlagList flagList) {
        this.flags = flagList;
    }

    public static ProtoFlags parse(CodedReader reader) throws IOException {
        int count = reader.readInt32();
        // A negative count is reported and returns null; a count of zero reads no flags.
        if (count >= 0) {
            int characteristics = FlagList.characteristics;
            SortedSetBuilder builder = new SortedSetBuilder(FlagComparators.BY_ID);
            long previousId = 0L;
            for (int i2 = 0; i2 < count; i2++) {
                long tag = reader.readInt64();
                int i3 = (int) tag;
                // Upper bits hold the id delta, the lowest three bits the value type
                long delta = tag >>> 3;
                long id;
                String name;
                // A zero delta means the flag is identified by name, with id 0, so previousId does
                // not advance.
                if (delta == 0L) {
                    name = reader.readString();
                    id = 0L;
                } else {
                    // For example, previous id 5 and tag 26 give delta 3, id 8 and type 2.
                    id = delta + previousId;
                    // 2305843009213693951 is 2^61 - 1, the largest value a 64-bit tag can hold
                    // after the three type bits.
                    if (id > 2305843009213693951L) {
                        ErrorReporter.report("Flag name larger than max size");
                        return null;
                    }
                    name = null;
                }
                int type = i3 & 7;
                Flag flag;
                // Types 0 and 1 carry no payload; type 2 reads an int64, 3 a double kept as raw
                // bits, 4 a string and 5 bytes, while 6 and 7 are rejected.
                if (type != 0 && type != 1) {
                    if (type != 2) {
                        if (type != 3) {
                            if (type != 4) {
                                if (type != 5) {
                                    int length = String.valueOf(type).length();
                                    ErrorReporter.report(StringUtils3.appendInt(new StringBuilder(length + 23), "Unrecognized flag type ", type));
                                    return null;
                                }
                                flag = new Flag(type, id, 0L, reader.readBytes(), name);
                            } else {
                                flag = new Flag(type, id, 0L, reader.readString(), name);
                            }
                        } else {
                            flag = new Flag(type, id, Double.doubleToRawLongBits(reader.readDouble()), null, name);
                        }
                    } else {
                        flag = new Flag(type, id, reader.readInt64(), null, name);
                    }
                } else {
                    flag = new Flag(type, id, 0L, null, name);
                }
                long flagId = flag.id;
                if (flagId != 0L) {
                    previousId = flagId;
                }
                builder.add(flag);
            }
            return new ProtoFlags(builder.build());
        }
        ErrorReporter.report("Negative number of flags");
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ProtoFlags) && this.flags.equals(((ProtoFlags) obj).flags);
    }

    @Override
    public final int hashCode() {
        return SetHashing.hashOf(this.flags);
    }
}
