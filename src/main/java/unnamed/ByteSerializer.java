/*
 * Serializes a byte value: decoding reads one byte from the decoder, and encoding narrows any
 * Number to a byte first, so 300 is written as 44.
 */
package unnamed;

public final class ByteSerializer implements ValueSerializer {

    public static final ByteSerializer INSTANCE = new ByteSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Byte", SectionKind.KIND_2);

    @Override
    public Object deserialize(ValueDecoder decoder) {
        return decoder.decodeByte();
    }

    @Override
    public TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(ValueEncoder encoder, Object value) {
        byte byteValue = ((Number) value).byteValue();
        encoder.encodeByte(byteValue);
    }
}
