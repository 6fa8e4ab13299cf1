/*
 * Declares what a schema offers for messages: creating instances, making them immutable, merging
 * from another message or from a byte range, checking initialization, reading, writing, sizing and
 * comparing two messages.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema2 {
    SchemaMessage newInstance();

    void makeImmutable(Object message);

    void mergeFrom(Object message, Object other);

    int newMessage(MessageLayout layout);

    boolean isInitialized(Object message);

    void writeTo(Object message, MultiAdapter writer) throws IOException;

    void readFrom(Object message, ParseReader reader, ExtensionLookup extensions) throws IOException;

    void mergeFromBytes(Object message, byte[] bytes, int offset, int limit, PackedValues packedValues) throws InvalidProtocolException;

    int getSerializedSize(SchemaMessage message);

    boolean isEqual(SchemaMessage first, SchemaMessage second);
}
