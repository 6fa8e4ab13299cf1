/*
 * Schema that handles messages through their UnknownFieldData, holding a layout, a checker and a
 * message-info object. Merging delegates to SchemaUtil with the layout. Equality and hashing
 * compare only the unknown fields. Serialized size counts each unknown entry as a message-set item
 * and caches the total in the unknown-field data. newInstance asks a StoreConfig info object for a
 * fresh instance through dynamicMethod(4).
 */
package unnamed;

public final class MessageSchema implements Schema {
    public final MessageChecker checker;
    public final MessageInfo info;
    public final MessageLayout layout;

    public MessageSchema(MessageLayout messageLayout, MessageChecker messageChecker, MessageInfo messageInfo) {
        this.layout = messageLayout;
        // A null checker makes the constructor throw NullPointerException.
        messageChecker.getClass();
        this.checker = messageChecker;
        this.info = messageInfo;
    }

    @Override
    public final void mergeFrom(Object message, Object other) {
        SchemaUtil.mergeFrom(this.layout, message, other);
    }

    @Override
    public final void makeImmutable(Object message) {
        this.layout.getClass();
        UnknownFieldData unknownFields = ((StoreConfig) message).unknownFields;
        if (unknownFields.mutable) {
            unknownFields.mutable = false;
        }
        this.checker.getClass();
        FoldingUtil.checkMessage(message);
        throw null;
    }

    @Override
    public final boolean isInitialized(Object message) {
        this.checker.getClass();
        FoldingUtil.checkMessage(message);
        throw null;
    }

    @Override
    public final StoreConfig newInstance() {
        MessageInfo messageInfo = this.info;
        if (messageInfo instanceof StoreConfig) {
            return (StoreConfig) ((StoreConfig) messageInfo).dynamicMethod(4);
        }
        BaseStore builder = (BaseStore) ((StoreConfig) messageInfo).dynamicMethod(5);
        boolean mutable = builder.instance.isMutable();
        StoreConfig instance = builder.instance;
        if (!mutable) {
            return instance;
        }
        instance.getClass();
        SchemaRegistry registry = SchemaRegistry.INSTANCE;
        registry.getClass();
        registry.schemaFor(instance.getClass()).makeImmutable(instance);
        instance.markImmutable();
        return builder.instance;
    }

    @Override
    public final int getSerializedSize(StoreConfig message) {
        this.layout.getClass();
        UnknownFieldData unknownFields = message.unknownFields;
        // -1 means not yet computed; any other value is the cached total and is returned without
        // rescanning.
        int serializedSize = unknownFields.serializedSize;
        if (serializedSize != -1) {
            return serializedSize;
        }
        int size = 0;
        // Each entry is sized as a message-set item: group tags, type id and length-prefixed payload
        for (int index = 0; index < unknownFields.count; index++) {
            // Shifting off the three wire-type bits leaves the field number, which is written as
            // the type id; for example 26 >>> 3 = 3.
            int fieldNumber = unknownFields.tags[index] >>> 3;
            ByteChunk bytes = (ByteChunk) unknownFields.values[index];
            // Counts both the start and the end group tag of field 1.
            int groupTagsSize = CodedSizes.computeTagSize(1) * 2;
            int typeIdTagSize = CodedSizes.computeTagSize(2);
            int typeIdSize = CodedSizes.computeVarintSize(fieldNumber) + typeIdTagSize + groupTagsSize;
            int payloadTagSize = CodedSizes.computeTagSize(3);
            int length = bytes.size();
            // If every tag and varint takes one byte, field 5 with a 10-byte payload adds 2 +
            // (1+1) + (1+1+10) = 16.
            size += CodedSizes.computeVarintSize(length) + length + payloadTagSize + typeIdSize;
        }
        unknownFields.serializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(FieldWriter writer, Object message) {
        this.checker.getClass();
        FoldingUtil.checkMessage(message);
        throw null;
    }

    @Override
    public final boolean equalsMessage(StoreConfig storeConfig, StoreConfig storeConfig2) {
        this.layout.getClass();
        // Two messages are equal exactly when their unknown fields are equal; nothing else is
        // compared.
        if (!storeConfig.unknownFields.equals(storeConfig2.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashMessage(StoreConfig storeConfig) {
        this.layout.getClass();
        // Uses the same data as equalsMessage, so equal messages hash alike.
        return storeConfig.unknownFields.hashCode();
    }
}
