/*
 * Encoder contract with writes for each primitive type, null and strings. It also covers starting
 * a nested structure, an element hook that takes a descriptor and an index, serializer lookup and
 * the serializers module. The default serializeValue passes this encoder and the value to the
 * given serializer.
 */
package unnamed;
import kotlinx.serialization.modules.SerializersModule;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface ValueEncoder2 {
    void encodeElement(SerialDescriptor serialDescriptor, int i);

    ValueEncoder2 beginStructure(SerialDescriptor serialDescriptor);

    ValueWriter getSerializer(SerialDescriptor serialDescriptor);

    SerializersModule getSerializersModule();

    void writeBoolean(boolean value);

    void writeByte(byte value);

    void writeChar(char c);

    void writeDouble(double value);

    void writeFloat(float f);

    void writeInt(int i);

    void writeLong(long value);

    void writeNull();

    void writeString(String str);

    default void serializeValue(ValueSerializer serializer, Object value) {
        // A null serializer fails here with NullPointerException before serialize is called.
        serializer.getClass();
        serializer.serialize(this, value);
    }

    void writeShort(short value);
}
