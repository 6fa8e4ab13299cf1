/*
 * Shared stateless encoder that writes a single field, keyed by IDENTIFIER_KEY, into the given
 * DataWriter.
 */
package unnamed;

import java.io.IOException;

public final class IdentifierEncoder implements Encoder {
    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
    public static final FieldDescriptor IDENTIFIER_KEY = FieldDescriptor.of("identifier");

    @Override // unnamed.Encoder
    public final void encode(Object obj, Object obj2) throws IOException {
        IdentifierHolder identifierHolder = (IdentifierHolder) obj;
        DataWriter dataWriter = (DataWriter) obj2;
        // obj must also be a UserIdentity2, whose identifier is the value written; otherwise the
        // cast throws.
        dataWriter.add(IDENTIFIER_KEY, ((UserIdentity2) identifierHolder).identifier);
    }
}
