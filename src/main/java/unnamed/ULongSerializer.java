/*
 * Serializes UnsignedLong values as an inline "kotlin.ULong" wrapper around the long serializer
 * and carries the raw 64-bit value both ways. A value above Long.MAX_VALUE is therefore written as
 * a negative long and read back with the same bits.
 */
package unnamed;

public final class ULongSerializer implements ValueSerializer
{
    public static final ULongSerializer INSTANCE;
    public static final InlineArrayDescriptor descriptor;
    
    static {
        INSTANCE = new ULongSerializer();
        // Reading SharedHolder.INSTANCE first forces that class to initialize before the
        // descriptor is built.
        SharedHolder.INSTANCE.getClass();
        descriptor = BaseUtils.wrapSerializer("kotlin.ULong", LongValueSerializer.INSTANCE);
    }
    
    @Override
    public final Object deserialize(final ValueDecoder valueDecoder) {
        return new UnsignedLong(valueDecoder.decodeInline(ULongSerializer.descriptor).decodeLong());
    }
    
    @Override
    public final ValueDescriptor getDescriptor() {
        return ULongSerializer.descriptor;
    }
    
    @Override
    public final void serialize(final ValueEncoder2 valueEncoder2, final Object o) {
        final long value = ((UnsignedLong)o).value;
        valueEncoder2.encodeInline(ULongSerializer.descriptor).encodeLong(value);
    }
}
