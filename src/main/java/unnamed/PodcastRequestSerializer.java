/*
 * Serializer for a podcast audio request with three required elements: docId (int), playlistUrl
 * (string) and offlinePlaybackExpireTimeMs (long). One shared descriptor, built once in the static
 * block, describes them. serialize writes the elements by index 0, 1 and 2. deserialize reads
 * indexed elements in whatever order the decoder yields them until it reports the end. It records
 * which ones were seen in a bit mask that is passed to the PodcastRequest constructor.
 */
package unnamed;

public final class PodcastRequestSerializer implements ChildSerializersProvider {

    public static final PodcastRequestSerializer INSTANCE;

    private static final StructureDescriptor descriptor;

    static {
        PodcastRequestSerializer podcastRequestSerializer = new PodcastRequestSerializer();
        INSTANCE = podcastRequestSerializer;
        // The element count 3 must match the addElement calls, and the order of those calls fixes
        // the indices used when both writing and reading.
        GeneratedSerialDescriptor generatedSerialDescriptor = new GeneratedSerialDescriptor("com.solvirel.controlleria.audioplayer.AudioRequest.Podcast", podcastRequestSerializer, 3);
        generatedSerialDescriptor.addElement("docId", false);
        generatedSerialDescriptor.addElement("playlistUrl", false);
        generatedSerialDescriptor.addElement("offlinePlaybackExpireTimeMs", false);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        // Order matches the element indices: int for 0, string for 1, long for 2.
        return new ValueSerializer[]{IntValueSerializer.INSTANCE, StringValueSerializer.INSTANCE, LongValueSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        StructureDescriptor serialDescriptor = descriptor;
        ValueReader reader = decoder.getReader(serialDescriptor);
        // Loop flag that drops to 0 when the reader signals the end with index -1.
        int i = 1;
        int docId = 0;
        long expireTimeMs = 0;
        int mask = 0;
        String playlistUrl = null;
        while (i != 0) {
            int index = reader.nextIndex(serialDescriptor);
            if (index == -1) {
                i = 0;
            } else if (index == 0) {
                docId = reader.readInt(serialDescriptor, 0);
                // Mask bits are 1 for docId, 2 for playlistUrl and 4 for the expiry. Reading all
                // three gives 7, and a missing expiry gives 3.
                mask |= 1;
            } else if (index == 1) {
                playlistUrl = reader.readString(serialDescriptor, 1);
                mask |= 2;
            } else {
                if (index != 2) {
                    // Any index other than -1, 0, 1 or 2 is an unknown field and goes to
                    // throwUnknownField.
                    TypedDispatcher.throwUnknownField(index);
                    return null;
                }
                expireTimeMs = reader.readLong(serialDescriptor, 2);
                mask |= 4;
            }
        }
        reader.finish(serialDescriptor);
        // Constructor argument order differs from element order: expiry, URL, mask, then docId.
        return new PodcastRequest(expireTimeMs, playlistUrl, mask, docId);
    }

    @Override
    public final StructureDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder2 encoder, Object obj) {
        PodcastRequest value = (PodcastRequest) obj;
        encoder.getClass();
        value.getClass();
        StructureDescriptor serialDescriptor = descriptor;
        ValueWriter writer = encoder.getSerializer(serialDescriptor);
        writer.writeTag(0, value.docId, serialDescriptor);
        writer.writeString(serialDescriptor, 1, value.playlistUrl);
        writer.writeLong(serialDescriptor, 2, value.offlinePlaybackExpireTimeMs);
        writer.finish(serialDescriptor);
    }
}
