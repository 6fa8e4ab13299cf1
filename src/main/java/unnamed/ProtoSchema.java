/*
 * Schema handling the unknown-field part of protobuf-style messages. It sizes each stored entry
 * from the tags of fields 1 (counted twice), 2 and 3, plus the entry's field number and its byte
 * chunk, and caches the total in the field set. copyField() reads one field by wire type into an
 * UnknownFieldSet3, recursing into groups. Hashing and equality compare only the unknown fields.
 */
package unnamed;

import java.io.IOException;

public final class ProtoSchema implements MessageSchema2 {
    public final SharedUtilityHost utilityHost;
    public final MessageContract defaultInstance;

    public ProtoSchema(SharedUtilityHost utilityHost, MessageContract defaultInstance) {
        ExtensionLookup lookup = ExtensionDefaults.EMPTY;
        this.utilityHost = utilityHost;
        this.defaultInstance = defaultInstance;
    }

    @Override // unnamed.MessageSchema2
    public final ProtoMessage createInstance() {
        MessageContract instance = this.defaultInstance;
        // A default instance that is already a ProtoMessage supplies the result of
        // newMutableCopy().
        if (instance instanceof ProtoMessage) {
            return ((ProtoMessage) instance).newMutableCopy();
        }
        BaseWrapper2 builder = (BaseWrapper2) ((ProtoMessage) instance).dispatch(5);
        boolean editable = builder.instance.isEditable();
        ProtoMessage message = builder.instance;
        if (!editable) {
            return message;
        }
        message.seal();
        return builder.instance;
    }

    @Override // unnamed.MessageSchema2
    public final void makeReadOnly(Object obj) {
        this.utilityHost.getClass();
        UnknownFieldSet3 fields = ((ProtoMessage) obj).unknownFields;
        if (fields.mutable) {
            fields.mutable = false;
        }
        ExtensionLookup lookup = ExtensionDefaults.EMPTY;
        throw HashUtils.exceptionFor(obj);
    }

    @Override // unnamed.MessageSchema2
    public final void mergeMessages(Object obj, Object obj2) {
        FieldMerger.merge(obj, obj2);
    }

    @Override // unnamed.MessageSchema2
    public final int serializedSize(MessageContract message) {
        UnknownFieldSet3 fields = ((ProtoMessage) message).unknownFields;
        int cached = fields.cachedSize;
        // computed once and cached; -1 marks "not yet computed"
        if (cached == -1) {
            int size = 0;
            for (int index = 0; index < fields.count; index++) {
                // The low three bits of each stored tag hold the wire type, so shifting them off
                // leaves the field number; tag 26 gives field 3.
                int fieldNumber = fields.tags[index] >>> 3;
                ByteChunk chunk = (ByteChunk) fields.values[index];
                // 8, 16 and 24 are fields 1, 2 and 3 shifted left by three, each a one-byte
                // varint, and the field-1 size is added twice. A field number of 200 needs two
                // varint bytes, making numberSize 3.
                int tagSize = VarintSizes.sizeOf(8);
                int numberTagSize = VarintSizes.sizeOf(16);
                int numberSize = VarintSizes.sizeOf(fieldNumber) + numberTagSize;
                int payloadTagSize = VarintSizes.sizeOf(24);
                int chunkSize = chunk.size();
                size += tagSize + tagSize + numberSize + BuilderHelper.lengthDelimitedSize(chunkSize, chunkSize, payloadTagSize);
            }
            fields.cachedSize = size;
            return size;
        }
        return cached;
    }

    @Override // unnamed.MessageSchema2
    public final boolean isComplete(Object obj) {
        throw HashUtils.exceptionFor(obj);
    }

    @Override // unnamed.MessageSchema2
    public final void write(Object obj, MultiAdapter writer) {
        throw HashUtils.exceptionFor(obj);
    }

    @Override // unnamed.MessageSchema2
    public final void readFrom(Object obj, ParseReader reader, ExtensionTable extensions) {
        this.utilityHost.getClass();
        getUnknownFields(obj);
        obj.getClass();
        throw new ClassCastException();
    }

    @Override // unnamed.MessageSchema2
    public final void readBytes(Object obj, byte[] bytes, int start, int end, PackedValues values) {
        ProtoMessage message = (ProtoMessage) obj;
        if (message.unknownFields == UnknownFieldSet3.EMPTY) {
            message.unknownFields = UnknownFieldSet3.create();
        }
        throw HashUtils.exceptionFor(obj);
    }

    @Override // unnamed.MessageSchema2
    public final int hash(ProtoMessage message) {
        // Hash and equality look only at the unknown fields, so messages differing elsewhere still
        // hash and compare alike here.
        return message.unknownFields.hashCode();
    }

    @Override // unnamed.MessageSchema2
    public final boolean messagesEqual(ProtoMessage first, ProtoMessage second) {
        if (!first.unknownFields.equals(second.unknownFields)) {
            return false;
        }
        return true;
    }

    public static UnknownFieldSet3 getUnknownFields(Object message) {
        GeneratedMessage generated = (GeneratedMessage) message;
        UnknownFieldSet3 fields = generated.unknownFields;
        // The shared DEFAULT sentinel is swapped for the set from empty() and stored on the
        // message, so later calls return that stored set.
        if (fields == UnknownFieldSet3.DEFAULT) {
            fields = UnknownFieldSet3.empty();
            generated.unknownFields = fields;
        }
        return fields;
    }

    /**
     * Reads the field at the reader's last tag and stores it in the given unknown field set.
     * Returns false when an end-group tag closes the current group.
     */
    public static boolean copyField(int depth, ParseReader reader, Object target) throws IOException {
        // Called after the reader has consumed a tag. Each stored tag is rebuilt from the field
        // number and wire type, which reproduces the original tag.
        CodedReader input = (CodedReader) reader.input;
        int tag = reader.lastTag;
        int fieldNumber = tag >>> 3;
        // Cases follow protobuf wire types: 0 varint, 1 fixed 64-bit, 2 length-delimited, 3 start
        // group, 4 end group, 5 fixed 32-bit. Types 6 and 7 reach the default branch.
        int wireType = tag & 7;
        switch (wireType) {
            case 0: {
                reader.setWireType(0);
                long value = input.readVarint64();
                ((UnknownFieldSet3) target).addField(fieldNumber << 3, value);
                return true;
            }
            case 1: {
                reader.setWireType(1);
                long value = input.readFixed64();
                ((UnknownFieldSet3) target).addField(fieldNumber << 3 | 1, value);
                return true;
            }
            case 2: {
                ByteString bytes = reader.readBytes();
                ((UnknownFieldSet3) target).addField(fieldNumber << 3 | 2, bytes);
                return true;
            }
            case 3: {
                UnknownFieldSet3 group = UnknownFieldSet3.empty();
                int groupTag = fieldNumber << 3;
                int nextDepth = depth + 1;
                // Nesting is allowed while the new depth stays below 100; at 100 the error is
                // reported instead of recursing further.
                if (nextDepth < 100) {
                    // Reads nested fields until readTag() returns Integer.MAX_VALUE or a nested
                    // end-group makes copyField return false, leaving that end tag in lastTag.
                    while (reader.readTag() != Integer.MAX_VALUE && copyField(nextDepth, reader, group)) {}
                    // The closing tag must carry this field's number with wire type 4; for field 7
                    // the start tag is 59 and the expected end tag 60.
                    if ((groupTag | 4) == reader.lastTag) {
                        // The finished group is made read-only before it is stored under the
                        // start-group tag.
                        if (group.mutable) {
                            group.mutable = false;
                        }
                        ((UnknownFieldSet3) target).addField(groupTag | 3, group);
                        return true;
                    }
                    ErrorThrower.throwLfiException("Protocol message end-group tag did not match expected tag.");
                    return false;
                }
                ErrorThrower.throwLfiException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                return false;
            }
            case 4: {
                // Inside a group an end tag ends the caller's loop; at depth 0 there is no group
                // to close, so it is an error.
                if (depth != 0) {
                    return false;
                }
                ErrorThrower.throwLfiException("Protocol message end-group tag did not match expected tag.");
                return false;
            }
            case 5: {
                reader.setWireType(5);
                int value = input.readFixed32();
                ((UnknownFieldSet3) target).addField(5 | fieldNumber << 3, value);
                return true;
            }
            default:
                ErrorThrower.throwKeyFormatException();
                return false;
        }
    }
}
