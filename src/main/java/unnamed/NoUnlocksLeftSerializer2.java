/*
 * Reads and writes the renewal reason given when no unlocks are left, as a structure with a single
 * nullable Long element, originalBillingDateSeconds. The descriptor is built once in the static
 * initializer under the reason's serial name. childSerializers lists the nullable Long serializer
 * for that one element.
 */
package unnamed;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class NoUnlocksLeftSerializer2 implements ChildSerializersProvider {

    public static final NoUnlocksLeftSerializer2 INSTANCE = new NoUnlocksLeftSerializer2();
    private static final SerialDescriptor descriptor;

    static {
        // The last argument matches the single element declared below, and index 0 is the only one
        // deserialize accepts.
        GeneratedSerialDescriptor generatedSerialDescriptor = new GeneratedSerialDescriptor("com.solvirel.domain.entities.DocumentUnlockIneligibleReason.NoUnlocksLeftNeedsToRenewSubscription", INSTANCE, 1);
        generatedSerialDescriptor.j("originalBillingDateSeconds", false);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{ImageUrlBuilder.nullable(LongSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = NoUnlocksLeftSerializer2.descriptor;
        CompositeDecoder compositeDecoder = decoder.c(serialDescriptor);
        boolean reading = true;
        Long billingDateSeconds = null;
        // Bit 0 of seenMask marks that the date was read, and the mask goes to
        // NoUnlocksLeftRenewal with the value. Input without the field gives mask 0 and a null
        // date.
        int seenMask = 0;
        while (reading) {
            int elementIndex = compositeDecoder.i(serialDescriptor);
            // Reading stops when the index is -1. If the field appears twice, the last value read
            // is kept, since the earlier one is passed back in as the previous value.
            if (elementIndex == -1) {
                reading = false;
            } else {
                // Any index other than 0 goes to SerializationErrors.throwUnknownField, and
                // deserialize returns null after that call.
                if (elementIndex != 0) {
                    SerializationErrors.throwUnknownField(elementIndex);
                    return null;
                }
                billingDateSeconds = (Long) compositeDecoder.u(serialDescriptor, 0, LongSerializer.INSTANCE, billingDateSeconds);
                seenMask = 1;
            }
        }
        compositeDecoder.a(serialDescriptor);
        return new NoUnlocksLeftRenewal(billingDateSeconds, seenMask);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        NoUnlocksLeftRenewal value = (NoUnlocksLeftRenewal) obj;
        SerialDescriptor serialDescriptor = NoUnlocksLeftSerializer2.descriptor;
        CompositeEncoder compositeEncoder = encoder.c(serialDescriptor);
        // The date is written at index 0 from the renewal's field, the same element deserialize
        // reads back.
        compositeEncoder.B(serialDescriptor, 0, LongSerializer.INSTANCE, value.originalBillingDateSeconds);
        compositeEncoder.a(serialDescriptor);
    }
}
