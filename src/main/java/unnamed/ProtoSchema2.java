/*
 * Schema for a message whose state here is its unknown-field set alone: equality and hashing
 * compare that set, and the serialized size is summed from it and cached on it. newInstance
 * obtains a message from the default instance. mergeFrom, parseFrom, isInitialized and writeTo all
 * end by throwing what HashUtils.unsupported returns. Before throwing, mergeFrom clears the
 * unknown fields' mutable flag and parseFrom gives the message its own unknown-field set.
 */
package unnamed;

public final class ProtoSchema2 implements ProtoSchema {
    public final ProtoMessageType defaultInstance;
    public final MeasurementFlagSupplier3 messageInfo;

    public ProtoSchema2(MeasurementFlagSupplier3 messageInfo, ProtoMessageType messageLite) {
        super();
        ExtensionLookup extensions = ExtensionDefaults.DEFAULT;
        this.messageInfo = messageInfo;
        this.defaultInstance = messageLite;
    }

    @Override
    public final boolean equals(ProtoMessage object, ProtoMessage object2) {
        // Only unknown fields are compared, so two messages are equal when those sets are equal.
        if (!object.unknownFields.equals(object2.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public final int getSerializedSize(ProtoMessageType message) {
        final UnknownFields unknownFields = ((ProtoMessage) message).unknownFields;
        final int serializedSize = unknownFields.serializedSize;
        // -1 marks the size as not yet computed. The sum is stored back so later calls return it
        // directly, and it stays accurate only while the unknown fields do not change.
        if (serializedSize == -1) {
            int size = 0;
            for (int i = 0; i < unknownFields.count; ++i) {
                // Shifting right by three drops the low three bits of the stored tag, so tag 42
                // gives field number 5.
                final int fieldNumber = unknownFields.tags[i] >>> 3;
                final ByteStringLike value = (ByteStringLike) unknownFields.values[i];
                final int tagSize = CodedWriter.varintSize(8);
                final int typeIdTagSize = CodedWriter.varintSize(16);
                final int typeIdSize = CodedWriter.varintSize(fieldNumber) + typeIdTagSize;
                final int messageTagSize = CodedWriter.varintSize(24);
                final int length = value.size();
                // The size of tag value 8 is counted twice. Then come the type-id part (tag 16
                // plus the field number's varint) and the value part built from the length and tag
                // 24.
                size += tagSize + tagSize + typeIdSize + BuilderHelper.addSizes(length, length, messageTagSize);
            }
            unknownFields.serializedSize = size;
            return size;
        }
        return serializedSize;
    }

    @Override
    public final int hashCode(ProtoMessage message) {
        return message.unknownFields.hashCode();
    }

    @Override
    public final ProtoMessage newInstance() {
        final ProtoMessageType defaultInstance = this.defaultInstance;
        if (defaultInstance instanceof ProtoMessage) {
            return (ProtoMessage) ((ProtoMessage) defaultInstance).dynamicMethod(4);
        }
        final ContextWrapperBase h = (ContextWrapperBase) ((ProtoMessage) defaultInstance).dynamicMethod(5);
        final boolean mutable = h.instance.isMutable();
        final ProtoMessage e = h.instance;
        if (!mutable) {
            return e;
        }
        e.getClass();
        SchemaRegistry.INSTANCE.schemaFor(e.getClass()).mergeFrom(e);
        e.makeImmutable();
        return h.instance;
    }

    @Override
    public final void mergeFrom(Object message) {
        this.messageInfo.getClass();
        final UnknownFields unknownFields = ((ProtoMessage) message).unknownFields;
        // The unknown fields are marked immutable before the unconditional throw below.
        if (unknownFields.mutable) {
            unknownFields.mutable = false;
        }
        final ExtensionLookup extensions = ExtensionDefaults.DEFAULT;
        throw HashUtils.unsupported(message);
    }

    @Override
    public final void mergeFields(Object object, Object object2) {
        SchemaHelpers.mergeUnknown(object, object2);
    }

    @Override
    public final void parseFrom(Object object, byte[] bytes, int i, int i2, PackedValues values) {
        final ProtoMessage message = (ProtoMessage) object;
        // A message still sharing the DEFAULT unknown-field set gets a fresh set first, so nothing
        // is ever written into the shared DEFAULT through this message.
        if (message.unknownFields == UnknownFields.DEFAULT) {
            message.unknownFields = UnknownFields.create();
        }
        throw HashUtils.unsupported(object);
    }

    @Override
    public final boolean isInitialized(Object message) {
        throw HashUtils.unsupported(message);
    }

    @Override
    public final void writeTo(Object message, TypedDelegate writer) {
        throw HashUtils.unsupported(message);
    }
}
