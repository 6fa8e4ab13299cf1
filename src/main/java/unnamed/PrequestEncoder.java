/*
 * Encodes a prequest event by writing its wrapped request context to the data writer under the
 * single "prequest" field descriptor.
 */
package unnamed;

import java.io.IOException;

public final class PrequestEncoder implements Encoder {
    public static final PrequestEncoder INSTANCE = new PrequestEncoder();
    public static final EncodedField PREQUEST_DESCRIPTOR = EncodedField.create("prequest");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Both casts throw ClassCastException when the event is not a PrequestWrapper or the
        // context is not a DataWriter.
        PrequestEvent prequestEvent = (PrequestEvent) value;
        DataWriter dataWriter = (DataWriter) context;
        ExternalProductRequestContext prequest = ((PrequestWrapper) prequestEvent).prequest;
        dataWriter.add(PREQUEST_DESCRIPTOR, (Object) prequest);
    }
}
