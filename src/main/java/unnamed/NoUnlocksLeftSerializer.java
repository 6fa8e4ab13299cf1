/*
 * Serializes and parses NoUnlocksLeft as a structure with one nullable int element,
 * nextRenewalDateSeconds. The instance and its descriptor are built once in the static block, and
 * childSerializers lists the element serializer at index 0 to match the descriptor. deserialize
 * reads elements by index until it gets -1, recording the ones it saw in a bitmask that goes to
 * the NoUnlocksLeft constructor. serialize always writes index 0, whether or not the value is
 * null.
 */
package unnamed;

public final class NoUnlocksLeftSerializer implements ChildSerializersProvider {
    public static final NoUnlocksLeftSerializer INSTANCE;
    private static final ElementDescriptor descriptor;

    static {
        NoUnlocksLeftSerializer noUnlocksLeftSerializer = new NoUnlocksLeftSerializer();
        INSTANCE = noUnlocksLeftSerializer;
        // The final 1 matches the single element added on the next line.
        GeneratedSerialDescriptor generatedSerialDescriptor = new GeneratedSerialDescriptor("com.solvirel.domain.entities.DocumentUnlockIneligibleReason.NoUnlocksLeft", noUnlocksLeftSerializer, 1);
        generatedSerialDescriptor.addElement("nextRenewalDateSeconds", false);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        return new ValueSerializer[]{ImageUrlBuilder.nullable(IntValueSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(InputDecoder decoder) {
        ElementDescriptor desc = getDescriptor();
        StructureDecoder reader = decoder.beginStructure(desc);
        boolean running = true;
        int mask = 0;
        Integer nextRenewal = null;
        while (running) {
            int index = reader.decodeElementIndex(desc);
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                // The previous value is passed in, so a repeated index 0 still decodes. Bit 1
                // records presence: input with the field gives mask 1, and input without it gives
                // mask 0 and a null value.
                nextRenewal = (Integer) reader.decodeNullableElement(desc, 0, IntValueSerializer.INSTANCE, nextRenewal);
                mask |= 1;
            } else {
                // Any index other than -1 or 0 goes to throwUnknownField, and no object is built.
                TypedDispatcher.throwUnknownField(index);
                return null;
            }
        }
        // Reached only after the index -1 has ended the loop.
        reader.endStructure(desc);
        return new NoUnlocksLeft(mask, nextRenewal);
    }

    @Override
    public final ElementDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder2 encoder, Object obj) {
        NoUnlocksLeft value = (NoUnlocksLeft) obj;
        ElementDescriptor desc = getDescriptor();
        ValueWriter writer = encoder.beginStructure(desc);
        writer.writeEntry(desc, 0, IntValueSerializer.INSTANCE, value.nextRenewalDateSeconds);
        writer.finish(desc);
    }
}
