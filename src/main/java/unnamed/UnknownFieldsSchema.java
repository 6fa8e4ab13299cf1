/*
 * Schema operations for lite messages that work through the message's unknown-field store and an
 * extension schema. Merging is delegated to SchemaSupport and new instances come from the
 * prototype message. Size, hash and equality are derived from the unknown fields alone, and the
 * size is cached in the store.
 */
package unnamed;

public final class UnknownFieldsSchema implements SchemaOperations {
    public final ExtensionSchema extensionSchema;
    public final PrototypeMessage messageInfo;
    public final UnknownFieldsCodec unknownFieldsRef;

    public UnknownFieldsSchema(UnknownFieldsCodec unknownFieldsCodec, ExtensionSchema extensionSchema, PrototypeMessage messageInfo) {
        this.unknownFieldsRef = unknownFieldsCodec;
        // getClass serves as a null check, so a null extension schema fails at construction.
        extensionSchema.getClass();
        this.extensionSchema = extensionSchema;
        this.messageInfo = messageInfo;
    }

    @Override
    public final void mergeFrom(Object obj, Object obj2) {
        SchemaSupport.mergeUnknownFields(this.unknownFieldsRef, obj, obj2);
    }

    @Override
    public final void makeImmutable(Object obj) {
        this.unknownFieldsRef.getClass();
        ((LiteMessage) obj).unknownFields.isMutable = false;
        this.extensionSchema.getClass();
        StringFormatter.getExtensions(obj);
        throw null;
    }

    @Override
    public final boolean isInitialized(Object obj) {
        this.extensionSchema.getClass();
        StringFormatter.getExtensions(obj);
        throw null;
    }

    @Override
    public final Object newInstance() {
        PrototypeMessage messageInfo = this.messageInfo;
        // A LiteMessage prototype makes a mutable instance of its own type; other prototypes go
        // through a fresh builder's buildPartial, which skips required-field checks.
        return messageInfo instanceof LiteMessage ? ((LiteMessage) messageInfo).newMutableInstance() : messageInfo.newBuilder().buildPartial();
    }

    @Override
    public final int getSerializedSize(LiteMessage message) {
        this.unknownFieldsRef.getClass();
        UnknownFieldStore unknownFieldStore = message.unknownFields;
        // -1 means the size has not yet been computed for this store.
        int memoized = unknownFieldStore.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        for (int index = 0; index < unknownFieldStore.count; index++) {
            // Shifting out the 3 wire-type bits leaves the field number.
            int fieldNumber = unknownFieldStore.tags[index] >>> 3;
            ByteSequence byteSequence = (ByteSequence) unknownFieldStore.values[index];
            // Each entry is written as a message-set item: group tags, type id and message bytes.
            int itemTagsSize = CodedSizes.computeTagSize(1) * 2;
            int typeIdTagSize = CodedSizes.computeTagSize(2);
            int headerSize = CodedSizes.computeUInt32SizeNoTag(fieldNumber) + typeIdTagSize + itemTagsSize;
            // Example: field 100 with a 10-byte value costs 2 item tag bytes, 1 type-id tag byte,
            // 1 byte for 100 and 12 for the bytes field, 16 in all.
            size += CodedSizes.computeBytesSize(3, byteSequence) + headerSize;
        }
        unknownFieldStore.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final int hashCode(LiteMessage message) {
        this.unknownFieldsRef.getClass();
        // Hashing covers only the unknown fields, which is consistent with isEqual.
        return message.unknownFields.hashCode();
    }

    @Override
    public final boolean isEqual(LiteMessage message, LiteMessage other) {
        this.unknownFieldsRef.getClass();
        // Messages whose unknown-field stores are equal compare equal here.
        if (!message.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public final void mergeFromReader(Object message, ParseReader reader, ExtensionRegistryLite extensionRegistry) {
        this.unknownFieldsRef.getClass();
        UnknownFieldsCodec.getUnknownFields(message);
        this.extensionSchema.getClass();
        message.getClass();
        throw new ClassCastException();
    }

    @Override
    public final void writeTo(Object obj, FileInfo fileInfo) {
        this.extensionSchema.getClass();
        StringFormatter.getExtensions(obj);
        throw null;
    }

    @Override
    public final void parseFrom(Object message, byte[] data, int position, int limit, ExtensionRegistry extensionRegistry) {
        LiteMessage liteMessage = (LiteMessage) message;
        // The shared EMPTY store is swapped for a new one so that this message gets a store of its
        // own.
        if (liteMessage.unknownFields == UnknownFieldStore.EMPTY) {
            liteMessage.unknownFields = UnknownFieldStore.newInstance();
        }
        throw HashUtils.castFailure(message);
    }
}
