/*
 * Parses protobuf-style unknown fields from a ParseReader into an UnknownFieldStore, keyed by
 * field number and wire type. getUnknownFields replaces a message's default store with a fresh one
 * before it is written to. parseUnknownField dispatches on the tag's wire type. Groups recurse
 * until their end tag and are then made immutable.
 */
package unnamed;

public final class UnknownFieldsCodec {

    public static UnknownFieldStore getUnknownFields(Object object) {
        UnknownFieldStore unknownFields = ((Message2) object).unknownFields;
        // A message still holding the default store gets a new store of its own on first access,
        // so nothing is written into the default instance.
        if (unknownFields == UnknownFieldStore.DEFAULT_INSTANCE) {
            Message2 message = (Message2) object;
            UnknownFieldStore fields = UnknownFieldStore.newInstance();
            message.unknownFields = fields;
            return fields;
        }
        return unknownFields;
    }

    public static boolean parseUnknownField(Object object, ParseReader parseReader) {
        try {
            int tag = parseReader.tag;
            ProtoField codedInputStream = (ProtoField) parseReader.input;
            // The low three bits are the wire type and the rest the field number. For example, tag
            // 26 is field 3 with wire type 2.
            int i = tag >>> 3;
            int i2 = tag & 7;
            if (i2 != 0) {
                if (i2 != 1) {
                    if (i2 != 2) {
                        if (i2 != 3) {
                            if (i2 != 4) {
                                if (i2 != 5) {
                                    // Wire types 6 and 7 are rejected.
                                    throw InvalidMessageException.invalidWireType();
                                }
                                parseReader.requireWireType(5);
                                int v = codedInputStream.readFixed32();
                                ((UnknownFieldStore) object).storeField(i << 3 | 5, Integer.valueOf(v));
                                return true;
                            }
                            // Wire type 4 ends a group, so returning false stops the enclosing
                            // group loop below.
                            return false;
                        }
                        UnknownFieldStore group = UnknownFieldStore.newInstance();
                        // This is the expected end-group tag; for field 3 it is 28.
                        int i3 = (i << 3) | 4;
                        // Nested fields are parsed into the group until nextField returns
                        // Integer.MAX_VALUE or a parse returns false at an end-group tag.
                        while (parseReader.nextField() != Integer.MAX_VALUE && parseUnknownField(group, parseReader)) {
                        }
                        if (i3 != parseReader.tag) {
                            throw new InvalidMessageException("Protocol message end-group tag did not match expected tag.");
                        }
                        // The group is made immutable before it is stored in the parent.
                        group.mutable = false;
                        ((UnknownFieldStore) object).storeField((i << 3) | 3, group);
                        return true;
                    }
                    ByteSequence m = parseReader.readBytes();
                    ((UnknownFieldStore) object).storeField((i << 3) | 2, m);
                    return true;
                }
                parseReader.requireWireType(1);
                long w = codedInputStream.readFixed64();
                ((UnknownFieldStore) object).storeField((i << 3) | 1, Long.valueOf(w));
                return true;
            }
            parseReader.requireWireType(0);
            long z = codedInputStream.readVarint64();
            ((UnknownFieldStore) object).storeField(i << 3, Long.valueOf(z));
            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
