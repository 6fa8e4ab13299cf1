/*
 * Schema for a lite message whose unknown fields are handled here. It merges them through a
 * helper, compares and hashes messages by their unknown fields only, creates new instances from a
 * stored prototype, and computes a serialized size that it caches in the unknown field store.
 */
package unnamed;

public final class UnknownFieldsSchema2 implements ProtoSchema {
    public final UnknownFieldsUtil factory;
    public final ExtensionHandler extensionSchema;
    public final BaseMessage messageLite;

    public UnknownFieldsSchema2(UnknownFieldsUtil factory, ExtensionHandler extensionSchema, BaseMessage messageLite) {
        super();
        this.factory = factory;
        // Only the extension schema is null-checked; the factory and the prototype are stored as
        // given.
        extensionSchema.getClass();
        this.extensionSchema = extensionSchema;
        this.messageLite = messageLite;
    }

    @Override
    public final void mergeFields(Object message, Object other) {
        SchemaHelpers.mergeUnknownFields(this.factory, message, other);
    }

    @Override
    public final void makeImmutable(Object object) {
        this.factory.getClass();
        UnknownFieldStore unknownFields = ((LiteMessage) object).unknownFields;
        if (unknownFields.isMutable) {
            unknownFields.isMutable = false;
        }
        this.extensionSchema.getClass();
        StringFormatter.checkExtendable(object);
        throw null;
    }

    @Override
    public final boolean isInitialized(Object object) {
        this.extensionSchema.getClass();
        StringFormatter.checkExtendable(object);
        throw null;
    }

    @Override
    public final LiteMessage newInstance() {
        BaseMessage messageLite = this.messageLite;
        // A LiteMessage prototype yields a fresh mutable instance of the same type.
        if (messageLite instanceof LiteMessage) {
            return ((LiteMessage) messageLite).newMutableInstance();
        }
        return ((LiteBuilder) ((LiteMessage) messageLite).dynamicMethod(5)).buildPartial();
    }

    @Override
    public final void parseInto(Object object, ParseReader reader, ExtensionLookup extensionRegistry) {
        this.factory.getClass();
        UnknownFieldsUtil.getMutableUnknownFields(object);
        this.extensionSchema.getClass();
        object.getClass();
        throw new ClassCastException();
    }

    @Override
    public final boolean unknownFieldsEqual(LiteMessage message, LiteMessage other) {
        // Only the unknown field stores are compared, so any other state of the two messages does
        // not affect the result.
        this.factory.getClass();
        boolean equal = true;
        if (message.unknownFields.equals(other.unknownFields)) {
        } else {
            equal = false;
        }
        return equal;
    }

    @Override
    public final int unknownFieldsHashCode(LiteMessage message) {
        this.factory.getClass();
        return message.unknownFields.hashCode();
    }

    @Override
    public final void writeTo(Object o, TypedHolder2 typedHolder2) {
        this.extensionSchema.getClass();
        StringFormatter.checkExtendable(o);
        throw null;
    }

    @Override
    public final int getSerializedSize(LiteMessage message) {
        this.factory.getClass();
        UnknownFieldStore unknownFields = message.unknownFields;
        // -1 marks a size that has not been computed yet. Once computed, the size is cached in the
        // store and returned directly, so later changes to the store are not reflected unless this
        // field is set back to -1.
        int size = unknownFields.memoizedSerializedSize;
        if (size != -1) {
        } else {
            size = 0;
            // Each entry is sized as a group of tag 1 holding a type id (tag 2) and a payload (tag 3).
            for (int i = 0; i < unknownFields.count; i++) {
                // tags[i] >>> 3 drops the three wire-type bits to get the field number; for
                // example, tag 26 gives 3, whose varint takes 1 byte. The start and end tags of
                // field 1 plus the tag of field 2 add the fixed overhead for each entry.
                size += CodedSizes.varint32Size(unknownFields.tags[i] >>> 3) + CodedSizes.bytesSize(3, (ByteData) unknownFields.objects[i]) + (CodedSizes.tagSize(1) * 2 + CodedSizes.tagSize(2));
            }
            unknownFields.memoizedSerializedSize = size;
        }
        return size;
    }
}
