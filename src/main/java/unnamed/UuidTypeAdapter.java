/*
 * JSON type adapter that maps UUIDs to and from their string form; a JSON null reads as null, and
 * a null UUID writes as null.
 */
package unnamed;

import java.util.UUID;

public class UuidTypeAdapter extends TypeAdapter2 {

    @Override
    public final Object read(JsonTokenReader reader) {
        // Token kind 9 marks a JSON null.
        if (reader.peekKind() == 9) {
            reader.skipNull();
            return null;
        }
        String value = reader.readString();
        try {
            return UUID.fromString(value);
        } catch (IllegalArgumentException e) {
            // A malformed string raises ExtractionException naming the value and the JSON path,
            // with the parse error as its cause.
            StringBuilder message = CommonUtil.builder("Failed parsing '", value, "' as UUID; at path ");
            message.append(reader.getPath());
            throw new ExtractionException(message.toString(), e);
        }
    }

    @Override
    public final void write(JsonWriter2 writer, Object obj) {
        UUID uuid = (UUID) obj;
        writer.writeString(uuid == null ? null : uuid.toString());
    }
}
