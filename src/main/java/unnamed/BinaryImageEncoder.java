/*
 * Encodes a binary image record as three named fields, arch, library name and build id, into a
 * writer context; one shared stateless instance serves every call.
 */
package unnamed;

import java.io.IOException;

public final class BinaryImageEncoder implements ValueEncoder {
    public static final BinaryImageEncoder INSTANCE = new BinaryImageEncoder();
    public static final EncodedField ARCH_KEY = EncodedField.named("arch");
    public static final EncodedField LIBRARY_NAME_KEY = EncodedField.named("libraryName");
    public static final EncodedField BUILD_ID_KEY = EncodedField.named("buildId");

    @Override
    public final void encode(Object value, Object writer) throws IOException {
        // The value must also be a BuildIdMappingValue, because the field reads below cast it
        // again; any other type throws ClassCastException.
        BuildIdMapping binaryImage = (BuildIdMapping) value;

        DataWriter objectEncoderContext = (DataWriter) writer;
        objectEncoderContext.add(ARCH_KEY, ((BuildIdMappingValue) binaryImage).arch);
        objectEncoderContext.add(LIBRARY_NAME_KEY, ((BuildIdMappingValue) binaryImage).libraryName);
        objectEncoderContext.add(BUILD_ID_KEY, ((BuildIdMappingValue) binaryImage).buildId);
    }
}
