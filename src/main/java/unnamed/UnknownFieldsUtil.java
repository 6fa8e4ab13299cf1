/*
 * Protobuf unknown-field helpers. getMutableUnknownFields swaps a message's shared EMPTY set for a
 * fresh mutable set. parseUnknownField reads one field, chosen by the current tag's wire type,
 * into an UnknownFieldSet. It recurses for groups and returns false at an end-group tag.
 */
package unnamed;

public final class UnknownFieldsUtil {
    public static UnknownFieldSet getMutableUnknownFields(Object message) {
        ProtoMessage genericMessage = (ProtoMessage) message;
        UnknownFieldSet fields = genericMessage.unknownFields;
        // Compared by identity, so the shared EMPTY set is never written to; the new set starts
        // with room for 8 entries.
        if (fields == UnknownFieldSet.EMPTY) {
            UnknownFieldSet newFields = new UnknownFieldSet(0, new int[8], new Object[8], true);
            genericMessage.unknownFields = newFields;
            return newFields;
        }
        return fields;
    }

    public static boolean parseUnknownField(int recursionDepth, ParseReader codedInput, Object output) throws MessageExceptionBase {
        int tag = codedInput.tag;
        ProtoField field = (ProtoField) codedInput.field;
        // The low 3 bits give the wire type and the rest give the field number, so tag 26 is field
        // 3 with wire type 2.
        int fieldNumber = tag >>> 3;
        int wireType = tag & 7;

        if (wireType == 0) {
            codedInput.checkLastTagWas(0);
            long value = field.readUInt64();
            ((UnknownFieldSet) output).add(fieldNumber << 3, value);
            return true;
        } else if (wireType == 1) {
            codedInput.checkLastTagWas(1);
            long value = field.readFixed64();
            ((UnknownFieldSet) output).add((fieldNumber << 3) | 1, value);
            return true;
        } else if (wireType == 2) {
            // Length-delimited data is read without a checkLastTagWas call.
            ByteData value = codedInput.readBytes();
            ((UnknownFieldSet) output).add((fieldNumber << 3) | 2, value);
            return true;
        } else if (wireType == 3) {
            // A start group gathers nested fields into its own set until the matching end-group
            // tag.
            UnknownFieldSet subOutput = new UnknownFieldSet(0, new int[8], new Object[8], true);
            int endTag = (fieldNumber << 3) | 4;
            int nextDepth = recursionDepth + 1;
            // Nesting depth is capped: a depth of 99 passed in becomes 100 and throws.
            if (nextDepth >= 100) {
                throw new MessageExceptionBase("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
            }
            // Stops when a nested call returns false at an end-group tag, or when
            // getBytesUntilLimit returns Integer.MAX_VALUE.
            while (codedInput.getBytesUntilLimit() != Integer.MAX_VALUE && parseUnknownField(nextDepth, codedInput, subOutput)) {
            }
            // The tag at exit must be this group's end tag; field 5 expects (5 << 3) | 4, which is
            // 44.
            if (endTag != codedInput.tag) {
                throw new MessageExceptionBase("Protocol message end-group tag did not match expected tag.");
            }
            if (subOutput.mutable) {
                // The nested set is frozen before it is stored in the parent.
                subOutput.mutable = false;
            }
            ((UnknownFieldSet) output).add((fieldNumber << 3) | 3, subOutput);
            return true;
        } else if (wireType == 4) {
            // End group returns false and adds nothing, so the enclosing group loop ends and
            // checks the tag itself.
            return false;
        } else if (wireType == 5) {
            codedInput.checkLastTagWas(5);
            int value = field.readFixed32();
            ((UnknownFieldSet) output).add((fieldNumber << 3) | 5, value);
            return true;
        } else {
            // Wire types 6 and 7 have no meaning and throw.
            throw MessageExceptionBase.invalidWireType();
        }
    }
}
