package unnamed;

/**
 * Schema that works only on a message's unknown fields. Hashing and equality look at nothing else.
 */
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
                // Shifting right by 3 drops the wire-type bits of the tag and leaves the field
                // number.
                int fieldNumber = fields.tags[index] >>> 3;
                ByteChunk chunk = (ByteChunk) fields.values[index];
                int tagSize = VarintSizes.sizeOf(8);
                int numberTagSize = VarintSizes.sizeOf(16);
                int numberSize = VarintSizes.sizeOf(fieldNumber) + numberTagSize;
                int payloadTagSize = VarintSizes.sizeOf(24);
                int chunkSize = chunk.size();
                // For field number 5, the fixed part is 1 + 1 + (1 + 1) = 4 bytes, since 8, 16, 24
                // and 5 each fit in one varint byte. The payload size is added on top.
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
        SharedUtilityHost.getUnknownFields(obj);
        obj.getClass();
        throw new ClassCastException();
    }

    @Override // unnamed.MessageSchema2
    public final void readBytes(Object obj, byte[] bytes, int start, int end, PackedValues values) {
        ProtoMessage message = (ProtoMessage) obj;
        // Replaces the shared EMPTY set with a fresh one, so the shared instance is never written
        // to.
        if (message.unknownFields == UnknownFieldSet3.EMPTY) {
            message.unknownFields = UnknownFieldSet3.create();
        }
        throw HashUtils.exceptionFor(obj);
    }

    @Override // unnamed.MessageSchema2
    public final int hash(ProtoMessage message) {
        return message.unknownFields.hashCode();
    }

    @Override // unnamed.MessageSchema2
    public final boolean messagesEqual(ProtoMessage first, ProtoMessage second) {
        if (!first.unknownFields.equals(second.unknownFields)) {
            return false;
        }
        return true;
    }
}
