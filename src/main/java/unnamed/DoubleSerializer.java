/*
 * kotlinx.serialization serializer for doubles, with one shared INSTANCE and a descriptor named
 * kotlin.Double. serialize unboxes any Number and writes it with encodeDouble. deserialize returns
 * whatever decoder.E() yields.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public final class DoubleSerializer implements KSerializer {

    public static final DoubleSerializer INSTANCE = new DoubleSerializer();

    public static final PrimitiveSerialDescriptor DESCRIPTOR = new PrimitiveSerialDescriptor("kotlin.Double", w2d.e);

    @Override
    public final SerialDescriptor getDescriptor() { return DESCRIPTOR; }

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        // value must be a Number. Any other type throws ClassCastException, and null throws
        // NullPointerException. For example, an Integer 3 is written as 3.0.
        final double d = ((Number) value).doubleValue();
        encoder.encodeDouble(d);
    }

    @Override
    public final Object deserialize(Decoder decoder){
        return decoder.E();
    }
}
