/*
 * Writes and sizes one key/value pair of a protobuf map field, whose entry body holds the key as
 * field 1 and the value as field 2. The constructor packs the key and value wire types and the
 * default value into an EntryInfo. writeEntry emits both fields through WireFormats, and
 * computeEntrySize predicts how many bytes those two writes take.
 */
package unnamed;

import java.io.IOException;

public final class MapEntryCodec {

    public final EntryInfo entryInfo;

    public final EntryInfo getEntryInfo() {
        return this.entryInfo;
    }

    public MapEntryCodec(xgi keyType, xgi valueType, Object defaultValue) {
        this.entryInfo = new EntryInfo(keyType, valueType, defaultValue, 2);
    }


    public static void writeEntry(ProtoWriter writer, EntryInfo entryInfo, Object key, Object value) throws IOException {
        EntryInfo entryInfo2 = entryInfo;
        // Key before value, as fields 1 and 2; computeEntrySize must agree with this layout.
        WireFormats.writeField(writer, (xgi) entryInfo2.keyType, 1, key);
        WireFormats.writeField(writer, (xgi) entryInfo2.valueType, 2, value);
    }
    /**
     * Sums tag plus payload for the key and for the value, excluding any tag or length prefix of
     * the entry itself. For example, an 8-byte fixed key (ordinal 5) and a Boolean value (ordinal
     * 7) with one-byte tags give 1 + 8 + 1 + 1 = 11 bytes.
     */
    public static int computeEntrySize(EntryInfo entryInfo, Object key, Object value) {
        int total;
        xgi keyType = (xgi) entryInfo.keyType;
        xgi valueType = (xgi) entryInfo.valueType;
        int tagSize = WireFormats.VERSION;

        // 8 is field number 1 shifted left by three bits, the key's tag; 16 below is the same for
        // field 2.
        int outer = ProtoWriter.varintSize32(8);
        // A GROUP key is framed by a start tag and an end tag, so its tag cost counts twice.
        int middle = keyType == xgi.GROUP ? outer + outer : outer;
        ygi javaType = ygi.INT;
        // Each case sizes the key payload by its Java type. Fixed-width cases give 1, 4 or 8
        // bytes, varint cases size the number, and length-delimited cases add the varint size of
        // the length to the length itself.
        switch (keyType.ordinal()) {
            case 10: {
                // Adds a varint length prefix to the nested encoded size; case 9 below counts the
                // size alone, with no prefix.
                int encodedLength = ((yei) (aei) key).n();
                total = encodedLength + ProtoWriter.varintSize32(encodedLength);
            } break;
            case 7: {
                ((Boolean) key).booleanValue();
                // The unboxing still checks the key's type and throws on a wrong type or null; the
                // size is fixed whatever the value.
                total = 1;
            } break;
            case 8: {
                if (key instanceof hei) {
                    int length = ((hei) key).d();
                    total = length + ProtoWriter.varintSize32(length);
                } else {
                    int length = wgi.b((String) key);
                    total = length + ProtoWriter.varintSize32(length);
                }
            } break;
            case 11: {
                if (key instanceof hei) {
                    int length = ((hei) key).d();
                    total = length + ProtoWriter.varintSize32(length);
                } else {
                    int length = ((byte[]) key).length;
                    total = length + ProtoWriter.varintSize32(length);
                }
            } break;
            case 12: {
                int index = ((Integer) key);
                total = ProtoWriter.varintSize32(index);
            } break;
            case 16: {
                int number = ((Integer) key);
                // Zigzag encoding, (n >> 31) ^ (2n), keeps small negatives short: -1 becomes -1 ^
                // -2 = 1, one byte, instead of a sign-extended varint.
                total = ProtoWriter.varintSize32(number >> 31 ^ number + number);
            } break;
            case 13: {
                if (key instanceof afi) {
                    total = ProtoWriter.varintSize64(((afi) key).a());
                } else {
                    // The Integer is widened to long first, so a negative value is sized as a
                    // sign-extended 64-bit varint of ten bytes.
                    total = ProtoWriter.varintSize64(((Integer) key).intValue());
                }
                } break;
            case 9: {
                total = ((yei) (aei) key).n();
            } break;
            case 17: {
                long number = ((Long) key);
                // 64-bit zigzag, the same as the 32-bit case but with a shift of 63.
                total = ProtoWriter.varintSize64(number >> 63 ^ number + number);
            } break;
            case 1: {
                ((Float) key).floatValue();
                total = 4;
            } break;
            case 3: {
                long text = ((Long) key);
                total = ProtoWriter.varintSize64(text);
            } break;
            case 2: {
                long text = ((Long) key);
                total = ProtoWriter.varintSize64(text);
            } break;
            case 5: {
                ((Long) key).longValue();
                total = 8;
            } break;
            case 0: {
                ((Double) key).doubleValue();
                total = 8;
            } break;
            case 4: {
                total = ProtoWriter.varintSize64(((Integer) key).intValue());
            } break;
            case 15: {
                ((Long) key).longValue();
                total = 8;
            } break;
            case 14: {
                ((Integer) key).intValue();
                total = 4;
            } break;
            case 6: {
                ((Integer) key).intValue();
                total = 4;
            } break;
            default: {
                // Reached only for an ordinal that no case lists; it calls QueryCache.fail and, if
                // that returns, yields size 0.
                QueryCache.fail("There is no way to get here, but the compiler thinks otherwise.");
                return 0;
            }
        }
        int outer2 = total;
        int keySize = middle + outer2;
        int valueTagSize = ProtoWriter.varintSize32(16);
        // The value's tag gets the same GROUP doubling as the key's.
        int valueSize = valueType == xgi.GROUP ? valueTagSize + valueTagSize : valueTagSize;
        // Mirrors the key switch case for case, so both sides of the entry are sized by the same
        // rules.
        switch (valueType.ordinal()) {
            case 7: {
                ((Boolean) value).booleanValue();
                total = 1;
            } break;
            case 5: {
                ((Long) value).longValue();
                total = 8;
            } break;
            case 3: {
                long text = ((Long) value);
                total = ProtoWriter.varintSize64(text);
            } break;
            case 17: {
                long number = ((Long) value);
                total = ProtoWriter.varintSize64(number >> 63 ^ number + number);
            } break;
            case 1: {
                ((Float) value).floatValue();
                total = 4;
            } break;
            case 10: {
                int encodedLength = ((yei) (aei) value).n();
                total = encodedLength + ProtoWriter.varintSize32(encodedLength);
            } break;
            case 8: {
                if (value instanceof hei) {
                    int length = ((hei) value).d();
                    total = length + ProtoWriter.varintSize32(length);
                } else {
                    int length = wgi.b((String) value);
                    total = length + ProtoWriter.varintSize32(length);
                }
            } break;
            case 13: {
                if (value instanceof afi) {
                    total = ProtoWriter.varintSize64(((afi) value).a());
                } else {
                    total = ProtoWriter.varintSize64(((Integer) value).intValue());
                }
                } break;
            case 16: {
                int number = ((Integer) value);
                total = ProtoWriter.varintSize32(number >> 31 ^ number + number);
            } break;
            case 0: {
                ((Double) value).doubleValue();
                total = 8;
            } break;
            case 2: {
                long text2 = ((Long) value);
                total = ProtoWriter.varintSize64(text2);
            } break;
            case 12: {
                int index2 = ((Integer) value);
                total = ProtoWriter.varintSize32(index2);
            } break;
            case 15: {
                ((Long) value).longValue();
                total = 8;
            } break;
            case 4: {
                total = ProtoWriter.varintSize64(((Integer) value).intValue());
            } break;
            case 14: {
                ((Integer) value).intValue();
                total = 4;
            } break;
            case 11: {
                if (value instanceof hei) {
                    int length = ((hei) value).d();
                    total = length + ProtoWriter.varintSize32(length);
                } else {
                    int length = ((byte[]) value).length;
                    total = length + ProtoWriter.varintSize32(length);
                }
            } break;
            case 9: {
                total = ((yei) (aei) value).n();
            } break;
            case 6: {
                ((Integer) value).intValue();
                total = 4;
            } break;
            default: {
                QueryCache.fail("There is no way to get here, but the compiler thinks otherwise.");
                return 0;
            }
        }
        int valueSize2 = total;
        // Value payload, plus value tag, plus the key's tag and payload.
        return valueSize2 + valueSize + keySize;
    }
}
