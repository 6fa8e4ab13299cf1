/*
 * Converts a directory entry with two text fields, mediaId and title, to and from a structured
 * encoder or decoder. One descriptor is built when the class loads and shared by every call.
 * Reading loops over field indices until the decoder signals the end, then builds a DirectoryItem
 * from the strings and a bitmask of the fields seen. Writing emits both fields in descriptor order
 * and then closes the structure.
 */
package unnamed;

public final class AudioDirectorySerializer implements ChildSerializersProvider {
    public static final AudioDirectorySerializer INSTANCE = new AudioDirectorySerializer();
    /**
     * Filled in the static block below, with element 0 as mediaId and element 1 as title; both
     * directions use these indices.
     */
    private static final TypeDescriptor descriptor;

    static {
        GeneratedSerialDescriptor builder = new GeneratedSerialDescriptor("com.solvirel.controlleria.audioplayer.AudioMediaBrowserTree.Directory", INSTANCE, 2);
        builder.addElement("mediaId", false);
        builder.addElement("title", false);
        descriptor = builder;
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        // Same order as the descriptor's elements: one text serializer for mediaId, then one for
        // title.
        return new ValueSerializer[]{TextSerializer.INSTANCE, TextSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        StructureDecoder structureDecoder = decoder.beginDecoding(AudioDirectorySerializer.descriptor);
        int reading = 1;
        // Bit 0 is set once mediaId is read and bit 1 once title is read; input holding only a
        // title leaves the mask at 2.
        int seenFields = 0;
        String mediaId = null;
        String title = null;
        while (reading != 0) {
            int index = structureDecoder.nextIndex(AudioDirectorySerializer.descriptor);
            switch (index) {
                // -1 means the decoder has no more fields, which ends the loop.
                case -1: {
                    reading = 0;
                    break;
                }
                case 0: {
                    mediaId = structureDecoder.readString(AudioDirectorySerializer.descriptor, 0);
                    seenFields |= 1;
                    break;
                }
                case 1: {
                    title = structureDecoder.readString(AudioDirectorySerializer.descriptor, 1);
                    seenFields |= 2;
                    break;
                }
                default: {
                    // Any index other than 0 or 1 is passed to throwUnknownField.
                    TypedDispatcher.throwUnknownField(index);
                    return null;
                }
            }
        }
        // Closes the structure only after the loop has read every field the input holds.
        structureDecoder.endDecoding(AudioDirectorySerializer.descriptor);
        // A field missing from the input stays null, and the mask is passed along with it.
        return new DirectoryItem(seenFields, mediaId, title);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return AudioDirectorySerializer.descriptor;
    }

    @Override
    public final void serialize(ValueEncoder2 encoder, Object object) {
        DirectoryItem directoryItem = (DirectoryItem) object;
        // These getClass calls fail with a NullPointerException when the encoder or the item is
        // null.
        encoder.getClass();
        directoryItem.getClass();
        ValueWriter writer = encoder.getSerializer(AudioDirectorySerializer.descriptor);
        writer.writeString(AudioDirectorySerializer.descriptor, 0, directoryItem.mediaId);
        writer.writeString(AudioDirectorySerializer.descriptor, 1, directoryItem.title);
        // Must come after both fields so the structure is closed once it is complete.
        writer.finish(AudioDirectorySerializer.descriptor);
    }
}
