/*
 * Reads and writes a Boolean as a primitive value by delegating directly to the decoder or
 * encoder; the shared INSTANCE and the static descriptor of kind BOOLEAN are meant to be reused.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class BooleanSerializer implements ValueSerializer {
    public static final BooleanSerializer INSTANCE = new BooleanSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Boolean", SectionKind.BOOLEAN);

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        return decoder.readBoolean();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder2 encoder, Object value) {
        // The cast and unboxing happen before anything is written, so a null or non-Boolean value
        // throws and the encoder is left untouched.
        boolean booleanValue = ((Boolean) value).booleanValue();
        encoder.getClass();
        encoder.writeBoolean(booleanValue);
    }
}
