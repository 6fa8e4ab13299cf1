/*
 * Set of protobuf field values kept in a FieldMap, with a static writer for single fields and a
 * one-way switch to an immutable state. writeField emits a tag and then a payload whose encoding
 * is picked from the FieldType's ordinal. Groups instead get start and end tags around the message
 * body. makeImmutable freezes nested LiteMessage values and wraps the map's overflow maps as
 * unmodifiable. equals and hashCode compare only the FieldMap.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class ProtoMessage {
public static final int DEFAULT_TAG;

static {
    DEFAULT_TAG = 0;
    new ProtoMessage(0);
}
public final FieldMap data;
public boolean immutable;

public ProtoMessage() {
    this.data = new FieldMap();
}

public ProtoMessage(int unused) {
    this.data = new FieldMap();
    // The second call returns at once if the first has already set the immutable flag.
    makeImmutable();
    makeImmutable();
}

public static void writeField(CodedWriter codedWriter, FieldType code, int fieldNumber, Object object) {
    if (code != FieldType.GROUP) {
        // The tag combines fieldNumber with the type's wire type. The payload that follows is
        // chosen by ordinal, so reordering FieldType changes the encoding.
        codedWriter.writeTag(fieldNumber, code.wireType);
        WireType wireType = WireType.INT;
        switch (code.ordinal()) {
            case 0:
                // Doubles and floats are written as their raw IEEE bit patterns, as fixed 8-byte
                // and 4-byte values.
                codedWriter.writeFixed64(Double.doubleToRawLongBits((Double) object));
                return;
            case 1:
                codedWriter.writeFixed32(Float.floatToRawIntBits((Float) object));
                return;
            case 2:
                codedWriter.writeVarint64((Long) object);
                return;
            case 3:
                codedWriter.writeVarint64((Long) object);
                return;
            case 4:
                codedWriter.writeInt32((Integer) object);
                return;
            case 5:
                codedWriter.writeFixed64((Long) object);
                return;
            case 6:
                codedWriter.writeFixed32((Integer) object);
                return;
            case 7:
                codedWriter.writeByte(((Boolean) object).booleanValue() ? (byte) 1 : (byte) 0);
                return;
            case 8:
                // A ByteData value is written as its size varint followed by its bytes. Otherwise
                // the object must be a String.
                if (object instanceof ByteData) {
                    ByteData byteData = (ByteData) object;
                    codedWriter.writeVarint32(byteData.size());
                    byteData.writeTo(codedWriter);
                    return;
                }
                codedWriter.writeString((String) object);
                return;
            case 9:
                ((MessageLite2) object).writeTo(codedWriter);
                return;
            // Length-delimited message: the serialized size as a varint, then the body, so a
            // reader can skip it without parsing.
            case 10: {
                MessageLite2 message = (MessageLite2) object;
                codedWriter.writeVarint32(message.getSerializedSize());
                message.writeTo(codedWriter);
                return;
            }
            case 11: {
                if (object instanceof ByteData) {
                    ByteData byteData = (ByteData) object;
                    codedWriter.writeVarint32(byteData.size());
                    byteData.writeTo(codedWriter);
                    return;
                }
                // Raw arrays are written whole: a length varint, then the bytes from offset 0. An
                // empty array writes only a zero length.
                byte[] bytes = (byte[]) object;
                int length = bytes.length;
                codedWriter.writeVarint32(length);
                codedWriter.writeBytes(0, bytes, length);
                return;
            }
            case 12:
                codedWriter.writeVarint32((Integer) object);
                return;
            case 13:
                // Enum values may come as a NumberedEnum, whose number is written, or already as
                // an Integer.
                if (object instanceof NumberedEnum) {
                    codedWriter.writeInt32(((NumberedEnum) object).number);
                    return;
                }
                codedWriter.writeInt32((Integer) object);
                return;
            case 14:
                codedWriter.writeFixed32((Integer) object);
                return;
            case 15:
                codedWriter.writeFixed64((Long) object);
                return;
            case 16: {
                // ZigZag encoding
                int iIntValue = (Integer) object;
                // Example: -1 gives (-1 >> 31) = -1 and -1 + -1 = -2, so -1 ^ -2 = 1. An input of
                // 1 gives 0 ^ 2 = 2, so small magnitudes of either sign stay short.
                codedWriter.writeVarint32((iIntValue >> 31) ^ (iIntValue + iIntValue));
                return;
            }
            case 17: {
                // ZigZag encoding
                long jLongValue = (Long) object;
                // Same mapping on 64 bits: -2 gives -1 ^ -4 = 3, and 2 gives 4.
                codedWriter.writeVarint64((jLongValue >> 63) ^ (jLongValue + jLongValue));
                return;
            }
            // Unknown ordinals leave only the tag, with no payload.
            default:
                return;
        }
    }
    // Groups are delimited by a start tag with wire type 3 and an end tag with wire type 4 that
    // carry the same field number, with no length prefix.
    MessageLite2 messageLite = (MessageLite2) object;
    codedWriter.writeTag(fieldNumber, 3);
    messageLite.writeTo(codedWriter);
    codedWriter.writeTag(fieldNumber, 4);
}

public final void makeImmutable() {
    if (this.immutable) {
        return;
    }
    FieldMap fieldMap = this.data;
    int arraySize = fieldMap.arraySize;
    // Nested LiteMessage values in both the array part and the overflow map are frozen through
    // their schema and then marked immutable. Other values are left as they are.
    for (int i = 0; i < arraySize; i++) {
        Object entryValue = fieldMap.getArrayEntry(i).value;
        if (entryValue instanceof LiteMessage) {
            LiteMessage liteMessage = (LiteMessage) entryValue;
            SchemaRegistry.instance.schemaFor(liteMessage.getClass()).makeImmutable(liteMessage);
            liteMessage.markImmutable();
        }
    }
    Iterator it = fieldMap.getOverflowEntries().iterator();
    while (it.hasNext()) {
        Object value = ((Map.Entry) it.next()).getValue();
        if (value instanceof LiteMessage) {
            LiteMessage liteMessage2 = (LiteMessage) value;
            SchemaRegistry.instance.schemaFor(liteMessage2.getClass()).makeImmutable(liteMessage2);
            liteMessage2.markImmutable();
        }
    }
    if (!fieldMap.immutable) {
        if (fieldMap.arraySize > 0) {
            fieldMap.getArrayEntry(0).key.getClass();
            AccessibilityDelegate.check();
            return;
        }
        Iterator it2 = fieldMap.getOverflowEntries().iterator();
        if (it2.hasNext()) {
            ((Map.Entry) it2.next()).getKey().getClass();
            AccessibilityDelegate.check();
            return;
        }
    }
    if (!fieldMap.immutable) {
        // Empty overflow maps are swapped for the shared empty map, and non-empty ones get an
        // unmodifiable view, so later puts through these maps throw.
        fieldMap.overflowMap = fieldMap.overflowMap.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fieldMap.overflowMap);
        fieldMap.descendingOverflowMap = fieldMap.descendingOverflowMap.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fieldMap.descendingOverflowMap);
        fieldMap.immutable = true;
    }
    this.immutable = true;
}

@Override
public final Object clone() {
    ProtoMessage protoMessage = new ProtoMessage();
    FieldMap fieldMap = this.data;
    // With no array entries and no overflow entries, the copy is a new, mutable, empty
    // ProtoMessage.
    if (fieldMap.arraySize <= 0) {
        Iterator it = fieldMap.getOverflowEntries().iterator();
        if (!it.hasNext()) {
            return protoMessage;
        }
        Map.Entry entry = (Map.Entry) it.next();
        if (entry.getKey() == null) {
            entry.getValue();
            throw null;
        }
        AccessibilityDelegate.check();
        return null;
    }
    fieldMap.getArrayEntry(0).key.getClass();
    AccessibilityDelegate.check();
    return null;
}

@Override
public final boolean equals(Object obj) {
    if (this == obj) {
        return true;
    }
    if (!(obj instanceof ProtoMessage)) {
        return false;
    }
    // Equality ignores the immutable flag, so a frozen set and an unfrozen set with equal fields
    // are equal.
    return this.data.equals(((ProtoMessage) obj).data);
}

@Override
public final int hashCode() {
    return this.data.hashCode();
}
}
