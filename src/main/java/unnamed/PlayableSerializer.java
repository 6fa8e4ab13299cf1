/*
 * A kotlinx.serialization serializer for a playable media item with five string fields: mediaId,
 * title, subtitle, description and imageUrl. The static descriptor lists these fields in that
 * order, and both directions use the same indices 0 to 4. deserialize accepts the fields in
 * whatever order the decoder yields them and records which ones arrived in a bitmask that it
 * passes to Playable2. serialize writes all five fields in index order.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;

public final class PlayableSerializer implements ChildSerializersProvider {
    /**
     * The singleton, also given to the descriptor as its owning serializer.
     */
    public static final PlayableSerializer INSTANCE = new PlayableSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The order of the addElement calls fixes the indices used by childSerializers,
        // deserialize and serialize; reordering them changes which field each index means.
        GeneratedSerialDescriptor generated = new GeneratedSerialDescriptor("com.solvirel.controlleria.audioplayer.AudioMediaBrowserTree.Playable", INSTANCE, 5);
        generated.addElement("mediaId", false);
        generated.addElement("title", false);
        generated.addElement("subtitle", false);
        generated.addElement("description", false);
        generated.addElement("imageUrl", false);
        descriptor = generated;
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        StringSerializer serializer = StringSerializer.INSTANCE;
        // One StringSerializer per element, in descriptor order.
        return new ValueSerializer[]{serializer, serializer, serializer, serializer, serializer};
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        SerialDescriptor descriptor = PlayableSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        boolean reading = true;
        // Bit i is set when element i is decoded: only mediaId and title give 1|2 = 3, and all
        // five give 31.
        int seen = 0;
        String mediaId = null;
        String title = null;
        String subtitle = null;
        String description = null;
        String imageUrl = null;
        while (reading) {
            // -1 means the structure has no more elements and ends the loop.
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    mediaId = input.decodeStringElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    title = input.decodeStringElement(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    subtitle = input.decodeStringElement(descriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    description = input.decodeStringElement(descriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    imageUrl = input.decodeStringElement(descriptor, 4);
                    seen |= 16;
                    break;
                default:
                    // On an unknown index, unknownField is called and then null is returned,
                    // without calling endStructure.
                    SerializationErrors.unknownField(index);
                    return null;
            }
        }

        input.endStructure(descriptor);
        // Fields never seen stay null; the mask passed alongside them tells Playable2 which fields
        // arrived.
        return new Playable2(seen, mediaId, title, subtitle, description, imageUrl);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder2 encoder, Object value) {
        Playable2 playable = (Playable2) value;
        SerialDescriptor descriptor = PlayableSerializer.descriptor;
        ValueWriter output = encoder.beginStructure(descriptor);
        output.writeString(descriptor, 0, playable.mediaId);
        output.writeString(descriptor, 1, playable.title);
        output.writeString(descriptor, 2, playable.subtitle);
        output.writeString(descriptor, 3, playable.description);
        output.writeString(descriptor, 4, playable.imageUrl);
        // finish closes the structure only after all five writes.
        output.finish(descriptor);
    }
}
