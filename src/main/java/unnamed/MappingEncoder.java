/*
 * Stateless encoder that writes a loaded image into a DataWriter as four keyed fields: base
 * address and size as longs, the name as is, and the uuid as UTF-8 bytes.
 */
package unnamed;

import java.io.IOException;

public final class MappingEncoder implements Encoder {
    public static final MappingEncoder INSTANCE = new MappingEncoder();
    public static final FieldDescriptor baseAddressKey = FieldDescriptor.a("baseAddress");
    public static final FieldDescriptor sizeKey = FieldDescriptor.a("size");
    public static final FieldDescriptor nameKey = FieldDescriptor.a("name");
    public static final FieldDescriptor uuidKey = FieldDescriptor.a("uuid");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The value must in fact be a LoadedImageData, since every field is read through that
        // cast; other types throw ClassCastException.
        LoadedImage image = (LoadedImage) value;
        DataWriter dataWriter = (DataWriter) context;
        dataWriter.addLong(baseAddressKey, ((LoadedImageData) image).baseAddress);
        dataWriter.addLong(sizeKey, ((LoadedImageData) image).size);
        dataWriter.add(nameKey, ((LoadedImageData) image).name);
        String uuid = ((LoadedImageData) image).uuid;
        // A null uuid is written as null rather than encoded.
        dataWriter.add(uuidKey, uuid != null ? uuid.getBytes(Utf8Constants.UTF_8) : null);
    }
}
